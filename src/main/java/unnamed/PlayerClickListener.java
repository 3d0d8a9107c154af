package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.BuenoTU.EpisodePlayer;

/**
 * EpisodePlayer's clicks act as its keys: 0 the next episode, 1 play/pause, 2 the video toggles
 * the menu, 3 the previous episode.
 */
public final class PlayerClickListener implements View.OnClickListener {
    private static final int[] KEYS = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN};
    public final EpisodePlayer activity;
    public final int kind;

    public PlayerClickListener(EpisodePlayer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.onKeyDown(KEYS[kind], new KeyEvent(KeyEvent.ACTION_DOWN, KEYS[kind]));
    }
}
