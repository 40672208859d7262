/*
 * Wallet queries against NoxServer. Each one fills in the current player's uid from the registered
 * UserContext and, for the getGame methods, the running game's app id, then returns the server's
 * ApiResult as it came. The list methods pass null as the app id instead and take the caller's
 * page and size.
 */
package com.telvovex.sdk.payment;

import com.nox.client.entity.KSAppActiveConsumeRebateEntity;
import com.nox.client.entity.KSAppActiveDiscountUserEntity;
import com.nox.client.entity.KSAppActiveVoucherUserEntity;
import com.nox.client.entity.KSAppUserExclusiveEntity;
import com.nox.client.entity.KSBalanceEntity;
import com.nox.client.entity.KSDealLogEntity;
import com.nox.client.entity.KSNewsEntity;
import com.nox.client.server.NoxServer;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;

import java.util.List;

/**
 * The SDK's wallet calls for the logged-in player: balance, vouchers, discount coupons, exclusive
 * coin, rebate rules, news and coin deals. Each call blocks until the server answers, so it runs
 * inside a UiTask. Pages count from 1; page 0 asks for the whole list.
 */
public final class WealthContext {
    private final SdkContext sdkContext;
    private final NoxServer server = NoxServer.getInstance();

    public WealthContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public static long subtract(long minuend, long subtrahend) {
        // Plain long subtraction: 500 minus 120 gives 380, and a larger subtrahend gives a
        // negative result.
        return minuend - subtrahend;
    }

    private String getUid() {
        // Fetched from the registry on each call, so it follows the player who is logged in now.
        return ((UserContext) ContextRegistry.get("user_context")).getUid();
    }

    public final ApiResult<KSBalanceEntity> getBalance() {
        return server.balance(getUid());
    }

    /** Vouchers for the running game. */
    public final ApiResult<List<KSAppActiveVoucherUserEntity>> getGameVouchers() {
        // The game's app id narrows the vouchers; listVouchers sends null in that place.
        return server.vouchers(getUid(), sdkContext.getAppId(), 0, 0);
    }

    /** Discount coupons for the running game. */
    public final ApiResult<List<KSAppActiveDiscountUserEntity>> getGameDiscounts() {
        // false goes where listCoupons passes used, so this asks for this game's coupons that are
        // not used.
        return server.discounts(getUid(), sdkContext.getAppId(), false, 0, 0);
    }

    public final ApiResult<KSAppUserExclusiveEntity> getGameExclusive() {
        return server.exclusive(getUid(), sdkContext.getAppId());
    }

    public final ApiResult<KSAppActiveConsumeRebateEntity> getGameRebate() {
        // Rebate rules depend on the game only, so no uid is sent.
        return server.rebate(sdkContext.getAppId());
    }

    public final ApiResult<List<KSAppActiveVoucherUserEntity>> listVouchers(int page, int size) {
        return server.vouchers(getUid(), null, page, size);
    }

    public final ApiResult<List<KSAppActiveDiscountUserEntity>> listCoupons(boolean used, int page, int size) {
        return server.discounts(getUid(), null, used, page, size);
    }

    public final ApiResult<List<KSAppUserExclusiveEntity>> listExclusives() {
        return server.exclusives(getUid());
    }

    public final ApiResult<List<KSDealLogEntity>> listExclusiveLog(int page, int size) {
        return server.exclusiveLog(getUid(), page, size);
    }

    public final ApiResult<List<KSNewsEntity>> listNews(int page, int size) {
        // Neither uid nor app id is sent, so every player gets the same news.
        return server.news(page, size);
    }

    /** The player's coin deals newer than the deal with id sinceId, newest first. */
    public final ApiResult<List<KSDealLogEntity>> listDeals(int sinceId) {
        // Passing the highest deal id already held fetches only the deals after it.
        return server.deals(getUid(), sinceId);
    }
}
