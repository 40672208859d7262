/*
 * Keeps the token of the last logged-in user, copied once when create runs. A later login does not
 * change a session already made, and create needs getLastUser() to return a user.
 */
package com.telvovex.sdk.user.session;

import com.telvovex.sdk.user.UserContext;

/** The logged-in player's session as saved at the login. */
public final class UserSession {
    private final String token;

    private UserSession(String token) {
        this.token = token;
    }

    public static UserSession create(UserContext userContext) {
        return new UserSession(userContext.getLastUser().getToken());
    }

    public final String getToken() {
        return token;
    }
}
