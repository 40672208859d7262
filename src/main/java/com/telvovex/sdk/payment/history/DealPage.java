/*
 * Mutable holder of one page of deals with its page number and size. The fields start null or 0
 * until set, so a fresh page reports page 0 and no list.
 */
package com.telvovex.sdk.payment.history;

import com.nox.client.entity.KSDealLogEntity;

import java.util.List;

/**
 * One page of a player's stored deals, newest first.
 */
public class DealPage {
    private List<KSDealLogEntity> deals;
    private int page;
    private int pageSize;

    public final List<KSDealLogEntity> getDeals() {
        return deals;
    }

    public final void setDeals(List<KSDealLogEntity> deals) {
        this.deals = deals;
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
