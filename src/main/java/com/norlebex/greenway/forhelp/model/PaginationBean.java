/*
 * Fields are filled from the JSON under these exact names; total has no getter and is read through
 * its public field.
 */
package com.norlebex.greenway.forhelp.model;

import java.io.Serializable;

/**
 * Where a page of a list stands.
 */
public class PaginationBean implements Serializable {
    public int current_page;
    public int pageSize;
    public int total_page;
    public int total;

    public int getCurrent_page() {
        return current_page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal_page() {
        return total_page;
    }
}
