/*
 * Non-null icon and name strings for a paying membership.
 */
package app.comment;

public abstract interface PayingMemberInfo {
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getPayingMemberIcon();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getPayingMemberName();
}
