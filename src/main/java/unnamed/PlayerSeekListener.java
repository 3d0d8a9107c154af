/*
 * Seeks the player from seek bar moves, acting only when fromUser is true. Progress set by code
 * therefore causes no seek. Kind 1 is MoviePlayer and any other value is EpisodePlayer.
 */
package unnamed;

import android.widget.SeekBar;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.MoviePlayer;

/**
 * The seek bar of EpisodePlayer (0) or MoviePlayer (1), in milliseconds: moving it seeks the
 * player and shows the info bar.
 */
public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object activity;
    public final int kind;

    public PlayerSeekListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (kind == 1) {
            MoviePlayer player = (MoviePlayer) activity;
            // progress is used directly as milliseconds, matching a bar whose max is a duration in
            // ms.
            player.player.seekTo(progress);
            player.showInfoBar();
        } else {
            EpisodePlayer player = (EpisodePlayer) activity;
            // In EpisodePlayer's branch, a move made before its player exists does nothing.
            if (player.player != null) {
                player.player.seekTo(progress);
                player.showInfoBar(true);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
