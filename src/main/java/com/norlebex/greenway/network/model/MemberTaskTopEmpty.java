package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import app.comment.TaskItem;
import app.comment.TaskItemType;

import kotlin.Metadata;

import androidx.annotation.NonNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/norlebex/greenway/network/model/MemberTaskTopEmpty;", "Lcom/norlebex/greenway/member/adapter/ITask;", "()V", "itemType", "Lcom/norlebex/greenway/member/adapter/TaskItemType;", "getItemType", "()Lcom/norlebex/greenway/member/adapter/TaskItemType;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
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
