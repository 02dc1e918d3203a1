/*
 * Data one free-membership card needs: a current-level flag plus background, icon and name
 * strings, all declared non-null.
 */
package app.comment;

public abstract interface FreeMemberInfo {
    
    public abstract boolean isCurrentFreeMemberLevel();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getFreeMemberBackground();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getFreeMemberIcon();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getFreeMemberName();
}
