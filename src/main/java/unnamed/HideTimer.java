package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.BuenoTU.MoviePlayer;
import com.syrerix.BuenoTU.R;

/**
 * Hides a panel of a player screen when it runs out: kind 0 the info bar, 1 the volume and
 * brightness view.
 */
public class HideTimer extends CountDownTimer {
    public final AppCompatActivity activity;
    public final int kind;

    public HideTimer(AppCompatActivity activity, long millis, long interval, int kind) {
        super(millis, interval);
        this.activity = activity;
        this.kind = kind;
    }

    public HideTimer(MoviePlayer activity, long millis, int kind) {
        this(activity, millis, millis, kind);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.findViewById(kind == 0 ? R.id.info_bar : R.id.operation_volume_brightness).setVisibility(View.GONE);
    }
}
