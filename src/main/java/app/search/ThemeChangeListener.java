package app.search;

/**
 * Tells the host the header's background colour, and whether a valid header shows.
 */
public interface ThemeChangeListener {
    void onThemeChanged(int color, boolean isShow);
}
