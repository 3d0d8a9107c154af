/*
 * Routes touches by kind. The three player kinds return whatever their activity's gestureDetector
 * reports for each event. Any other kind acts as the splash screen: lifting the finger becomes a
 * centre key press on the activity, and every event is claimed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.MoviePlayer;
import com.syrerix.BuenoTU.SplashActivity;

/**
 * Kinds 0, 1 and 2 hand the touches of EpisodePlayer, LivePlayer and MoviePlayer to their
 * gestureDetector; kind 3, on the splash, leaves for the login on a touch.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final Object activity;
    public final int kind;

    public PlayerTouchListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                return ((EpisodePlayer) activity).gestureDetector.onTouchEvent(event);
            case 1:
                return ((LivePlayer) activity).gestureDetector.onTouchEvent(event);
            case 2:
                return ((MoviePlayer) activity).gestureDetector.onTouchEvent(event);
            default:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((SplashActivity) activity).onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                }
                // Returning true for ACTION_DOWN as well is what lets the view receive the later
                // ACTION_UP.
                return true;
        }
    }
}
