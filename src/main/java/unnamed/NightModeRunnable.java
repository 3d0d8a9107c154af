package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeRunnable implements Runnable {
    public final Context context;
    public final int id;

    public NightModeRunnable(Context context, int i) {
        this.id = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Id 0 runs A; every other id runs a, both with the stored context.
        switch (this.id) {
            case 0:
                AppCompatDelegate.A(this.context);
                return;

            default:
                AppCompatDelegate.a(this.context);
                return;
        }
    }
}
