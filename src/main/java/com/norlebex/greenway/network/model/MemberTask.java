/*
 * Holds one member task as parsed from the server and offers it to the task list as a TaskItem.
 * Each getter turns a missing field into an empty string, so callers get empty text rather than
 * null. MemberTaskGroups.getTaskAdapterData places these rows after their group's title row, or an
 * empty row when a group has no tasks.
 */
package com.norlebex.greenway.network.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.comment.TaskItem;
import app.comment.TaskItemType;

/**
 * One member task as the server sends it: what to do, what it earns (growth value and points) and
 * the app address that opens the task.
 */
@Keep
public final class MemberTask implements TaskItem, Serializable {
    public String title;
    public String describe;
    public String icon;
    /**
     * Growth value the task earns, kept as text like points.
     */
    public String gradeNum;
    public String points;
    public String address;

    public MemberTask() {
    }

    public MemberTask(String title, String describe, String icon, String gradeNum, String points, String address) {
        this.title = title;
        this.describe = describe;
        this.icon = icon;
        this.gradeNum = gradeNum;
        this.points = points;
        this.address = address;
    }

    /**
     * Marks this row as a task rather than a TYPE_TITLE heading row.
     */
    @Override
    public TaskItemType getItemType() {
        return TaskItemType.TYPE_TASK;
    }

    @Override
    public String getTaskTitle() {
        return title != null ? title : "";
    }

    @Override
    public String getTaskDescribe() {
        return describe != null ? describe : "";
    }

    @Override
    public String getTaskGradeNum() {
        return gradeNum != null ? gradeNum : "";
    }

    @Override
    public String getTaskIcon() {
        return icon != null ? icon : "";
    }

    @Override
    public String getTaskAddress() {
        return address != null ? address : "";
    }

    @Override
    public String getTaskPoints() {
        return points != null ? points : "";
    }
}
