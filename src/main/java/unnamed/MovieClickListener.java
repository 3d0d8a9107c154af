package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.BuenoTU.MoviePlayer;

/**
 * MoviePlayer's clicks act as its keys: 0 the video shows the info bar, 1 play/pause, 2 back
 * 15 s, 3 forward 15 s.
 */
public final class MovieClickListener implements View.OnClickListener {
    private static final int[] KEYS = {KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT};
    public final MoviePlayer activity;
    public final int kind;

    public MovieClickListener(MoviePlayer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.onKeyDown(KEYS[kind], new KeyEvent(KeyEvent.ACTION_DOWN, KEYS[kind]));
    }
}
