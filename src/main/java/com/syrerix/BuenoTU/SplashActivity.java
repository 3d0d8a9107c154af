/*
 * Plays the bundled intro video on the splash screen. The end of the video is handled by
 * SplashCompletionListener and touches by PlayerTouchListener in mode 3. Pressing D-pad center
 * skips ahead: it pauses the video, opens LoginActivity and finishes this activity.
 */
package com.syrerix.BuenoTU;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.PlayerTouchListener;
import unnamed.SplashCompletionListener;

public class SplashActivity extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        videoView = findViewById(R.id.videoView);
        // The android.resource URI is built from the package name and the raw resource id of the
        // intro.
        videoView.setVideoURI(Uri.parse("android.resource://"+ this.getPackageName() +"/" + R.raw.intro));
        // Puts the video surface above the window so it is not hidden behind other content.
        videoView.setZOrderOnTop(true);
        videoView.start();


        videoView.setOnCompletionListener(new SplashCompletionListener(this));
        videoView.setOnTouchListener(new PlayerTouchListener(this, 3));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            videoView.pause();
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            // Finishing removes the splash from the back stack, so back from the login screen does
            // not return to it.
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
