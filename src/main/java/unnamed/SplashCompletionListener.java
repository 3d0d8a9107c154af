package unnamed;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.syrerix.BuenoTU.SplashActivity;

/**
 * When the intro ends, opens LoginActivity and finishes the splash, as the center key does.
 */
public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    public SplashCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
    }
}
