/*
 * Drives the series screens for TYPE 3 against category 7, which holds Harbor Lights (701) and
 * City Desk (702): the grid and its filters, the details, the episode player with its season and
 * episode lists, and favourites. The fav_series table is emptied before each test. episodes()
 * walks grid, details and the play button into an EpisodePlayer for Harbor Lights and waits for
 * its four episodes. playing() then reads the URL of the PrimaryPlayer in the video container,
 * which needs Global.player at 0.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.syrerix.BuenoTU.model.Episode;
import com.syrerix.BuenoTU.model.Season;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrimaryPlayer;

public class SerieActivityTest extends AppTestBase {

    @Before
    public void login() {
        loggedIn();
        // Emptying fav_series keeps a favourite from one test out of category 0 in another.
        Global.db.database.delete("fav_series", null, null);
        loadCategories(3);
    }

    private static SerieActivity drama() {
        SerieActivity grid = start(SerieActivity.class, "TYPE", 3, "CATEGORY_ID", 7);
        waitFor(() -> grid.adapter.getItemCount() == 2);
        pass(100);
        return grid;
    }

    private static EpisodePlayer episodes() {
        SerieActivity grid = drama();
        // Position 0 is Harbor Lights, whose seasons S 1 and S 2 give the four episodes awaited
        // below.
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SerieDetailsActivity details = follow(started(grid));
        details.playButton.performClick();
        EpisodePlayer player = follow(started(details));
        waitFor(() -> player.episodeAdapter.getCount() == 4);
        return player;
    }

    private static String playing(EpisodePlayer player) {
        // pass(10) lets the fragment for the chosen episode be placed before its url is read.
        pass(10);
        return ((PrimaryPlayer) player.getSupportFragmentManager().findFragmentById(R.id.videoContainer)).url;
    }

    @Test
    public void gridListsTheCategoryAndOpensTheDetails() {
        SerieActivity grid = drama();
        assertEquals(List.of("Harbor Lights", "City Desk"), titles(grid.adapter));
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = started(grid);
        assertEquals(SerieDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Series details get SERIE_ID, not MOVIE_ID, along with the category and TYPE.
        assertEquals(702, details.getIntExtra("SERIE_ID", -1));
        assertEquals(7, details.getIntExtra("CATEGORY_ID", -1));
        assertEquals(3, details.getIntExtra("TYPE", -1));
    }

    @Test
    public void unknownIdsCloseTheGridDetailsAndPlayer() {
        // Each case names a category, subcategory or serie missing from the data, and each screen
        // finishes at once; serie 701 exists, yet with category 99 the screens still close.
        assertTrue(create(SerieActivity.class, "TYPE", 3, "CATEGORY_ID", 99).isFinishing());
        assertTrue(create(SerieDetailsActivity.class, "TYPE", 3, "CATEGORY_ID", 99, "SERIE_ID", 701).isFinishing());
        assertTrue(create(SerieDetailsActivity.class, "TYPE", 3, "CATEGORY_ID", 7, "SERIE_ID", 999).isFinishing());
        assertTrue(create(EpisodePlayer.class, "TYPE", 3, "CATEGORY_ID", 99, "SERIE_ID", 701).isFinishing());
        assertTrue(create(EpisodePlayer.class, "TYPE", 3, "CATEGORY_ID", 7, "SUBCATEGORY_ID", 99, "SERIE_ID", 701).isFinishing());
        assertTrue(create(EpisodePlayer.class, "TYPE", 3, "CATEGORY_ID", 7, "SERIE_ID", 999).isFinishing());
    }

    @Test
    public void filtersNarrowAndOrderTheList() {
        SerieActivity grid = drama();
        Spinner sort = grid.findViewById(R.id.filter_rating);
        // Sort 1 reverses the two series, and sort 4 gives back the grid's starting order.
        sort.setSelection(1);
        pass(10);
        assertEquals(List.of("City Desk", "Harbor Lights"), titles(grid.adapter));
        sort.setSelection(4);
        pass(10);
        assertEquals(List.of("Harbor Lights", "City Desk"), titles(grid.adapter));
        ((Spinner) grid.findViewById(R.id.filter_year)).setSelection(Global.year - 2022 + 1);
        pass(10);
        // The year position is Global.year - 2022 + 1, e.g. 4 with Global.year 2025, and it leaves
        // only City Desk.
        assertEquals(List.of("City Desk"), titles(grid.adapter));
        ((EditText) grid.findViewById(R.id.search_text)).setText("harbor");
        // Searching harbor finds nothing because Harbor Lights was already dropped by the year
        // filter, so the filters combine.
        assertEquals(List.of(), titles(grid.adapter));
    }

    @Test
    public void detailsShowTheServersFieldsAndPlayOpensTheEpisodes() {
        SerieActivity grid = drama();
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SerieDetailsActivity details = follow(started(grid));
        assertEquals("Harbor Lights", details.titleView.getText().toString());
        waitFor(() -> "Drama".equals(details.genreView.getText().toString()));
        assertEquals("Nora Vale, Eli Grant", details.castView.getText().toString());
        assertEquals("Ruth Ames", details.directorView.getText().toString());
        assertEquals("A fishing town keeps its secrets.", details.plotView.getText().toString());
        assertEquals("8.1", details.ratingView.getText().toString());
        assertEquals("2018", details.yearView.getText().toString());
        // tmdb_id is kept as a string, not a number.
        assertEquals("90071", details.serie.tmdb_id);
        details.playButton.performClick();
        Intent play = started(details);
        assertEquals(EpisodePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(701, play.getIntExtra("SERIE_ID", -1));
        assertEquals(7, play.getIntExtra("CATEGORY_ID", -1));
    }

    @Test
    public void seasonsNarrowTheEpisodesAndAClickPlaysOne() {
        EpisodePlayer player = episodes();
        List<String> seasons = new ArrayList<String>();
        // Season items are read as Season; position 0 is ALL, which lists every episode.
        for (Object season : player.seasonAdapter.items) seasons.add(((Season) season).title);
        assertEquals(List.of("ALL", "S 1", "S 2"), seasons);

        // Position 2 is S 2, which leaves its two episodes, the first titled New Season.
        player.seasonList.getOnItemClickListener().onItemClick(player.seasonList, null, 2, 2);
        assertEquals(2, player.episodeAdapter.getCount());
        assertEquals("New Season", ((Episode) player.episodeAdapter.getItem(0)).title);

        // Clicking an episode plays its link (7021 here), hides the left menu and shows the info
        // bar with the episode's name.
        player.episodeList.getOnItemClickListener().onItemClick(player.episodeList, null, 0, 0);
        assertEquals(Global.getEpisodeLink(7021), playing(player));
        assertEquals(View.GONE, player.leftMenu.getVisibility());
        assertEquals(View.VISIBLE, player.infoBar.getVisibility());
        assertEquals("New Season", player.episodeName.getText().toString());

        // Choosing ALL again brings back all four episodes.
        player.seasonList.getOnItemClickListener().onItemClick(player.seasonList, null, 0, 0);
        assertEquals(4, player.episodeAdapter.getCount());
    }

    @Test
    public void upPlaysTheNextEpisodeAndBackClosesTheMenuFirst() {
        EpisodePlayer player = episodes();
        // Position 1 of the full list plays first; up then plays 7021 and reports the key handled,
        // and btnPrev goes to 7012.
        player.episodeList.getOnItemClickListener().onItemClick(player.episodeList, null, 1, 1);
        assertTrue(key(player, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(Global.getEpisodeLink(7021), playing(player));
        player.findViewById(R.id.btnPrev).performClick();
        assertEquals(Global.getEpisodeLink(7012), playing(player));

        // Menu opens the left menu; back first closes the menu, then hides the info bar, and only
        // a third back finishes the activity.
        key(player, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, player.leftMenu.getVisibility());
        player.onBackPressed();
        assertEquals(View.GONE, player.leftMenu.getVisibility());
        assertEquals(View.VISIBLE, player.infoBar.getVisibility());
        player.onBackPressed();
        assertEquals(View.GONE, player.infoBar.getVisibility());
        assertTrue(!player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void longClickMakesTheSerieAFavoriteThatPlays() {
        SerieActivity grid = drama();
        // A long click on City Desk (702) makes it a favourite; category 0 then lists it, and an
        // episode player opened from category 0 still finds the serie and its one episode.
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        SerieActivity favorites = start(SerieActivity.class, "TYPE", 3, "CATEGORY_ID", 0);
        assertEquals(List.of("City Desk"), titles(favorites.adapter));
        EpisodePlayer player = start(EpisodePlayer.class, "TYPE", 3, "CATEGORY_ID", 0, "SERIE_ID", 702);
        waitFor(() -> player.episodeAdapter.getCount() == 1);
        assertEquals("City Desk", player.titleText.getText().toString());

        // Long-clicking the same item again removes the favourite, so category 0 is empty.
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(0, start(SerieActivity.class, "TYPE", 3, "CATEGORY_ID", 0).adapter.getItemCount());
    }
}
