/*
 * Lists the episode player's seasons by title, with TitleListAdapter building the rows. Every item
 * must be a Season, or titleOf throws ClassCastException.
 */
package unnamed;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.model.Season;

public final class SeasonAdapter extends TitleListAdapter {
    public final EpisodePlayer activity;

    public SeasonAdapter(EpisodePlayer activity) {
        this.activity = activity;
    }

    @Override
    public final String titleOf(int position) {
        return ((Season) items.get(position)).title;
    }
}
