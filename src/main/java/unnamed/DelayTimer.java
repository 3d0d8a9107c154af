/*
 * When the countdown ends and kind is 0, calls prepareLogin(true) on the LoginActivity and starts
 * a new BackgroundLoadTask of kind 0 only if that returns true. Ticks do nothing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syrerix.BuenoTU.LoginActivity;

/**
 * Kind 0: once the restored code has been shown, logs in with it.
 */
public final class DelayTimer extends CountDownTimer {
    public final BackgroundLoadTask task;
    public final int kind;

    public DelayTimer(BackgroundLoadTask task, long millis, long interval, int kind) {
        super(millis, interval);
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // The cast runs for every kind, so target must be a LoginActivity.
        LoginActivity activity = (LoginActivity) task.target;
        if (kind == 0 && activity.prepareLogin(true)) {
            new BackgroundLoadTask(activity, 0).execute();
        }
    }
}
