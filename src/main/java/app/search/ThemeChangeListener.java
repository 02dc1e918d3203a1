package app.search;

/**
 * Callback taking an int and a boolean. The shown code gives no meaning to either argument.
 */
public interface ThemeChangeListener {
    void onThemeChanged(int i, boolean z);
}
