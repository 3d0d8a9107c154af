/*
 * Robolectric tests of the main menu, the category carousels and the submenu against the panel
 * server. They check the screen and the intent extras (TYPE, CATEGORY_ID, SUBCATEGORY_ID) each
 * tile or page opens. They also check the favourites page, the categories reused from memory and
 * the empty or unknown cases. Each test starts logged in with no favourite channels.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.syrerix.BuenoTU.model.Channel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystem;

public class MenuActivityTest extends AppTestBase {

    @Before
    public void login() {
        loggedIn();
        Global.db.database.delete("fav_channel", null, null);
    }

    /**
     * The key goes through dispatchKeyEvent, as a remote's key would, rather than straight to
     * onKeyDown.
     */
    private static void center(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    private static View page(ViewGroup pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the pages the pager has created are searched. If none has the title, the test
            // fails.
            if (title.equals(((TextView) page.findViewById(R.id.title)).getText().toString())) return page;
        }
        throw new AssertionError("no page " + title);
    }

    @Test
    public void mainMenuTilesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        assertEquals("Welcome", ((TextView) main.findViewById(R.id.main_message)).getText().toString());
        TextClock date = main.findViewById(R.id.date_id);
        date.onVisibilityAggregated(true); // the system's call when the clock shows
        assertEquals(DateFormat.format("EEE d MMM yyyy", ShadowSystem.currentTimeMillis()).toString(), date.getText().toString());
        // The tiles in order open MenuActivity with TYPE 1 (live), 2 (movies) and 3 (series).
        int[] tiles = {R.id.btn_tv, R.id.btn_movies, R.id.btn_series};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent intent = started(main);
            assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("TYPE", -1));
        }
        main.configButton.performClick();
        assertEquals(SettingsActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void liveCarouselShowsTheServersCategoriesAndOpensThem() {
        MenuActivity menu = loadCategories(1);
        // Live data: three top-level categories, with Sports second and holding two subcategories.
        assertEquals(3, menu.categoryList.size());
        assertEquals("Sports", menu.categoryList.get(1).title);
        assertEquals(2, menu.categoryList.get(1).categories.size());
        assertEquals(3, Global.liveList.size());
        assertEquals(context().getString(R.string.categories_live), menu.titleView.getText().toString());

        // Centering on Sports opens SubMenuActivity with id 2. Clicking the News image opens
        // LivePlayer for category 1 directly.
        MenuActivity.viewPager.setCurrentItem(1);
        center(menu);
        Intent sub = started(menu);
        assertEquals(SubMenuActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals(2, sub.getIntExtra("CATEGORY_ID", -1));

        page(MenuActivity.viewPager, "News").findViewById(R.id.image).performClick();
        Intent live = started(menu);
        assertEquals(LivePlayer.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("CATEGORY_ID", -1));
        assertEquals(1, live.getIntExtra("TYPE", -1));

        // A second carousel makes no request, so the loaded categories are reused.
        panel.requests.clear();
        MenuActivity again = start(MenuActivity.class, "TYPE", 1);
        assertEquals(3, again.categoryList.size());
        assertTrue(panel.requests.isEmpty());
    }

    @Test
    public void favoritesPageComesFirstOnlyWithAFavorite() {
        // Without a favourite there is no FAVORITES page. After one channel is toggled, that page
        // comes first with id 0, and the center key opens category 0.
        assertFalse("FAVORITES".equals(loadCategories(1).categoryList.get(0).title));
        Channel channel = new Channel();
        channel.id = 101;
        channel.title = "News 24";
        Global.db.toggleChannel(channel);
        MenuActivity menu = loadCategories(1);
        assertEquals("FAVORITES", menu.categoryList.get(0).title);
        assertEquals(0, menu.categoryList.get(0).id);
        center(menu);
        assertEquals(0, started(menu).getIntExtra("CATEGORY_ID", -1));
    }

    @Test
    public void movieAndSerieCarouselsLoadTheirKind() {
        assertEquals("Action", loadCategories(2).categoryList.get(0).title);
        // The loaded items carry the TYPE of their carousel: 2 for movies, 3 for series.
        assertEquals(2, Global.movieList.get(0).type);
        assertEquals("Drama", loadCategories(3).categoryList.get(0).title);
        assertEquals(3, Global.serieList.get(0).type);
    }

    @Test
    public void subMenuOpensItsContentWithBothIds() {
        loadCategories(1);
        SubMenuActivity sub = start(SubMenuActivity.class, "TYPE", 1, "CATEGORY_ID", 2);
        assertEquals("Sports", sub.titleView.getText().toString());
        assertEquals(2, sub.subcategories.size());
        // Page 1 is subcategory 22, and Football is 21. Both intents keep the parent CATEGORY_ID
        // 2.
        SubMenuActivity.viewPager.setCurrentItem(1);
        center(sub);
        Intent live = started(sub);
        assertEquals(LivePlayer.class.getName(), live.getComponent().getClassName());
        assertEquals(2, live.getIntExtra("CATEGORY_ID", -1));
        assertEquals(22, live.getIntExtra("SUBCATEGORY_ID", -1));

        page(SubMenuActivity.viewPager, "Football").findViewById(R.id.image).performClick();
        assertEquals(21, started(sub).getIntExtra("SUBCATEGORY_ID", -1));
    }

    @Test
    public void emptyCarouselsIgnoreTheCenterKeyAndAnUnknownCategoryCloses() {
        // An unreachable panel leaves the carousel empty, so the center key starts nothing.
        System.setProperty("panel.url", "http://localhost:1");
        MenuActivity menu = start(MenuActivity.class, "TYPE", 1);
        center(menu);
        assertEquals(null, started(menu));
        System.setProperty("panel.url", panel.url());

        loadCategories(1);
        // News has no subcategories, so its submenu is empty. Category 99 closes the submenu
        // during onCreate.
        SubMenuActivity news = start(SubMenuActivity.class, "TYPE", 1, "CATEGORY_ID", 1);
        center(news);
        assertEquals(null, started(news));
        assertTrue(create(SubMenuActivity.class, "TYPE", 1, "CATEGORY_ID", 99).isFinishing());
    }
}
