/*
 * Carries one enrollment submission: user and activity identifiers plus the applicant's name,
 * nickname, sex, phone, email and remarks, all as nullable strings. The constructor fills every
 * field at once, and each getter and setter reads or writes one field with no validation, so any
 * value, null included, passes through unchanged.
 */
package app.activity.model;

import androidx.annotation.Nullable;

/**
 * Declared final, so it can't be subclassed, yet its fields remain public and mutable.
 */
public final class EnrollRequest {

    /**
     * Arguments map one-to-one to the fields in order; since all eight are strings, swapping two
     * arguments compiles silently and stores each value under the wrong name.
     */
    public EnrollRequest(@Nullable String userId, @Nullable String activityId, @Nullable String name, @Nullable String nickName, @Nullable String sex, @Nullable String contactTel, @Nullable String email, @Nullable String enroll_remarks) {
        this.userId = userId;
        this.activityId = activityId;
        this.name = name;
        this.nickName = nickName;
        this.sex = sex;
        this.contactTel = contactTel;
        this.email = email;
        this.enroll_remarks = enroll_remarks;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getActivityId() {
        return this.activityId;
    }

    public final void setActivityId(@Nullable String activityId) {
        this.activityId = activityId;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }

    @Nullable
    public final String getSex() {
        return this.sex;
    }

    public final void setSex(@Nullable String sex) {
        this.sex = sex;
    }

    @Nullable
    public final String getContactTel() {
        return this.contactTel;
    }

    public final void setContactTel(@Nullable String contactTel) {
        this.contactTel = contactTel;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public final String getEnroll_remarks() {
        return this.enroll_remarks;
    }

    public final void setEnroll_remarks(@Nullable String enroll_remarks) {
        this.enroll_remarks = enroll_remarks;
    }

    /**
     * Fields are declared after the methods but are public, so direct assignment bypasses the
     * setters.
     */
    @Nullable
    public String userId;
    @Nullable
    public String activityId;
    @Nullable
    public String name;
    @Nullable
    public String nickName;
    @Nullable
    public String sex;
    @Nullable
    public String contactTel;
    @Nullable
    public String email;
    @Nullable
    public String enroll_remarks;
}
