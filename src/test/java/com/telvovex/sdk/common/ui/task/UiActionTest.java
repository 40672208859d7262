package com.telvovex.sdk.common.ui.task;

import android.os.Looper;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.Await;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UiActionTest {

    /** Registers the account, then logs in with the given password, off the main thread. */
    static final class RegisterLogin extends UiAction<KSUserEntity> {
        final UserContext users = (UserContext) ContextRegistry.get("user_context");
        final String password;
        ApiResult<KSUserEntity> answer;
        Thread worker;
        boolean onMain;

        RegisterLogin(String password) {
            this.password = password;
        }

        @Override
        protected ApiResult<KSUserEntity> doInBackground() {
            worker = Thread.currentThread();
            users.register("ui-action", "secret");
            return users.login("ui-action", password);
        }

        @Override
        protected void onResult(ApiResult<KSUserEntity> result) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            answer = result;
        }
    }

    @Test
    public void resultsOfTheWorkArriveOnTheMainThread() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        RegisterLogin good = new RegisterLogin("secret");
        good.execute();
        Await.until(good::isFinished);
        assertTrue(good.isSuccessful() && good.onMain);
        assertFalse(good.worker == Thread.currentThread());
        assertEquals("ui-action", good.answer.getData().getAccount());
        assertEquals("ui-action", ((UserContext) ContextRegistry.get("user_context")).getLastUser().getAccount());

        RegisterLogin bad = new RegisterLogin("wrong");
        bad.execute();
        Await.until(bad::isFinished);
        assertFalse(bad.isSuccessful());
        assertTrue(bad.onMain);
        assertEquals("wrong account or password", bad.answer.getMessage());
    }
}
