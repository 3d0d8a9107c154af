package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.LivePlayer;

/**
 * Keys on the menu lists: 0 the season list (right goes to the episodes), 1 the episode list
 * (left goes to the seasons), 2 the channel list (right closes the menu and shows the info bar).
 */
public final class PlayerKeyListener implements View.OnKeyListener {
    public final Object activity;
    public final int kind;

    public PlayerKeyListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (kind) {
            case 0:
                return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && ((EpisodePlayer) activity).episodeList.requestFocus();
            case 1:
                return keyCode == KeyEvent.KEYCODE_DPAD_LEFT && ((EpisodePlayer) activity).seasonList.requestFocus();
            default:
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return false;
                }
                ((LivePlayer) activity).showInfoBar();
                return true;
        }
    }
}
