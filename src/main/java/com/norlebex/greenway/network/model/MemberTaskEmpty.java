/*
 * A TaskItem with no fields that delegates every text getter to TaskItem.DefaultImpls and adds no
 * data of its own. Its only distinguishing output is the item type, TYPE_EMPTY.
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import androidx.annotation.NonNull;

import app.comment.TaskItemType;
import app.comment.TaskItem;

@Keep
public final class MemberTaskEmpty implements TaskItem {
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


    @Override
    @NonNull
    public TaskItemType getItemType() {
        // Only this return differs from MemberTaskBottomEmpty; code branching on getItemType()
        // tells them apart.
        return TaskItemType.TYPE_EMPTY;
    }
}
