/*
 * Plays url through LibVLC as an EnginePlayer fragment. onCreateView builds the surface, the
 * LibVLC instance and its MediaPlayer, then calls engineReady. onDestroyView releases them and
 * nulls mediaPlayer, which most control methods check, so those calls do nothing after teardown.
 * Video output is attached when the surface is created and detached when it is destroyed.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;

/**
 * The primary player: LibVLC on a SurfaceView.
 */
public final class PrimaryPlayer extends EnginePlayer {
    public LibVLC libVLC;
    public MediaPlayer mediaPlayer;
    public SurfaceView surfaceView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        surfaceView = new SurfaceView(requireContext());
        // With an empty option list, LibVLC starts with its default settings.
        libVLC = new LibVLC(requireContext(), new ArrayList<String>());
        mediaPlayer = new MediaPlayer(libVLC);
        mediaPlayer.setEventListener(new VlcEventListener());
        // The video output goes to the surface once it exists.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The check avoids attaching a second time when views are already attached.
                if (mediaPlayer != null && !mediaPlayer.getVLCVout().areViewsAttached()) {
                    mediaPlayer.getVLCVout().setVideoView(surfaceView);
                    mediaPlayer.getVLCVout().attachViews();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // Detaching stops video output to a surface that is going away.
                    mediaPlayer.getVLCVout().detachViews();
                }
            }
        });
        surfaceView.addOnLayoutChangeListener(new VideoLayoutListener(this));
        engineReady();
        return surfaceView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Playback stops before the views detach. The player is released before the LibVLC
        // instance it was built from.
        mediaPlayer.stop();
        if (mediaPlayer.getVLCVout().areViewsAttached()) {
            mediaPlayer.getVLCVout().detachViews();
        }
        mediaPlayer.release();
        libVLC.release();
        // With mediaPlayer null, hasEngine returns false and the guarded calls become no-ops.
        mediaPlayer = null;
    }

    @Override
    public final boolean hasEngine() {
        return mediaPlayer != null;
    }

    @Override
    public final long getDuration() {
        return mediaPlayer.getLength();
    }

    @Override
    public final void start() {
        // A new Media is built from url on each start and released once the player has been given
        // it.
        Media media = new Media(libVLC, Uri.parse(url));
        mediaPlayer.setMedia(media);
        media.release();
        mediaPlayer.play();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resuming needs a url, so a fragment resumed before any url is set stays idle.
        if (mediaPlayer != null && url != null) {
            mediaPlayer.play();
        }
    }

    @Override
    public final void seekTo(long ms) {
        if (mediaPlayer != null) {
            // Negative positions are clamped to 0 ms.
            mediaPlayer.setTime(Math.max(0, ms));
        }
    }

    @Override
    public final long getPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getTime();
    }

    @Override
    public final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public final void play() {
        if (mediaPlayer != null) mediaPlayer.play();
    }

    @Override
    public final void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public final void stop() {
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    @Override
    public final void setDisplaySize(int width, int height) {
        if (mediaPlayer == null) {
            return;
        }
        // The surface view and VLC's window are set to the same size so the picture fills the new
        // area.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mediaPlayer.getVLCVout().setWindowSize(width, height);
    }
}
