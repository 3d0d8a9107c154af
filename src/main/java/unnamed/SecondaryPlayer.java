/*
 * Wraps an ExoPlayer that renders on its own SurfaceView as an EnginePlayer. onCreateView builds
 * the surface and the player, binds them and calls engineReady. onDestroyView releases the player
 * and nulls it. After that hasEngine is false, and most controls do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * The secondary player: ExoPlayer on a SurfaceView.
 */
public final class SecondaryPlayer extends EnginePlayer {
    public ExoPlayer player;
    public SurfaceView surfaceView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        surfaceView = new SurfaceView(requireContext());
        player = new ExoPlayer.Builder(requireContext()).build();
        player.setVideoSurfaceView(surfaceView);
        // engineReady runs only after the surface is bound, so anything it triggers can already
        // render.
        engineReady();
        return surfaceView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // release frees the codecs. Nulling the field afterwards lets the null checks below turn
        // later calls into no-ops.
        player.release();
        player = null;
    }

    @Override
    public final boolean hasEngine() {
        return player != null;
    }

    @Override
    public final long getDuration() {
        // The duration call has no null check, so it needs a live player. An unknown duration
        // (C.TIME_UNSET) is reported as 0.
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public final void start() {
        // Plays the url field set before this call. prepare and setPlayWhenReady(true) make
        // playback start as soon as enough is buffered.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void seekTo(long ms) {
        if (player != null) {
            // Negative targets are clamped, so seekTo(-5000) seeks to 0.
            player.seekTo(Math.max(0, ms));
        }
    }

    @Override
    public final long getPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * True while the player is meant to play, also while it is still buffering.
     */
    @Override
    public final boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public final void play() {
        if (player != null) player.play();
    }

    @Override
    public final void pause() {
        if (player != null) player.pause();
    }

    @Override
    public final void stop() {
        if (player != null) player.stop();
    }

    @Override
    public final void setDisplaySize(int width, int height) {
        // Before onCreateView there is no surface, and the call is ignored.
        if (surfaceView != null) {
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }
}
