/*
 * Layout listener that refits the host's media player on every layout change, sizing it to the
 * full display rather than the changed view.
 */
package unnamed;

import android.view.View;

import org.videolan.libvlc.MediaPlayer;

public final class VideoLayoutListener implements View.OnLayoutChangeListener {
    public final PrimaryPlayer host;

    public VideoLayoutListener(PrimaryPlayer host) {
        this.host = host;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The aspect ratio string is the display's width:height, so 1080 by 2340 pixels gives
        // '1080:2340'; the view bounds passed in are not used.
        this.host.mediaPlayer.setAspectRatio(this.host.getResources().getDisplayMetrics().widthPixels + ":" + this.host.getResources().getDisplayMetrics().heightPixels);
        this.host.mediaPlayer.setScale(0.0f);
        this.host.mediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT);
        this.host.mediaPlayer.getVLCVout().setWindowSize(this.host.getResources().getDisplayMetrics().widthPixels, this.host.getResources().getDisplayMetrics().heightPixels);
    }
}
