package unnamed;

import com.syrerix.BuenoTU.LivePlayer;

/**
 * LivePlayer's timers: kind 0 hides the info bar, 1 the volume and brightness view; kind 2, at
 * start-up, puts the focus on the channel list at the playing channel.
 */
public final class ChannelHideTimer extends HideTimer {
    public ChannelHideTimer(LivePlayer activity, long millis, long interval, int kind) {
        super(activity, millis, interval, kind);
    }

    @Override
    public final void onFinish() {
        if (kind != 2) {
            super.onFinish();
            return;
        }
        LivePlayer player = (LivePlayer) activity;
        player.channelList.requestFocus();
        player.channelList.setSelection(Math.max(player.selectedChannel, 0));
    }
}
