package unnamed;

import android.content.Intent;
import android.media.MediaPlayer;

import com.syrerix.BuenoTU.LoginActivity;
import com.syrerix.BuenoTU.SplashActivity;

/**
 * When the intro ends, opens LoginActivity and finishes the splash, as the center key does.
 */
public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SplashActivity activity;

    public SplashCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        openLogin(activity);
    }

    public static void openLogin(SplashActivity activity) {
        activity.videoView.pause();
        activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
        activity.finish();
    }
}
