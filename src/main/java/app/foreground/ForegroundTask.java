package app.foreground;

import android.app.Notification;
import android.os.Build;
import android.view.View;

import androidx.work.impl.foreground.SystemForegroundService;

import app.core.MotionCheckRunnable;

import app.task.TaskHost;
import app.task.TaskResult;

/**
 * Runnable that either starts a foreground service or hands a finished task back to its
 * {@link TaskHost}, depending on {@link #mode}.
 */
public final class ForegroundTask implements Runnable {
    /**
     * Mode 0 starts the foreground service and any other mode hands back a finished task. The
     * fields are reused: in the hand-off, type holds the generation id and payload holds the
     * result.
     */
    public final int mode;
    public final Object target;
    public final int id;
    public final Object payload;
    public final int type;

    public ForegroundTask(SystemForegroundService service, int id, Notification notification, int type) {
        this.mode = 0;
        this.target = service;
        this.id = id;
        this.payload = notification;
        this.type = type;
    }

    /**
     * Constructor of {@link Runnable} that is used to
     * hand a result to {@link TaskHost#finishTask(int, int,
     * TaskResult)}.
     *
     */
    public ForegroundTask(
            TaskHost worker,
            int jobId,
            int generationId,
            TaskResult taskResult) {
        this.mode = 1;
        this.target = worker;
        this.id = jobId;
        this.type = generationId;
        this.payload = taskResult;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The typed startForeground overload exists from Q onward. On S and later the call
                // goes through ForegroundCompat, which catches refusal and security exceptions.
                // Below Q the type is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ForegroundCompat.startForegroundCompat((SystemForegroundService) target, id, (Notification) payload, type);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ForegroundCompat29.startForegroundCompat((SystemForegroundService) target, id, (Notification) payload, type);
                } else {
                    ((SystemForegroundService) target).startForeground(id, (Notification) payload);
                }
                break;
            default: {
                final TaskHost worker = (TaskHost) target;
                io.sentry.internal.debugmeta.c_2 store = worker.pendingRefresh;
                // The task is removed from items and finished whether or not a refresh is pending.
                worker.items.remove(id);
                worker.finishTask(id, type, (TaskResult) payload);
                // nothing more to do without a pending refresh
                if (store == null) {
                    break;
                }

                final MotionCheckRunnable checkDispatch = (MotionCheckRunnable) store.e;
                View decorView = (View) store.k;
                // will remove pending identical runnable
                decorView.removeCallbacks(checkDispatch);
                // Because the same runnable was just removed, at most one copy of the check stays
                // queued, and it runs after this hand-off.
                decorView.post(checkDispatch);
                break;
            }
        }
    }
}
