package com.norlebex.greenway.cytara.model.bean;

/**
 * Paging of the parking-order list, sent as query parameters pageNo and pageSize.
 */
public final class OrderListParam {
    public int pageNo;
    public int pageSize;

    public OrderListParam(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
