/*
 * Runs a bound Android service that sends a user heartbeat from a background thread after a
 * ten-minute wait. Binding builds the thread from the heartbeat entity in the bind intent.
 * ReportConnection then casts the returned LocalBinder, fetches the service and calls startReport,
 * which stores the user context and callback and starts the thread. The thread loops while the
 * instance flag running is true and the static reportCancelled is false, building a UserSession
 * for HeartBeatSender. onDestroy clears running and cancels the thread, while cancelReport stops
 * the loop of every instance through the shared static flag.
 */
package com.telvovex.sdk.user.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.telvovex.sdk.common.callback.RequestCallback;
import com.telvovex.sdk.common.callback.TaskCallback;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.api.HeartBeatSender;
import com.telvovex.sdk.user.session.UserSession;
import com.nox.client.entity.KSUserHeartBeatEntity;

public class UserOnlineReportService extends Service {

    /**
     * Static, so cancelReport reaches a running loop without a service reference; startReport
     * resets it to false before starting the thread.
     */
    public static volatile boolean reportCancelled = false;
    private UserContext userContext;
    private HeartBeatThread heartBeatThread;
    /**
     * Instance stop flag read on each loop pass; onDestroy sets it to false.
     */
    private volatile boolean running = true;

    /**
     * Set just before the sleep; while it is true, each loop pass continues at once without
     * sleeping or sending.
     */
    volatile boolean heartBeatPending = false;

    public UserOnlineReportService() {
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The extra may be absent, giving null; run then skips every pass while the entity is
        // null.
        KSUserHeartBeatEntity userHeartBeatEntity = (KSUserHeartBeatEntity) intent.getSerializableExtra("userHeartBeatEntity");
        ReportServiceHandle handle = new ReportServiceHandle(this);
        // The thread is only created here, not started, so startReport must follow onBind on the
        // same instance. ReportServiceHandle, wrapping this service, is the callback the sender
        // receives.
        heartBeatThread = new HeartBeatThread(userHeartBeatEntity, handle);
        return binder;
    }

    RequestCallback<KSUserHeartBeatEntity> callback;
    private final IBinder binder = new LocalBinder();

    public static void cancelReport() {
        reportCancelled = true;
    }

    public final void startReport(UserContext userContext, RequestCallback<KSUserHeartBeatEntity>
            callback) {
        this.userContext = userContext;
        this.callback = callback;
        // A Thread can be started only once, so a second startReport on the same binding throws
        // IllegalThreadStateException.
        // 清空心跳标记
        reportCancelled = false;
        heartBeatThread.start();
        running = true;
    }



    public final class HeartBeatThread extends Thread {
        private KSUserHeartBeatEntity heartBeatEntity;
        private TaskCallback<KSUserHeartBeatEntity> callback;
        private volatile boolean cancelled = false;

        public HeartBeatThread(KSUserHeartBeatEntity heartBeatEntity, TaskCallback<KSUserHeartBeatEntity> callback) {
            this.heartBeatEntity = heartBeatEntity;
            this.callback = callback;
        }

        public final void cancel() {
            this.cancelled = true;
        }

        @Override
        public final void run() {
            // Both flags are volatile and written from other threads, so each pass re-reads them.
            while (running && !reportCancelled) {

                if (heartBeatEntity == null) {
                    continue;
                }
                if (heartBeatPending) {
                    continue;
                }
                heartBeatPending = true;
                try {
                    // 每十分钟发送一次心跳
                    Thread.sleep(600 * 1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the sleep early; the pass still goes on to the cancel
                    // check and can send right away.
                    e.printStackTrace();
                }
                // onDestroy doesn't interrupt the thread, so cancel takes effect only when the
                // sleep ends; this check then stops it before sending.
                if (cancelled) {
                    break;
                }

                // Each send gets a fresh session built from the context stored by startReport.
                UserSession session = UserSession.create(userContext);
                HeartBeatSender.getInstance(userContext).send(session, heartBeatEntity, callback);
            }
        }
    }


    public final class LocalBinder extends Binder {
        // Gives the connection access to the bound service instance
        UserOnlineReportService getService() {
            return UserOnlineReportService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        heartBeatThread.cancel();
        // Dropping the field doesn't end a thread that is still sleeping; only the cancelled flag
        // checked after the sleep does.
        heartBeatThread = null;
    }

    /**
     * Connection for binding this service; on connect it starts reporting with the context and
     * callback it was built with.
     */
    public static final class ReportConnection implements ServiceConnection {

        private UserContext userContext;
        private RequestCallback<KSUserHeartBeatEntity> callback;

        public ReportConnection(UserContext userContext, RequestCallback<KSUserHeartBeatEntity> callback) {
            this.userContext = userContext;
            this.callback = callback;
        }

        /**
         * The cast holds only for an in-process binding, where the IBinder is this service's
         * LocalBinder; each connection calls startReport.
         */
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            ((LocalBinder) service).getService().startReport(this.userContext, this.callback);
        }

        /**
         * Left empty; the loop stops only through onDestroy or cancelReport.
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {

        }
    }

}
