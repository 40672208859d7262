/*
 * Shows the player's coin deals from a local history table that is topped up from the server. Page
 * 1 asks the wallet for deals after the newest stored one and inserts them. Every page, the first
 * included, is then read from the store for the uid of the registered user context. The
 * presenter's PageRequest supplies the page size and records the page last read.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.nox.client.entity.KSDealLogEntity;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.database.DatabaseHelper;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.history.DealHistoryStore;
import com.telvovex.sdk.user.UserContext;

import java.util.List;

class NoxCoinLogTask extends RowsTask<KSDealLogEntity> {
    NoxCoinLogTask(NoxCoinLogPresenter presenter) {
        super(presenter.fragment, presenter::hideEmptyView,
                page -> load(presenter, page), item -> item.getNote() + " " + item.getChangeCoin());
        // RowsTask works out the next page from this size and the rows shown, so it must equal the
        // size the store reads with; otherwise more asks for the wrong page.
        size = presenter.pageRequest.getPageSize();
    }

    private static ApiResult<List<KSDealLogEntity>> load(NoxCoinLogPresenter presenter, int page) {
        SdkContext sdk = SdkContext.getInstance();
        DatabaseHelper helper = new DatabaseHelper(sdk.getContext());
        DealHistoryStore store = new DealHistoryStore(sdk, helper);
        String uid = ((UserContext) ContextRegistry.get("user_context")).getUid();
        if (page == 1) {
            // Only a page-1 load syncs, passing the newest stored deal's id to listDeals.
            ApiResult<List<KSDealLogEntity>> fresh = presenter.walletContext.listDeals(store.getLatestDeal(uid).getId());
            // A failed sync returns at once, and nothing is read from the local store.
            if (!fresh.isSuccess()) {
                return fresh;
            }
            for (KSDealLogEntity deal : fresh.getData()) {
                // insert or ignore leaves any row that clashes with a table constraint in place
                // instead of failing; createTime is stored as epoch milliseconds.
                helper.getWritableDatabase().execSQL("insert or ignore into history (serverId, uid, changeCoin, orderId,"
                        + " dealType, note, appId, createTime, rechargeMoney, appName, rechargeType, rechargeTypeName)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{deal.getId(), uid,
                        deal.getChangeCoin(), deal.getOrderId(), deal.getDealType(), deal.getNote(), deal.getAppId(),
                        deal.getCreateTime().getTime(), deal.getRechargeMoney(), deal.getAppName(),
                        deal.getRechargeType(), deal.getRechargeTypeName()});
            }
            helper.close();
        }
        // The page about to be read is recorded before the store is queried.
        presenter.pageRequest.setPageNo(page);
        return ApiResult.success(store.listDeals(uid, page, presenter.pageRequest.getPageSize()).getDeals());
    }
}
