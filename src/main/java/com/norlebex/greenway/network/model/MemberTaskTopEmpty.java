/*
 * A task list entry that holds no data and only reports TYPE_TOP_EMPTY as its item type. Each of
 * the six text getters hands this instance to the matching TaskItem.DefaultImpls method, so
 * whatever they return is decided there and not here. The class has no state, so any two instances
 * behave the same.
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import app.comment.TaskItem;
import app.comment.TaskItemType;


import androidx.annotation.NonNull;

@Keep
public final class MemberTaskTopEmpty implements TaskItem {
    @Override
    @NonNull
    public TaskItemType getItemType() {
        return TaskItemType.TYPE_TOP_EMPTY;
    }

    @Override
    @NonNull
    public String getTaskAddress() {
        return TaskItem.DefaultImpls.getTaskAddress(this);
    }

    @Override
    @NonNull
    public String getTaskDescribe() {
        return TaskItem.DefaultImpls.getTaskDescribe(this);
    }

    @Override
    @NonNull
    public String getTaskGradeNum() {
        return TaskItem.DefaultImpls.getTaskGradeNum(this);
    }

    @Override
    @NonNull
    public String getTaskIcon() {
        return TaskItem.DefaultImpls.getTaskIcon(this);
    }

    @Override
    @NonNull
    public String getTaskPoints() {
        return TaskItem.DefaultImpls.getTaskPoints(this);
    }

    @Override
    @NonNull
    public String getTaskTitle() {
        return TaskItem.DefaultImpls.getTaskTitle(this);
    }
}
