/*
 * Background loader for five screens, chosen by type: 0 loads episodes of EpisodePlayer's serie, 1
 * loads movies of MovieActivity's category, 2 loads details of MovieDetailsActivity's movie, 3
 * loads series of SerieActivity's category, and any other value loads details of
 * SerieDetailsActivity's serie. doInBackground calls loadData, which fetches JSON over HTTP,
 * parses it, writes results straight into the activity's model objects and returns TRUE or FALSE.
 * onPostExecute hands that flag to applyResult on the main thread, which refreshes adapters or
 * calls populateViews only on TRUE. The activity must be the class matching type, or the casts
 * throw.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.MovieActivity;
import com.syrerix.BuenoTU.MovieDetailsActivity;
import com.syrerix.BuenoTU.SerieActivity;
import com.syrerix.BuenoTU.SerieDetailsActivity;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Episode;
import com.syrerix.BuenoTU.model.Movie;
import com.syrerix.BuenoTU.model.Serie;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Loads the data of the activity chosen by type in the background and shows it afterwards.
public final class LoadTask
        extends AsyncTask {
    /**
     * Both loadData and applyResult switch on this value with the same case mapping, so each type
     * pairs one fetch with one UI update.
     */
    public final int type;
    public final AppCompatActivity activity;

    public LoadTask(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Runs on the main thread through onPostExecute. It only reads what loadData already stored in
     * the activity's model objects.
     */
    public final void applyResult(Boolean result) {
        switch (this.type) {
            case 0:
                if (result) {
                    EpisodePlayer player = (EpisodePlayer) this.activity;
                    // Nothing is refreshed when serie is null, even on TRUE.
                    if (player.serie != null) {
                        player.loadSeasons();
                        // Unlike cases 1 and 3, the adapter list is not cleared first.
                        // loadSeasons runs before the rows are added.
                        player.episodeAdapter.items.addAll(player.serie.episodes);
                        player.episodeAdapter.notifyDataSetChanged();
                        player.episodeList.requestFocus();
                    }
                }
                return;
            case 1:
                if (result) {
                    MovieActivity movieActivity = (MovieActivity) this.activity;
                    Category category = movieActivity.category;
                    if (category != null) {
                        // The adapter's list is cleared and refilled from category.movies, then
                        // redrawn.
                        MovieAdapter adapter = movieActivity.adapter;
                        ArrayList<Movie> movies = category.movies;
                        ArrayList items = adapter.items;
                        items.clear();
                        items.addAll(movies);
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            case 2: {
                // populateViews runs only when a movie is present and loading reported TRUE;
                // otherwise the screen is left as it was.
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.activity;
                if (movieDetailsActivity.movie != null && result) {
                    movieDetailsActivity.populateViews();
                }
                return;
            }
            case 3:
                if (result) {
                    SerieActivity serieActivity = (SerieActivity) this.activity;
                    Category category = serieActivity.category;
                    if (category != null) {
                        SerieAdapter adapter = serieActivity.adapter;
                        ArrayList<Serie> series = category.series;
                        ArrayList items = adapter.items;
                        items.clear();
                        items.addAll(series);
                        adapter.notifyDataSetChanged();
                        // After the refresh, focus moves to the series grid.
                        serieActivity.recyclerView.requestFocus();
                    }
                }
                return;
            default: {
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.activity;
                if (serieDetailsActivity.serie != null && result) {
                    serieDetailsActivity.populateViews();
                }
                return;
            }
        }
    }

    /**
     * Runs on the worker thread. Each case returns FALSE when its model object is missing, when
     * the fetch yields null, or when parsing throws any exception, including a missing key or
     * wrong JSON type. Model objects are mutated in place from this thread.
     */
    public final Boolean loadData() {
        switch (this.type) {
            case 0: {
                EpisodePlayer player = (EpisodePlayer) this.activity;
                if (player.serie == null) {
                    return Boolean.FALSE;
                }
                // A null body from HttpUtil.fetch counts as a failed request.
                String content = HttpUtil.fetch(Global.getSerieEpisodes(player.serie.id));
                if (content == null) {
                    return Boolean.FALSE;
                }
                try {
                    // Only the first element of the top-level array is read, and its list array
                    // holds the episodes. An empty array or a missing list still returns TRUE with
                    // nothing added.
                    JSONArray array = new JSONArray(content);
                    if (array.length() > 0) {
                        JSONObject first = array.getJSONObject(0);
                        if (first.has("list")) {
                            JSONArray list = first.getJSONArray("list");
                            // Every episode needs id, name, oname, episode and season. A missing
                            // key throws and returns FALSE, while episodes added before that point
                            // stay in serie.episodes.
                            for (int i = 0; i < list.length(); ++i) {
                                JSONObject object = list.getJSONObject(i);
                                Episode episode = new Episode();
                                episode.id = object.getInt("id");
                                episode.title = object.getString("name");
                                episode.oTitle = object.getString("oname");
                                episode.episode = object.getInt("episode");
                                episode.season = object.getInt("season");
                                player.serie.episodes.add(episode);
                            }
                        }
                    }
                } catch (Exception exception) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            case 1: {
                MovieActivity movieActivity = (MovieActivity) this.activity;
                if (movieActivity.category == null) {
                    return Boolean.FALSE;
                }
                String string = HttpUtil.fetch(Global.getMovieStreams(movieActivity.category.id));
                if (string == null) {
                    return Boolean.FALSE;
                }
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        JSONObject object = jSONArray.getJSONObject(i);
                        // Groups are used only if their id equals the category id and they carry a
                        // list. For category 5, a group with id 7 is skipped.
                        if (!object.has("id") || object.getInt("id") != movieActivity.category.id || !object.has("list")) {
                            continue;
                        }
                        JSONArray list = object.getJSONArray("list");
                        for (int j = 0; j < list.length(); ++j) {
                            JSONObject item = list.getJSONObject(j);
                            Movie movie = new Movie();
                            movie.id = item.getInt("id");
                            movie.year = item.getString("year");
                            movie.rating = item.getDouble("rating");
                            movie.title = item.getString("name");
                            movie.image = item.getString("icon");
                            movieActivity.category.movies.add(movie);
                        }
                    }
                } catch (Exception exception) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            case 2: {
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.activity;
                if (movieDetailsActivity.movie == null) {
                    return Boolean.FALSE;
                }
                String string = HttpUtil.fetch(Global.getMovieDetails(movieDetailsActivity.movie.id));
                if (string == null) {
                    return Boolean.FALSE;
                }
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    // Exactly one element is accepted. An empty array, a second element or an id
                    // mismatch falls through to the FALSE at the end.
                    if (jSONArray.length() == 1) {
                        JSONObject object = jSONArray.getJSONObject(0);
                        if (movieDetailsActivity.movie.id == object.getInt("id")) {
                            movieDetailsActivity.movie.date = object.getString("date");
                            // year is the part of date before the first dash: for a value like
                            // "abcd-ef", indexOf gives 4 and year becomes "abcd". A dash at index
                            // 0, or no dash at all, leaves year as it was.
                            int n2 = movieDetailsActivity.movie.date.indexOf("-");
                            if (n2 > 0) {
                                movieDetailsActivity.movie.year = movieDetailsActivity.movie.date.substring(0, n2);
                            }
                            movieDetailsActivity.movie.genre = object.getString("genre");
                            movieDetailsActivity.movie.cast = object.getString("cast");
                            movieDetailsActivity.movie.director = object.getString("director");
                            movieDetailsActivity.movie.plot = object.getString("plot");
                            movieDetailsActivity.movie.age = object.getInt("age");
                            movieDetailsActivity.movie.rating = object.getDouble("rating");
                            // back and url are optional; when they are absent, the existing field
                            // values are kept.
                            if (object.has("back")) {
                                movieDetailsActivity.movie.background = object.getString("back");
                            }
                            if (object.has("url")) {
                                movieDetailsActivity.movie.url = object.getString("url");
                            }
                            return Boolean.TRUE;
                        }
                    }
                } catch (Exception exception) {
                    return Boolean.FALSE;
                }
                return Boolean.FALSE;
            }
            case 3: {
                SerieActivity serieActivity = (SerieActivity) this.activity;
                if (serieActivity.category == null) {
                    return Boolean.FALSE;
                }
                String string = HttpUtil.fetch(Global.getSeries(serieActivity.category.id));
                if (string == null) {
                    return Boolean.FALSE;
                }
                try {
                    JSONArray array = new JSONArray(string);
                    // Every element of the top-level array becomes a Serie; unlike the movie case,
                    // nothing is filtered by category id.
                    int n2 = 0;
                    while (n2 < array.length()) {
                        JSONObject jSONObject = array.getJSONObject(n2);
                        Serie serie = new Serie();
                        serie.id = jSONObject.getInt("id");
                        serie.title = jSONObject.getString("name");
                        if (jSONObject.has("year")) {
                            serie.year = jSONObject.getString("year");
                        }
                        // icon is taken only when present and not JSON null; otherwise image keeps
                        // its prior value.
                        if (jSONObject.has("icon") && !jSONObject.isNull("icon")) {
                            serie.image = jSONObject.getString("icon");
                        }
                        // rating defaults to 0.0 and is parsed only when present, not null and not
                        // an empty string, so "" stays 0.0. getString returns a number's text, so
                        // numeric ratings pass this check. A non-empty, non-numeric string makes
                        // getDouble throw and returns FALSE.
                        serie.rating = 0.0;
                        if (jSONObject.has("rating") && !jSONObject.isNull("rating") && !jSONObject.getString("rating").isEmpty()) {
                            serie.rating = jSONObject.getDouble("rating");
                        }
                        serieActivity.category.series.add(serie);
                        ++n2;
                    }
                } catch (Exception exception) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            default: {
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.activity;
                if (serieDetailsActivity.serie == null) {
                    return Boolean.FALSE;
                }
                String string = HttpUtil.fetch(Global.getSerieDetails(serieDetailsActivity.serie.id));
                if (string == null) {
                    return Boolean.FALSE;
                }
                try {
                    // Unlike the movie details, this response is parsed as a single JSON object.
                    // An id that differs from the serie's id returns FALSE.
                    JSONObject object = new JSONObject(string);
                    if (serieDetailsActivity.serie.id == object.getInt("id")) {
                        serieDetailsActivity.serie.date = object.getString("date");
                        int n3 = serieDetailsActivity.serie.date.indexOf("-");
                        if (n3 > 0) {
                            serieDetailsActivity.serie.year = serieDetailsActivity.serie.date.substring(0, n3);
                        }
                        serieDetailsActivity.serie.genre = object.getString("genre");
                        serieDetailsActivity.serie.cast = object.getString("cast");
                        serieDetailsActivity.serie.director = object.getString("director");
                        serieDetailsActivity.serie.plot = object.getString("plot");
                        // tmdb_id is read as a string.
                        serieDetailsActivity.serie.tmdb_id = object.getString("tmdb_id");
                        serieDetailsActivity.serie.rating = object.getDouble("rating");
                        if (object.has("back")) {
                            serieDetailsActivity.serie.background = object.getString("back");
                        }
                        return Boolean.TRUE;
                    }
                } catch (Exception exception) {
                    return Boolean.FALSE;
                }
                return Boolean.FALSE;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] arrobject) {
        // The execute arguments are ignored; all inputs come from the activity.
        return this.loadData();
    }

    @Override
    public final void onPostExecute(Object object) {
        // The Boolean from loadData is cast back here and unboxed by applyResult.
        this.applyResult((Boolean) object);
    }

    @Override
    public final void onPreExecute() {
        // Types 0 and 1 skip the superclass hook and the others call it. AsyncTask's default
        // onPreExecute does nothing, so both paths have the same effect.
        switch (this.type) {
            case 0:
            case 1:
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
