/*
 * A privilege with a non-null id, image URL and name, plus an integer state.
 */
package app.comment;

public abstract interface PrivilegeInfo {
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getId();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getImageUrl();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getPrivilegeName();
    
    public abstract int getState();
}
