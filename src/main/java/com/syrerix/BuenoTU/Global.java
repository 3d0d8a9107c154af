/*
 * Holds the app-wide static state shared by the activities: category lists for live, movie and
 * series content, the player choice, device and settings strings, and the database handle. The
 * String-returning native methods come from the native-lib library. The static initialiser loads
 * that library when the class is first initialised, so it is in place before any of them can run.
 */
package com.syrerix.BuenoTU;

import android.content.SharedPreferences;

import com.syrerix.BuenoTU.model.Category;

import java.util.ArrayList;

import unnamed.PrimaryPlayer;
import unnamed.AppDatabase;
import unnamed.VideoPlayer;
import unnamed.SecondaryPlayer;

public class Global {

    public static native String getLogin();
    public static native String getUpdate();
    public static native String getRestore();

    public static native String getLiveCategories();
    public static native String getLiveStreams(int categoryId);
    public static native String getLiveStreamEpg(int channelId);
    public static native String getLiveCatEpg(int categoryId);

    public static native String getMovieCategories();
    public static native String getMovieStreams(int categoryId);
    public static native String getMovieDetails(int serieId);

    public static native String getSerieCategories();
    public static native String getSeries(int categoryId);
    public static native String getSerieDetails(int serieId);
    public static native String getSerieEpisodes(int serieId);

    public static native String getLiveLink(int channelId);
    public static native String getMovieLink(int movieId);
    public static native String getEpisodeLink(int episodeId);

    /**
     * Linear search of liveList that returns the first category with a matching id, or null; the
     * movie and series versions below work the same way on their own lists.
     */
    public static Category getLiveCatById(int id) {
        for (int i = 0; i < Global.liveList.size(); i++) {
            Category category = Global.liveList.get(i);
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    public static Category getMovieCatById(int id) {
        for (int i = 0; i < Global.movieList.size(); i++) {
            Category category = Global.movieList.get(i);
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    public static Category getSerieCatById(int id) {
        for (int i = 0; i < Global.serieList.size(); i++) {
            Category category = Global.serieList.get(i);
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    /**
     * Maps the player setting to a new instance on each call: 0 gives PrimaryPlayer, 1 gives
     * SecondaryPlayer, and any other value returns null.
     */
    public static VideoPlayer getPlayer() {
        switch (Global.player) {
            case 0:
                return new PrimaryPlayer();
            case 1:
                return new SecondaryPlayer();
        }
        return null;
    }

    public static int status = 0;
    public static String hash = null;
    public static int version = 0;
    public static int year;
    public static String expire;
    public static String msg;

    /**
     * Top-level categories only; the players reach subcategories through Category.getCategoryById.
     */
    public static ArrayList<Category> liveList = new ArrayList<Category>();
    public static ArrayList<Category> movieList = new ArrayList<Category>();
    public static ArrayList<Category> serieList = new ArrayList<Category>();

    public static SharedPreferences spGlobal;
    public static SharedPreferences.Editor edGlobal;

    public static String model = "";
    public static String code = "";
    public static String mac = "";
    public static String sn = "";

    public static String bg_main = null;
    public static String bg_live = null;
    public static String bg_movies = null;
    public static String bg_series = null;
    public static String bg_settings = null;
    public static String password = "0000";
    /**
     * Read by getPlayer, where only 0 and 1 produce a player.
     */
    public static int player = 0;
    public static int spanCount = 6;

    /**
     * Used by EpisodePlayer for favourite series, and by LivePlayer through its database field for
     * the fav_channel table.
     */
    public static AppDatabase db;

    static {
        System.loadLibrary("native-lib");
    }

}
