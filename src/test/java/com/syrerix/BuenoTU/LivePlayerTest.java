/*
 * Robolectric tests of the live player against the panel server. Before each test the user is
 * logged in, the favourite channels are cleared and the live categories (type 1) are loaded.
 * news() then opens category 1 and waits for the channel list and the playback fragment. Together
 * the tests cover the channel list, the EPG info bar, zapping, favourites and volume swipes.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrerix.BuenoTU.model.Channel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.PrimaryPlayer;

public class LivePlayerTest extends AppTestBase {

    @Before
    public void login() {
        loggedIn();
        // An empty fav_channel table at the start is needed by the favourites test, which expects
        // exactly one favourite after one long-click.
        Global.db.database.delete("fav_channel", null, null);
        loadCategories(1);
    }

    private static LivePlayer news() {
        // Category 1 is News in the panel data.
        LivePlayer live = start(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 1);
        // Both arrive asynchronously: three channels from the panel and the fragment in
        // videoContainer. The waits go on until each is present.
        waitFor(() -> live.channelAdapter.getCount() == 3 && playing(live) != null);
        return live;
    }

    private static PrimaryPlayer playing(LivePlayer live) {
        // Global.player is 0 after the reset, the choice SpinnerSelectListener calls VLC, so the
        // fragment is a PrimaryPlayer.
        return (PrimaryPlayer) live.getSupportFragmentManager().findFragmentById(R.id.videoContainer);
    }

    private static String text(LivePlayer live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    @Test
    public void unknownCategoryOrSubcategoryCloses() {
        // create runs onCreate only, because a screen that finishes there is never resumed.
        // Category 2 exists and has subcategories 21 and 22, so only the subcategory id 99 is
        // unknown in the second case.
        assertTrue(create(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 99).isFinishing());
        assertTrue(create(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 2, "SUBCATEGORY_ID", 99).isFinishing());
    }

    @Test
    public void categoryChannelsAreListedAndTheFirstPlays() {
        LivePlayer live = news();
        assertEquals("News", live.categoryName.getText().toString());
        assertEquals("World Report", ((Channel) live.channelAdapter.items.get(1)).title);
        // The stream URL carries the credentials from loggedIn. The mac is URL-encoded (":"
        // becomes "%3A"), sn is empty and 101 is the first channel's id.
        assertEquals(panel.url() + "/play/live?id=101&code=123456&mac=02%3A00%3A00%3A00%3A00%3A00&sn=&model=" + Global.model + "&hash=session",
                playing(live).mediaPlayer.getMedia().getUri().toString());
        // The index is one-based, so position 0 is shown as "1".
        assertEquals("1", live.channelIndex.getText().toString());
        assertEquals("News 24", live.channelName.getText().toString());
        assertTrue(panel.requests.contains("/live/streams?category=1&code=123456&mac=02%3A00%3A00%3A00%3A00%3A00&sn=&model=" + Global.model + "&hash=session"));
    }

    @Test
    public void epgReachesTheInfoBar() {
        LivePlayer live = news();
        // The EPG comes in a later response, so the test waits for the current title.
        waitFor(() -> "Morning Bulletin".equals(text(live, R.id.epg_current_title)));
        assertEquals("Weather", text(live, R.id.epg_next_title));
        Channel channel = (Channel) live.channelAdapter.items.get(0);
        // Times are in seconds, so this programme lasts an hour. Multiplying by 1000L gives the
        // milliseconds Date expects, in long arithmetic.
        assertEquals(3600, channel.end_current - channel.start_current);
        assertEquals(live.timeFormat.format(new Date(channel.start_current * 1000L)), text(live, R.id.epg_current_time));
        int progress = ((ProgressBar) live.findViewById(R.id.epg_progress)).getProgress();
        // Only the range is checked, because the progress depends on the clock.
        assertTrue(progress >= 0 && progress <= 100);

        // Position 2 is Local News, which has no EPG. Both fields are reset rather than left with
        // News 24's programmes.
        live.channelList.getOnItemClickListener().onItemClick(live.channelList, null, 2, 2);
        assertEquals("No epg available", text(live, R.id.epg_current_title));
        assertEquals("", text(live, R.id.epg_next_title));
        assertEquals("Local News", live.channelName.getText().toString());
    }

    @Test
    public void upAndDownZapWhenTheMenuIsHidden() {
        LivePlayer live = news();
        // A tap hides the menu and shows the info bar. With the menu hidden, UP moves to the next
        // channel (102) and DOWN back to 101.
        live.videoContainer.performClick();
        assertEquals(View.GONE, live.leftMenu.getVisibility());
        assertEquals(View.VISIBLE, live.infoBar.getVisibility());
        assertTrue(key(live, KeyEvent.KEYCODE_DPAD_UP));
        waitFor(() -> playing(live).url != null && playing(live).url.contains("id=102"));
        assertEquals("World Report", live.channelName.getText().toString());
        assertTrue(key(live, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> playing(live).url.contains("id=101"));

        key(live, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, live.leftMenu.getVisibility());
        assertEquals(View.GONE, live.infoBar.getVisibility());
        // After 4 s of looper time the INFO bar is hidden again, so its auto-hide delay is at most
        // 4 s.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        key(live, KeyEvent.KEYCODE_INFO);
        assertEquals(View.VISIBLE, live.infoBar.getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, live.infoBar.getVisibility());
    }

    @Test
    public void longClickTogglesTheFavoriteListedUnderCategoryZero() {
        LivePlayer live = news();
        // Position 1 is World Report (id 102). Category 0 lists the favourites, and a second
        // long-click on the same row removes the channel again.
        live.channelList.getOnItemLongClickListener().onItemLongClick(live.channelList, null, 1, 1);
        LivePlayer favorites = start(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 0);
        assertEquals(1, favorites.channelAdapter.getCount());
        assertEquals(102, ((Channel) favorites.channelAdapter.items.get(0)).id);
        assertEquals(context().getString(R.string.favorites_live), favorites.categoryName.getText().toString());

        live.channelList.getOnItemLongClickListener().onItemLongClick(live.channelList, null, 1, 1);
        assertEquals(0, start(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 0).channelAdapter.getCount());
    }

    @Test
    public void verticalDragOnTheRightSetsTheVolume() {
        LivePlayer live = news();
        AudioManager audio = (AudioManager) live.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        live.savedVolume = 0;
        int width = live.getResources().getDisplayMetrics().widthPixels;
        int height = live.getResources().getDisplayMetrics().heightPixels;
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80% of the width, on the right side. It moves from 90% to 40% of the
        // height, half the screen, so the volume goes from 0 to half of maxVolume. With a maximum
        // of 15, Math.round(7.5f) gives 8.
        live.videoContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.8f, height * 0.9f, 0));
        live.videoContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.8f, height * 0.5f, 0));
        live.videoContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, width * 0.8f, height * 0.4f, 0));
        live.videoContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, width * 0.8f, height * 0.4f, 0));
        int expected = Math.round(0.5f * live.maxVolume);
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, live.volumeBrightnessView.getVisibility());
        // A drag does not count as a tap, so the menu stays open.
        assertEquals(View.VISIBLE, live.leftMenu.getVisibility());
    }
}
