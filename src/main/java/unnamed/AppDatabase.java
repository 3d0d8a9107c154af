/*
 * Keeps favourite channels, movies and series in a local SQLite file through one writable
 * connection opened at construction. toggleChannel, toggleMovie and toggleSerie turn a model
 * object into ContentValues and flip its row through toggle. The read methods rebuild partial
 * Movie and Serie objects from the rows, filling only the stored columns and leaving every other
 * field at its default.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrerix.BuenoTU.model.Channel;
import com.syrerix.BuenoTU.model.Movie;
import com.syrerix.BuenoTU.model.Serie;

import java.util.ArrayList;

/**
 * The favourites database: fav_channel, fav_movies and fav_series, keyed by the server's ids.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Opened once in the constructor and used by every method below.
     */
    public final SQLiteDatabase database;

    public AppDatabase(Context context) {
        super(context, "favorites.db", null, 1);
        // Getting the writable database here runs onCreate when the file does not exist yet, so
        // the tables are there before any other call.
        this.database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is the primary key, so each server item appears at most once per table.
        db.execSQL("create table fav_channel (id integer primary key, title text, image text)");
        db.execSQL("create table fav_movies (id integer primary key, title text, image text, year text, rating real)");
        db.execSQL("create table fav_series (id integer primary key, title text, image text, year text, rating real)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Removes the row with this id when there is one, else inserts values. True when it was added.
     */
    public boolean toggle(String table, int id, ContentValues values) {
        // delete returns the number of removed rows, and a positive count ends the toggle as a
        // removal. Example: toggling id 7 twice first inserts the row and returns true, then
        // deletes it and returns false.
        if (database.delete(table, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return false;
        }
        // Adds the server id to the caller's values so the new row is keyed by it.
        values.put("id", id);
        database.insert(table, null, values);
        return true;
    }

    public boolean toggleChannel(Channel channel) {
        ContentValues values = new ContentValues();
        values.put("title", channel.title);
        values.put("image", channel.image);
        return toggle("fav_channel", channel.id, values);
    }

    public boolean toggleMovie(Movie movie) {
        return toggle("fav_movies", movie.id, item(movie.title, movie.image, movie.year, movie.rating));
    }

    public boolean toggleSerie(Serie serie) {
        return toggle("fav_series", serie.id, item(serie.title, serie.image, serie.year, serie.rating));
    }

    /**
     * Shared column set, because fav_movies and fav_series have the same layout.
     */
    private static ContentValues item(String title, String image, String year, double rating) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("image", image);
        values.put("year", year);
        values.put("rating", rating);
        return values;
    }

    public ArrayList<Movie> getFavoriteMovies() {
        ArrayList<Movie> movies = new ArrayList<Movie>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column. No ORDER BY is given, so rows come back in SQLite's order.
        try (Cursor cursor = database.rawQuery("select * from fav_movies", null)) {
            while (cursor.moveToNext()) {
                Movie movie = new Movie();
                movie.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                movie.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                movie.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                movie.year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
                movie.rating = cursor.getDouble(cursor.getColumnIndexOrThrow("rating"));
                movies.add(movie);
            }
        }
        return movies;
    }

    /**
     * Reloads and scans the whole table on every lookup; returns null when the id is not a
     * favourite.
     */
    public Movie getFavoriteMovie(int id) {
        for (Movie movie : getFavoriteMovies()) {
            if (movie.id == id) return movie;
        }
        return null;
    }

    public ArrayList<Serie> getFavoriteSeries() {
        ArrayList<Serie> series = new ArrayList<Serie>();
        try (Cursor cursor = database.rawQuery("select * from fav_series", null)) {
            while (cursor.moveToNext()) {
                Serie serie = new Serie();
                serie.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                serie.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                serie.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                serie.year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
                serie.rating = cursor.getDouble(cursor.getColumnIndexOrThrow("rating"));
                series.add(serie);
            }
        }
        return series;
    }

    /**
     * Same full reload and scan as getFavoriteMovie, over fav_series.
     */
    public Serie getFavoriteSerie(int id) {
        for (Serie serie : getFavoriteSeries()) {
            if (serie.id == id) return serie;
        }
        return null;
    }
}
