/*
 * Lists episodes as the episode number, a dot and the title: episode 3 titled "Return" shows "3.
 * Return". The season is not shown.
 */
package unnamed;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.model.Episode;

public final class EpisodeAdapter extends TitleListAdapter {
    public final EpisodePlayer activity;

    public EpisodeAdapter(EpisodePlayer activity) {
        this.activity = activity;
    }

    @Override
    public final String titleOf(int position) {
        Episode episode = (Episode) items.get(position);
        return episode.episode + ". " + episode.title;
    }
}
