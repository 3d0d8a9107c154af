/*
 * Prints every visible view of each screen as an indented tree, naming views by resource entry
 * name and class and adding the text of text views. The splash is left with the centre key, and
 * the login is built from the intent the splash recorded. A non-empty -Dcode is then submitted
 * with the OK button.
 */
package com.syrerix.BuenoTU;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: opens the launcher activity as a user does, with the panel stand-in running
 * and native-lib pointed at it, and prints each screen. -Dcode=... is typed into the login form.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        print(splash);
        splash.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        print(login);
        String code = System.getProperty("code", "");
        if (!code.isEmpty()) {
            login.codeEditText.setText(code);
            login.okButton.performClick();
            // Waits for whichever comes first: the login showing its retry button or finishing.
            waitFor(() -> login.retryButton.getVisibility() == View.VISIBLE || login.isFinishing());
            print(login);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        if (activity instanceof SplashActivity) {
            System.out.println("  video: " + shadowOf(((SplashActivity) activity).videoView).getVideoURIString());
        }
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids whose top byte is 0x7f belong to this app's package, so only those get a resource
        // name; framework ids fall to the text branch.
        if (view.getId() != View.NO_ID && view.getResources() != null && (view.getId() >>> 24) == 0x7f) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        // Children are visited whether or not this view printed a line, two spaces deeper per
        // level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
