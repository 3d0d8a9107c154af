/*
 * Checks the settings screen: the account and device values it shows, that the player and per-line
 * spinners change Global.player and Global.spanCount and save them in Global.spGlobal, that later
 * screens use those values, and that disconnect forgets the code and opens an empty login. Each
 * test starts logged in with a fixed expiry date and preferences holding only the active code.
 */
package com.syrerix.BuenoTU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;

import unnamed.SecondaryPlayer;

public class SettingsActivityTest extends AppTestBase {

    @Before
    public void login() {
        loggedIn();
        Global.expire = "2027-01-31";
        // clear() drops every saved key but active_code, such as player and spanCount that are
        // read back below; commit() writes at once, before any activity starts.
        Global.edGlobal.clear().putString("active_code", Global.code).commit();
    }

    private static SettingsActivity settings() {
        SettingsActivity settings = start(SettingsActivity.class);
        pass(10);
        return settings;
    }

    @Test
    public void showsTheAccountAndTheDevice() {
        SettingsActivity settings = settings();
        assertEquals("123456", ((TextView) settings.findViewById(R.id.cfg_code)).getText().toString());
        assertEquals("2027-01-31", ((TextView) settings.findViewById(R.id.cfg_expire)).getText().toString());
        assertEquals("02:00:00:00:00:00", ((TextView) settings.findViewById(R.id.cfg_mac)).getText().toString());
        assertEquals(android.os.Build.MODEL, ((TextView) settings.findViewById(R.id.cfg_model)).getText().toString());
        assertEquals(6, Global.spanCount);
        assertEquals(0, Global.player);
    }

    @Test
    public void secondPlayerIsKeptAndPlaysTheNextStream() {
        ((Spinner) settings().findViewById(R.id.spinner_player)).setSelection(1);
        pass(10);
        // Spinner position 1 picks the second engine, value 1, both in Global and in the saved
        // preferences.
        assertEquals(1, Global.player);
        assertEquals(1, Global.spGlobal.getInt("player", 0));
        assertTrue(Global.getPlayer() instanceof SecondaryPlayer);

        loadCategories(1);
        // A live channel started after the change plays in a SecondaryPlayer with the link of
        // channel 301 from category 3.
        LivePlayer live = start(LivePlayer.class, "TYPE", 1, "CATEGORY_ID", 3);
        // live.player is set after the activity is created, so the test waits for it.
        waitFor(() -> live.player != null);
        pass(10);
        assertEquals(Global.getLiveLink(301), ((SecondaryPlayer) live.player).player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void fivePerLineGivesTheGridsFiveColumns() {
        ((Spinner) settings().findViewById(R.id.spinner_movies)).setSelection(1);
        pass(10);
        // Position 1 of spinner_movies means five per line, and the saved value reaches a movie
        // grid opened afterwards.
        assertEquals(5, Global.spanCount);
        assertEquals(5, Global.spGlobal.getInt("spanCount", 0));
        loadCategories(2);
        MovieActivity grid = start(MovieActivity.class, "TYPE", 2, "CATEGORY_ID", 6);
        assertEquals(5, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void disconnectForgetsTheCodeAndOpensAnEmptyLogin() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.cfg_disconnect).performClick();
        assertEquals("", Global.spGlobal.getString("active_code", ""));
        assertTrue(settings.isFinishing());
        Intent next = started(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the recorded requests before the login starts lets the test show that the empty
        // login form sends nothing to the panel.
        panel.requests.clear();
        LoginActivity login = follow(next);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, login.formLayout.getVisibility());
        assertEquals("", login.codeEditText.getText().toString());
        assertTrue(panel.requests.isEmpty());
    }
}
