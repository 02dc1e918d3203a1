/*
 * Row kinds for the member-center list. MemberCenterAdapter turns them into view types 1, 2, 3 or
 * 0.
 */
package app.comment;

public enum TaskItemType {
    /**
        * 标题类型
    */
    TYPE_TITLE,
    /**
        * 任务
    */
    TYPE_TASK,

    /**
        * 空布局
    */
    TYPE_EMPTY,

    /**
        * 空顶部偏移量
    */
    TYPE_TOP_EMPTY,
    /**
        * 空底部偏移
    */
    TYPE_BOTTOM_EMPTY;
}
