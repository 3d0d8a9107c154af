/*
 * Supplies CoverAdapter with each Movie's title, image, year and rating, and toggles a favourite
 * through Global.db. Every item is cast to Movie, so the list must hold only Movie objects.
 */
package unnamed;

import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.MovieActivity;
import com.syrerix.BuenoTU.model.Movie;

import java.util.ArrayList;

public final class MovieAdapter extends CoverAdapter {
    public MovieAdapter(MovieActivity activity, ArrayList<Movie> list) {
        super(activity, list, 1);
    }

    @Override
    public final String title(Object item) {
        return ((Movie) item).title;
    }

    @Override
    public final String image(Object item) {
        return ((Movie) item).image;
    }

    @Override
    public final String year(Object item) {
        return ((Movie) item).year;
    }

    @Override
    public final double rating(Object item) {
        return ((Movie) item).rating;
    }

    @Override
    public final void toggleFavorite(Object item) {
        // Favourite state lives in the shared database, and this class keeps none of its own.
        Global.db.toggleMovie((Movie) item);
    }
}
