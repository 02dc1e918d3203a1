/*
 * Plain holder for a single mutable title string.
 */
package app.dialog3;

public class TitleHolder {
    public String title;
    public TitleHolder(String title) {
        this.title = title;
    }
}
