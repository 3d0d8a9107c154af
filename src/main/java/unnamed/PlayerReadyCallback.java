/*
 * Writes a player's progress into one of two activities' views: kind 1 selects MoviePlayer and any
 * other value selects EpisodePlayer. Negative inputs are raised to zero. The static format method
 * turns milliseconds into hours, minutes and seconds text.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.MoviePlayer;

import java.util.Locale;

/**
 * Takes what the player reports, position and duration in milliseconds, to the time views and
 * the seek bar of EpisodePlayer (kind 0) or MoviePlayer (kind 1).
 */
public final class PlayerReadyCallback {
    public final Object activity;
    public final int kind;

    public PlayerReadyCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onProgress(long position, long duration) {
        TextView current;
        TextView total;
        SeekBar seekBar;
        if (kind == 1) {
            MoviePlayer player = (MoviePlayer) activity;
            current = player.currentTimeView;
            total = player.durationView;
            seekBar = player.progressSeekBar;
        } else {
            EpisodePlayer player = (EpisodePlayer) activity;
            current = player.currentTimeText;
            total = player.durationText;
            seekBar = player.progressBar;
        }
        position = Math.max(0, position);
        duration = Math.max(0, duration);
        current.setText(format(position));
        total.setText(format(duration));
        // The bar's range is the duration in ms cast to int, which holds up to about 24.8 days.
        // Progress is capped at the duration so the thumb never passes the end.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) Math.min(position, duration));
    }

    /** 3725000 ms gives "01:02:05". */
    public static String format(long ms) {
        long seconds = ms / 1000;
        // Hours are not wrapped, so 100 hours shows as 100:00:00. Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
