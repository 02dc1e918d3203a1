/*
 * Holds fixed integer resource identifiers for two page-menu attributes, one string and one
 * styleable array.
 */
package app.pagemenu;

public final class AppResourceIds {

  public static final class PageMenuIds {
    public static final int pagemenu_row_count = 2130969355;
    public static final int pagemenu_span_count = 2130969356;
  }

  public static final class StringIds {
    public static final int app_name = 2131755055;
  }

  public static final class StyleableIds {
    public static final int PageMenuLayout_pagemenu_row_count = 0;
    public static final int PageMenuLayout_pagemenu_span_count = 1;
    /**
     * Repeats the two PageMenuIds values in the order given by the 0 and 1 index constants above.
     */
    public static final int[] PageMenuLayout = {2130969355, 2130969356};
  }
}
