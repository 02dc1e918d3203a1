/*
 * One row of the member-center task list. getItemType chooses the row's layout in
 * MemberCenterAdapter. The string getters supply the title, description, grade, icon, address and
 * points shown on task rows. DefaultImpls holds static default bodies for every getter except
 * getItemType, so implementers only need to supply the fields their row uses.
 */
package app.comment;

public abstract interface TaskItem {
    
    @org.jetbrains.annotations.NotNull()
    public abstract TaskItemType getItemType();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTaskTitle();
    
    /**
     * An empty description makes the adapter show the grade alone, without the " | " separator.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTaskDescribe();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTaskGradeNum();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTaskIcon();
    
    /**
     * An empty address hides the task's action button. A non-empty one is dispatched as a URL
     * scheme when the button is clicked.
     */
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTaskAddress();
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTaskPoints();
    
    // Default values of the task fields: every one is an empty string
    final class DefaultImpls {
        @org.jetbrains.annotations.NotNull()
        public static java.lang.String getTaskAddress(TaskItem item) {
            return "";
        }
        
        @org.jetbrains.annotations.NotNull()
        public static java.lang.String getTaskDescribe(TaskItem item) {
            // With this default a task row's subtitle is just its grade.
            return "";
        }
        
        @org.jetbrains.annotations.NotNull()
        public static java.lang.String getTaskGradeNum(TaskItem item) {
            return "";
        }
        
        @org.jetbrains.annotations.NotNull()
        public static java.lang.String getTaskIcon(TaskItem item) {
            return "";
        }
        
        @org.jetbrains.annotations.NotNull()
        public static java.lang.String getTaskPoints(TaskItem item) {
            return "";
        }
        
        @org.jetbrains.annotations.NotNull()
        public static java.lang.String getTaskTitle(TaskItem item) {
            return "";
        }
    }
}
