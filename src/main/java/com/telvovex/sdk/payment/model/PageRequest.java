/*
 * Holds the page number and size that NoxCoinLogTask reads and writes, with no range check, so
 * callers must keep both values positive.
 */
package com.telvovex.sdk.payment.model;

/**
 * A page of a list to ask for: pageNo counts from 1.
 */
public class PageRequest {
    private int pageNo;
    private int pageSize;

    public final int getPageNo() {
        return pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
