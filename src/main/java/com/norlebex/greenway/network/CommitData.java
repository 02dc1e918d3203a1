package com.norlebex.greenway.network;

import androidx.annotation.Keep;

/**
 * One visitor report of a camping site's crowd level: when it was made and the degree
 * (CROWDED, COMMON, SPARSE or UNKNOWN).
 */
@Keep
public class CommitData {
    public String createdAt;
    public String degree;

    public CommitData() {
    }

    public CommitData(String createdAt, String degree) {
        this.createdAt = createdAt;
        this.degree = degree;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** Never null, so it can be switched on. */
    public String getDegree() {
        return degree == null ? "UNKNOWN" : degree;
    }
}
