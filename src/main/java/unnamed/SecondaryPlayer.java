package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * The secondary player: ExoPlayer on a SurfaceView. The URL given to open plays once the
 * fragment has its view; the position and duration are reported every second.
 */
public final class SecondaryPlayer extends Fragment implements VideoPlayer {
    public ExoPlayer player;
    public SurfaceView surfaceView;
    public String url;
    public PlayerReadyCallback listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable reporter = new Runnable() {
        @Override
        public void run() {
            if (listener != null && player != null) {
                long duration = player.getDuration();
                listener.onProgress(player.getCurrentPosition(), duration == C.TIME_UNSET ? 0 : duration);
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        surfaceView = new SurfaceView(requireContext());
        player = new ExoPlayer.Builder(requireContext()).build();
        player.setVideoSurfaceView(surfaceView);
        if (url != null) {
            start();
        }
        handler.post(reporter);
        return surfaceView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(reporter);
        player.release();
        player = null;
    }

    private void start() {
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void open(int type, String url) {
        this.url = url;
        if (player != null) {
            start();
        }
    }

    @Override
    public final void setListener(PlayerReadyCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void seekTo(long ms) {
        if (player != null) {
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
        if (surfaceView != null) {
            surfaceView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }
}
