package com.norlebex.greenway.forhelp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's requests for help.
 */
public class ForHelpInfoList implements Serializable {
    public List<ForHelpInfo> list;
    public PaginationBean pagination;

    public List<ForHelpInfo> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }
}
