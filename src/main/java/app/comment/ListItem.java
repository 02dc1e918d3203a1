/*
 * A list entry with a settable integer type, non-null icon image, title and description strings,
 * and a subtitle that may be null.
 */
package app.comment;

public abstract interface ListItem {
    
    public abstract int getType();
    
    public abstract void setType(int type);
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getIconImage();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTitle();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getDescription();
    
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.String getSubTitle();
}
