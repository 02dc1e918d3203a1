/*
 * Super-membership data: a membership flag and non-null background, title and subtitle strings.
 */
package app.comment;

public abstract interface SuperMemberInfo {
    
    public abstract boolean isSuperMember();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getSuperMemberBackground();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getSuperMemberTitle();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getSuperMemberSubTitle();
}
