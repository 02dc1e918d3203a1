/*
 * Supplies the title row that MemberTaskGroups.getTaskAdapterData puts before each group's tasks;
 * there a missing group title becomes an empty string, so the title is not null.
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import app.comment.TaskItem;
import app.comment.TaskItemType;

/**
 * The title row above one group of member tasks.
 */
@Keep
public final class MemberTaskTitle implements TaskItem {
    public final String title;

    public MemberTaskTitle(String title) {
        this.title = title;
    }

    /**
     * TYPE_TITLE marks this row as a heading, not a task.
     */
    @Override
    public TaskItemType getItemType() {
        return TaskItemType.TYPE_TITLE;
    }

    @Override
    public String getTaskTitle() {
        return title;
    }

    /**
     * The other task fields use the interface's Kotlin default bodies, which Java reaches through
     * DefaultImpls.
     */
    @Override
    public String getTaskDescribe() {
        return TaskItem.DefaultImpls.getTaskDescribe(this);
    }

    @Override
    public String getTaskGradeNum() {
        return TaskItem.DefaultImpls.getTaskGradeNum(this);
    }

    @Override
    public String getTaskIcon() {
        return TaskItem.DefaultImpls.getTaskIcon(this);
    }

    @Override
    public String getTaskAddress() {
        return TaskItem.DefaultImpls.getTaskAddress(this);
    }

    @Override
    public String getTaskPoints() {
        return TaskItem.DefaultImpls.getTaskPoints(this);
    }
}
