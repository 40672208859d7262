/*
 * Wraps the NoxServer singleton for account calls and keeps the last login in private
 * SharedPreferences. Only login and loginWithToken pass through keep, which saves the uid, account
 * and token on success; register saves nothing. getUid and getLastUser read those saved values, so
 * check and any other code that needs the uid act on the last account that logged in.
 */
package com.telvovex.sdk.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.nox.client.entity.KSUserCheckEntity;
import com.nox.client.entity.KSUserEntity;
import com.nox.client.entity.KSUserHeartBeatEntity;
import com.nox.client.server.NoxServer;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.result.ApiResult;

/**
 * The SDK's account calls to its server. Each call blocks until the server answers, so it runs
 * inside a UiTask, which hands the ApiResult to the main thread. The last logged-in account and
 * its token are kept on the device.
 */
public final class UserContext {
    /**
     * Name of the preferences file that holds the uid, account and token keys.
     */
    private static final String PREFS = "nox_user";
    private final SdkContext sdkContext;
    private final NoxServer server = NoxServer.getInstance();

    public UserContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public final Context getContext() {
        return sdkContext.getContext();
    }

    public final SdkContext getSdkContext() {
        return sdkContext;
    }

    public final ApiResult<KSUserEntity> register(String account, String password) {
        return server.register(account, password);
    }

    public final ApiResult<KSUserEntity> login(String account, String password) {
        // A successful login replaces the saved uid, account and token.
        return keep(server.login(account, password));
    }

    /** Logs the last account in again with its saved token. */
    public final ApiResult<KSUserEntity> loginWithToken() {
        KSUserEntity last = getLastUser();
        // With no saved account, both arguments are null; a successful answer is saved again
        // through keep.
        return keep(server.loginByToken(last == null ? null : last.getAccount(), last == null ? null : last.getToken()));
    }

    /** The server's check of the last logged-in player; CheckCallback receives it. */
    public final ApiResult<KSUserCheckEntity> check() {
        // Uses the saved uid, which is null if nobody has logged in on this device.
        return server.check(getUid());
    }

    public final ApiResult<Void> sendSmsCode(String phone) {
        return server.sendSmsCode(phone);
    }

    public final ApiResult<Void> verifySmsCode(String phone, String code) {
        return server.verifySmsCode(phone, code);
    }

    public final ApiResult<Void> resetPassword(String phone, String code, String password) {
        return server.resetPassword(phone, code, password);
    }

    public final ApiResult<KSUserHeartBeatEntity> heartBeat(String token, KSUserHeartBeatEntity entity) {
        return server.heartBeat(token, entity);
    }

    /** The last logged-in account with its token, or null when nobody logged in on this device. */
    public final KSUserEntity getLastUser() {
        SharedPreferences prefs = prefs();
        // The account key alone decides whether a user was saved; a missing uid or token comes
        // back as null.
        if (!prefs.contains("account")) {
            return null;
        }
        KSUserEntity user = new KSUserEntity();
        user.setUid(prefs.getString("uid", null));
        user.setAccount(prefs.getString("account", null));
        user.setToken(prefs.getString("token", null));
        return user;
    }

    public final String getUid() {
        return prefs().getString("uid", null);
    }

    private ApiResult<KSUserEntity> keep(ApiResult<KSUserEntity> result) {
        if (result.isSuccess()) {
            KSUserEntity user = result.getData();
            // apply writes to disk in the background, but later reads of this preferences file in
            // the same process see the new values at once.
            prefs().edit().putString("uid", user.getUid()).putString("account", user.getAccount())
                    .putString("token", user.getToken()).apply();
        }
        // A failed call leaves the previously saved account untouched.
        return result;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
