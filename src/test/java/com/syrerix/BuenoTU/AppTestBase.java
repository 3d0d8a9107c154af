package com.syrerix.BuenoTU;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import panel.PanelServer;
import unnamed.AppDatabase;
import unnamed.CoverAdapter;

/**
 * Runs the app against the panel stand-in, with native-lib pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static PanelServer panel;

    @BeforeClass
    public static void startPanel() throws Exception {
        if (panel == null) {
            panel = PanelServer.start(0);
        }
        System.setProperty("panel.url", panel.url());
    }

    @Before
    public void resetGlobals() {
        panel.requests.clear();
        Global.liveList.clear();
        Global.movieList.clear();
        Global.serieList.clear();
        Global.code = "";
        Global.hash = null;
        Global.mac = "";
        Global.sn = "";
        Global.msg = null;
        Global.status = 0;
        Global.player = 0;
        Global.spanCount = 6;
        Global.db = null;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** What a successful login leaves behind, which the licence check never gives here. */
    public static void loggedIn() {
        Global.db = new AppDatabase(context());
        Global.spGlobal = context().getSharedPreferences("user_info", 0);
        Global.edGlobal = Global.spGlobal.edit();
        Global.code = "123456";
        Global.hash = "session";
        Global.mac = "02:00:00:00:00:00";
        Global.msg = "Welcome";
    }

    /** Runs the main looper until the condition holds, while background tasks go on. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static <T extends Activity> T start(Class<T> type, Object... extras) {
        return controller(type, extras).setup().get();
    }

    /** Runs onCreate alone: the system starts and resumes no screen that finishes there. */
    public static <T extends Activity> T create(Class<T> type, Object... extras) {
        return controller(type, extras).create().get();
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> type, Object... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent);
    }

    /** Opens the carousel of a type (1 live, 2 movies, 3 series) once its categories are loaded. */
    public static MenuActivity loadCategories(int type) {
        MenuActivity menu = start(MenuActivity.class, "TYPE", type);
        waitFor(() -> MenuActivity.viewPager.getAdapter() != null);
        return menu;
    }

    /** The titles that a grid shows, in its order. */
    public static List<String> titles(CoverAdapter adapter) {
        List<String> titles = new ArrayList<String>();
        for (Object item : adapter.items) titles.add(adapter.title(item));
        return titles;
    }

    public static boolean key(Activity activity, int keyCode) {
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** Opens the screen that an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the views lay out and the given time pass. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the given one started last. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
