package com.telvovex.sdk.user.session;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.user.UserContext;

/**
 * The logged-in player's session: account and token as saved at the login.
 */
public final class UserSession {
    private final KSUserEntity user;

    private UserSession(KSUserEntity user) {
        this.user = user;
    }

    public static UserSession create(UserContext userContext) {
        return new UserSession(userContext.getLastUser());
    }

    public final String getToken() {
        return user.getToken();
    }
}
