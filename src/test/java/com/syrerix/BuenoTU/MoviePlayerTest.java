/*
 * Checks the movie player with each engine: Global.player 0 puts a PrimaryPlayer and 1 a
 * SecondaryPlayer fragment in R.id.videoContainer, both given Global.getMovieLink of movie 501.
 * With the ExoPlayer engine the tests then drive pause, play and seeking by keys and buttons, and
 * read the position back through the time view and seek bar. The grid of category 5 is opened and
 * filled before every test.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Before;
import org.junit.Test;

import unnamed.PrimaryPlayer;
import unnamed.SecondaryPlayer;

public class MoviePlayerTest extends AppTestBase {

    @Before
    public void login() {
        loggedIn();
        loadCategories(2);
        MovieActivity grid = start(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 5);
        waitFor(() -> grid.adapter.getItemCount() == 3);
    }

    /**
     * Global.player is set before the activity starts, since the engine is chosen when the player
     * is created; play(0) then play(1) in one test gives two separate activities.
     */
    private static MoviePlayer play(int setting) {
        Global.player = setting;
        MoviePlayer player = start(MoviePlayer.class, "TYPE", 2, "CATEGORY_ID", 5, "MOVIE_ID", 501);
        pass(10);
        return player;
    }

    /**
     * Valid only when Global.player was 1; with a PrimaryPlayer in the container the cast throws.
     */
    private static ExoPlayer exo(MoviePlayer player) {
        return ((SecondaryPlayer) player.getSupportFragmentManager().findFragmentById(R.id.videoContainer)).player;
    }

    @Test
    public void eachSettingPutsItsPlayerInTheContainerWithTheMoviesLink() {
        MoviePlayer vlc = play(0);
        assertTrue(vlc.player instanceof PrimaryPlayer);
        assertEquals(Global.getMovieLink(501), ((PrimaryPlayer) vlc.player).mediaPlayer.getMedia().getUri().toString());

        MoviePlayer exo = play(1);
        assertTrue(exo.getSupportFragmentManager().findFragmentById(R.id.videoContainer) instanceof SecondaryPlayer);
        assertEquals(Global.getMovieLink(501), exo(exo).getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(exo(exo).getPlayWhenReady());
    }

    @Test
    public void keysAndButtonsSeekAndPauseTheEngine() {
        MoviePlayer player = play(1);
        // Playback is already on here, so the play button pauses; the centre key and media-play
        // resume, and media-pause pauses.
        player.playButton.performClick();
        assertFalse(exo(player).getPlayWhenReady());
        key(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(exo(player).getPlayWhenReady());
        key(player, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(exo(player).getPlayWhenReady());

        // Left at position 0 stays at 0, so a seek back is held at the start.
        key(player, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, exo(player).getCurrentPosition());
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Two right presses reach 30000, so each press moves 15000 ms; btnPrev and btnNext then
        // move by the same 15000 back and forth.
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(30000, exo(player).getCurrentPosition());
        player.findViewById(R.id.btnPrev).performClick();
        assertEquals(15000, exo(player).getCurrentPosition());
        player.findViewById(R.id.btnNext).performClick();
        assertEquals(30000, exo(player).getCurrentPosition());
        key(player, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(exo(player).getPlayWhenReady());
        // Keys show the info bar, and after 5100 ms with no input it is hidden.
        assertEquals(View.VISIBLE, player.infoBar.getVisibility());
        pass(5100);
        assertEquals(View.GONE, player.infoBar.getVisibility());
    }

    @Test
    public void reportedPositionReachesTheTimeViewAndSeekBar() {
        MoviePlayer player = play(1);
        // Pausing first keeps the position from running on while the test waits for the duration.
        key(player, KeyEvent.KEYCODE_MEDIA_PAUSE);
        // Each poll moves the clock by 1000 ms until the clip's length shows as 00:02:00, that is
        // 120000 ms.
        waitFor(() -> {
            pass(1000);
            return "00:02:00".equals(player.durationView.getText().toString());
        });
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        pass(1000);
        long position = exo(player).getCurrentPosition();
        assertTrue(position >= 15000 && position < 17000);
        // Only whole seconds of the position are shown, e.g. 15400 ms gives 00:00:15, while the
        // seek bar counts milliseconds up to a max of 120000.
        assertEquals(String.format("00:00:%02d", position / 1000), player.currentTimeView.getText().toString());
        assertEquals(120000, player.progressSeekBar.getMax());
        assertEquals(position, player.progressSeekBar.getProgress());
    }
}
