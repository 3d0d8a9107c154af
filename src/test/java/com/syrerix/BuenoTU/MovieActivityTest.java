/*
 * Drives the movie screens end to end against the panel data loaded for TYPE 2: the grid of
 * category 5, its sort, year and search filters, the details screen, the player and the favourites
 * list. Each test starts logged in with the fav_movies table emptied. Most tests open the grid
 * through action(), then follow the intents it starts into the next activity, so the flow runs
 * grid, details, player in that order. Activity extras are given to start and create as name/value
 * pairs.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import unnamed.PrimaryPlayer;

public class MovieActivityTest extends AppTestBase {

    @Before
    public void login() {
        loggedIn();
        // Emptying fav_movies keeps favourites from one test out of the next; the long-click test
        // counts on category 0 starting empty and ending with no items.
        Global.db.database.delete("fav_movies", null, null);
        loadCategories(2);
    }

    /**
     * Opens category 5 and waits until its three movies are in the adapter, with pass(100) before
     * the tests ask the RecyclerView for view holders by position.
     */
    private static MovieActivity action() {
        MovieActivity grid = start(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 5);
        waitFor(() -> grid.adapter.getItemCount() == 3);
        pass(100);
        return grid;
    }

    @Test
    public void gridListsTheCategoryAndOpensTheDetails() {
        MovieActivity grid = action();
        // This is the order shown with no sort chosen; position 2 is Bright Fury, which is why the
        // click below opens MOVIE_ID 503.
        assertEquals(List.of("Night Chase", "Iron Harbor", "Bright Fury"), titles(grid.adapter));
        // Six columns is the default Global.spanCount, which SettingsActivityTest also asserts.
        assertEquals(6, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals("Action", grid.pathView.getText().toString());
        grid.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = started(grid);
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(503, details.getIntExtra("MOVIE_ID", -1));
        assertEquals(5, details.getIntExtra("CATEGORY_ID", -1));
        // The default 0 differs from the expected -1, so this checks that the grid puts -1 in the
        // intent for a top-level category rather than leaving the extra out.
        assertEquals(-1, details.getIntExtra("SUBCATEGORY_ID", 0));
        assertEquals(2, details.getIntExtra("TYPE", -1));
    }

    @Test
    public void unknownIdsCloseTheGridDetailsAndPlayer() {
        // Category 99, subcategory 99 and movie 999 are absent from the data, and each screen
        // finishes at once instead of showing an empty page.
        assertTrue(create(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 99).isFinishing());
        assertTrue(create(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 5, "SUBCATEGORY_ID", 99).isFinishing());
        assertTrue(create(MovieDetailsActivity.class, "TYPE", 2, "CATEGORY_ID", 5, "MOVIE_ID", 999).isFinishing());
        assertTrue(create(MoviePlayer.class, "TYPE", 2, "CATEGORY_ID", 5, "MOVIE_ID", 999).isFinishing());
    }

    @Test
    public void searchYearAndSortNarrowAndOrderTheList() {
        MovieActivity grid = action();
        Spinner sort = grid.findViewById(R.id.filter_rating);
        Spinner year = grid.findViewById(R.id.filter_year);
        EditText search = grid.findViewById(R.id.search_text);
        // Positions 1 to 4 of the sort spinner, matched by index to the expected lists below;
        // position 4 gives back the unsorted order from the first test.
        int[] sorts = {1, 2, 3, 4};
        List<List<String>> expected = List.of(
                List.of("Iron Harbor", "Night Chase", "Bright Fury"),
                List.of("Bright Fury", "Night Chase", "Iron Harbor"),
                List.of("Bright Fury", "Iron Harbor", "Night Chase"),
                List.of("Night Chase", "Iron Harbor", "Bright Fury"));
        for (int i = 0; i < sorts.length; i++) {
            sort.setSelection(sorts[i]);
            // pass(10) lets the spinner's selection reach the list, while the search text below is
            // checked with no pass, so typing filters at once.
            pass(10);
            assertEquals(expected.get(i), titles(grid.adapter));
        }
        // The position is computed from Global.year; with Global.year 2025 it is 2025 - 2019 + 1 =
        // 7.
        year.setSelection(Global.year - 2019 + 1);
        pass(10);
        assertEquals(List.of("Night Chase", "Bright Fury"), titles(grid.adapter));
        // Upper-case FURY still finds Bright Fury, so the search ignores case, and it applies on
        // top of the year filter that is still set.
        search.setText("FURY");
        assertEquals(List.of("Bright Fury"), titles(grid.adapter));
        // Setting year 0, an empty search and sort 0 brings back all three movies, so position 0
        // of each control means no filter.
        year.setSelection(0);
        search.setText("");
        sort.setSelection(0);
        pass(10);
        assertEquals(3, grid.adapter.getItemCount());
    }

    @Test
    public void detailsShowTheServersFieldsAndPlayOpensThePlayer() {
        MovieActivity grid = action();
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        MovieDetailsActivity details = follow(started(grid));
        assertEquals("Iron Harbor", details.titleView.getText().toString());
        assertEquals("2021", details.yearView.getText().toString());
        // The genre is polled instead of read at once, so it can arrive after the screen opens;
        // the fields below are read only after it has appeared.
        waitFor(() -> "Action, Thriller".equals(details.genreView.getText().toString()));
        assertEquals("Sam Cole", details.castView.getText().toString());
        assertEquals("Ivo Brandt", details.directorView.getText().toString());
        assertEquals("Dock workers stand up to a smuggling ring.", details.plotView.getText().toString());
        assertEquals("6.1", details.ratingView.getText().toString());
        assertEquals(16, details.movie.age);

        details.playButton.performClick();
        Intent play = started(details);
        assertEquals(502, play.getIntExtra("MOVIE_ID", -1));
        MoviePlayer player = follow(play);
        pass(10);
        // The cast to PrimaryPlayer holds only while Global.player is 0, the setting
        // MoviePlayerTest shows picks that player.
        PrimaryPlayer vlc = (PrimaryPlayer) player.getSupportFragmentManager().findFragmentById(R.id.videoContainer);
        assertEquals(Global.getMovieLink(502), vlc.mediaPlayer.getMedia().getUri().toString());
        assertEquals("Iron Harbor", ((TextView) player.findViewById(R.id.movie_name)).getText().toString());
    }

    @Test
    public void longClickMakesTheMovieAFavoriteAndBack() {
        MovieActivity grid = action();
        // A long click on Iron Harbor (id 502) makes it a favourite; category 0 then lists the
        // favourites, titled with R.string.favorites_movies.
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        MovieActivity favorites = start(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 0);
        assertEquals(List.of("Iron Harbor"), titles(favorites.adapter));
        assertEquals(context().getString(R.string.favorites_movies), favorites.pathView.getText().toString());
        // Details opened from category 0 still find movie 502, so the favourites list serves as a
        // category for the details screen too.
        MovieDetailsActivity details = start(MovieDetailsActivity.class, "TYPE", 2, "CATEGORY_ID", 0, "MOVIE_ID", 502);
        assertEquals("Iron Harbor", details.titleView.getText().toString());

        // A second long click on the same item removes the favourite, leaving category 0 with no
        // items.
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(0, start(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 0).adapter.getItemCount());
    }
}
