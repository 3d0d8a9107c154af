package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * What both players share: the URL given to open plays once the engine exists, and the position
 * and duration go to the listener every second.
 */
public abstract class EnginePlayer extends Fragment implements VideoPlayer {
    public String url;
    public PlayerReadyCallback listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable reporter = new Runnable() {
        @Override
        public void run() {
            if (listener != null && hasEngine()) {
                listener.onProgress(getPosition(), getDuration());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public abstract boolean hasEngine();

    /** Plays url on the engine. */
    public abstract void start();

    /** The length of the stream in milliseconds, 0 while unknown. */
    public abstract long getDuration();

    @Override
    public final void open(int type, String url) {
        this.url = url;
        if (hasEngine()) {
            start();
        }
    }

    @Override
    public final void setListener(PlayerReadyCallback listener) {
        this.listener = listener;
    }

    /** Starts the stream given before the engine existed, and the reports. */
    public final void engineReady() {
        if (url != null) {
            start();
        }
        handler.post(reporter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(reporter);
    }
}
