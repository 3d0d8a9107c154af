/*
 * Adapts Serie objects to the CoverAdapter grid. Each accessor casts the item to Serie and reads
 * one field. toggleFavorite hands the series to Global.db.toggleSerie, so a favourite is stored
 * through the shared database object.
 */
package unnamed;

import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.SerieActivity;
import com.syrerix.BuenoTU.model.Serie;

import java.util.ArrayList;

public final class SerieAdapter extends CoverAdapter {
    public SerieAdapter(SerieActivity activity, ArrayList<Serie> list) {
        super(activity, list, 2);
    }

    @Override
    public final String title(Object item) {
        return ((Serie) item).title;
    }

    @Override
    public final String image(Object item) {
        return ((Serie) item).image;
    }

    @Override
    public final String year(Object item) {
        return ((Serie) item).year;
    }

    @Override
    public final double rating(Object item) {
        return ((Serie) item).rating;
    }

    @Override
    public final void toggleFavorite(Object item) {
        // Global.db must be set, as login leaves it, or this throws.
        Global.db.toggleSerie((Serie) item);
    }
}
