/*
 * Opens the launcher activity the way the home screen would and checks the intro: SplashActivity
 * plays R.raw.intro from an android.resource URI and starts LoginActivity, finishing itself, when
 * the video ends, on a tap or on the centre key.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestBase {

    /**
     * Also checks that the package's launcher intent targets SplashActivity; setup() takes the
     * activity through create, start and resume.
     */
    private SplashActivity launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherPlaysTheIntroByItsNumber() {
        SplashActivity splash = launch();
        // The URI holds the numeric resource id, and the next line pins R.raw.intro to that same
        // number, so both fail together if the id changes.
        assertEquals("android.resource://com.syrerix.BuenoTU/2131820544",
                shadowOf(splash.videoView).getVideoURIString());
        assertEquals(R.raw.intro, 2131820544);
    }

    @Test
    public void endOfIntroOpensLogin() {
        SplashActivity splash = launch();
        // The completion listener is called with a null MediaPlayer, which it must not need.
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void touchAndCenterKeyOpenLogin() {
        SplashActivity touched = launch();
        touched.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touched.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(LoginActivity.class.getName(), started(touched).getComponent().getClassName());
        assertTrue(touched.isFinishing());

        SplashActivity keyed = launch();
        keyed.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(LoginActivity.class.getName(), started(keyed).getComponent().getClassName());
    }
}
