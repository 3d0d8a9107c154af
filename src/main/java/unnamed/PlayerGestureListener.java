/*
 * Turns drags and taps on a player's video into volume, brightness and clicks, for three player
 * activities chosen by kind. onDown records the starting volume and brightness. onScroll measures
 * each drag from the gesture's first touch, so values are set from that start rather than
 * accumulated across scroll events. hideTimer and brightness switch on kind to reach the
 * activity's own timer and field, which keeps the activity's brightness value in step with the
 * window.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.MoviePlayer;
import com.syrerix.BuenoTU.R;

/**
 * Gestures on the video of EpisodePlayer (0), LivePlayer (1) or MoviePlayer (2): a vertical drag
 * on the right half sets the volume, on the left half the window brightness, shown in the
 * operation_* views; a tap clicks the video.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AppCompatActivity activity;
    public final int kind;
    public int startVolume;
    public float startBrightness;

    public PlayerGestureListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        startVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
        // Passing -1f only reads the activity's brightness field, because a negative value is
        // never stored.
        startBrightness = brightness(-1f);
        // Returning true makes the touch listener claim ACTION_DOWN; without that, the view would
        // receive none of the rest of the gesture.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return activity.findViewById(R.id.videoContainer).performClick();
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Drags whose vertical distance is not larger than their horizontal one are left
        // unhandled. e1 can be null when the detector lacks the down event.
        if (e1 == null || Math.abs(e2.getY() - e1.getY()) <= Math.abs(e2.getX() - e1.getX())) {
            return false;
        }
        // A drag over the whole height moves from the lowest to the highest value.
        float delta = (e1.getY() - e2.getY()) / activity.getResources().getDisplayMetrics().heightPixels;
        int percent;
        int icon;
        if (e1.getX() > activity.getResources().getDisplayMetrics().widthPixels / 2f) {
            int max = audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: with max 15, a start of 5 and a drag up a third of the screen height, delta
            // is about 0.333 and round(5.0) adds 5, giving 10. The result is clamped to the range
            // 0..max.
            int value = Math.max(0, Math.min(max, startVolume + Math.round(delta * max)));
            audio().setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            // For 10 of 15 the bar shows 66 percent, because integer division rounds down. The max
            // == 0 check avoids dividing by zero.
            percent = max == 0 ? 0 : value * 100 / max;
            icon = android.R.drawable.ic_lock_silent_mode_off;
        } else {
            // Brightness is kept between 0.01 and 1. For example, a start of 0.5 and a drag down a
            // quarter of the height gives 0.25.
            float value = Math.max(0.01f, Math.min(1f, startBrightness + delta));
            brightness(value);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = value;
            activity.getWindow().setAttributes(params);
            percent = Math.round(value * 100);
            icon = android.R.drawable.ic_menu_day;
        }
        ImageView background = activity.findViewById(R.id.operation_bg);
        background.setImageResource(icon);
        View bar = activity.findViewById(R.id.operation_percent);
        ViewGroup.LayoutParams size = bar.getLayoutParams();
        // The bar's width is that percent of the background's layout width; for example, 50
        // percent of a 200 px background gives 100 px.
        size.width = background.getLayoutParams().width * percent / 100;
        bar.setLayoutParams(size);
        activity.findViewById(R.id.operation_volume_brightness).setVisibility(View.VISIBLE);
        HideTimer timer = hideTimer();
        // Cancelling before start restarts the countdown, so the view hides only after the full
        // time passes with no further drag.
        timer.cancel();
        timer.start();
        return true;
    }

    private AudioManager audio() {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    private HideTimer hideTimer() {
        switch (kind) {
            case 0: return ((EpisodePlayer) activity).hideTimer;
            case 1: return ((LivePlayer) activity).hideTimer;
            // Any kind other than 0 or 1 is treated as MoviePlayer, which keeps this timer in
            // gestureHideTimer rather than hideTimer.
            default: return ((MoviePlayer) activity).gestureHideTimer;
        }
    }

    /** Sets the activity's brightness field unless value is negative; returns it. */
    private float brightness(float value) {
        switch (kind) {
            case 0: return value < 0 ? ((EpisodePlayer) activity).brightness : (((EpisodePlayer) activity).brightness = value);
            case 1: return value < 0 ? ((LivePlayer) activity).brightness : (((LivePlayer) activity).brightness = value);
            default: return value < 0 ? ((MoviePlayer) activity).brightness : (((MoviePlayer) activity).brightness = value);
        }
    }
}
