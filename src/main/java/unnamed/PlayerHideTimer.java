package unnamed;

import com.syrerix.BuenoTU.EpisodePlayer;

/**
 * EpisodePlayer's timers: kind 0 hides the info bar, 1 the volume and brightness view.
 */
public final class PlayerHideTimer extends HideTimer {
    public PlayerHideTimer(EpisodePlayer activity, long millis, int kind) {
        super(activity, millis, millis, kind);
    }
}
