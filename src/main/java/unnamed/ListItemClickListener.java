/*
 * One listener class serves three lists. The kind fixed at construction decides both which
 * activity type activity is cast to and what a row click does. Each branch first marks the clicked
 * row as checked on its own list and then acts on it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.model.Episode;
import com.syrerix.BuenoTU.model.Season;

/**
 * Row clicks: 0 an episode plays and the menu hides, 1 a season narrows the episode list (ALL,
 * number 0, shows every episode), 2 a channel plays.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final Object activity;
    public final int kind;

    public ListItemClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                EpisodePlayer player = (EpisodePlayer) activity;
                player.episodeList.setItemChecked(position, true);
                player.playEpisode(position);
                player.leftMenu.setVisibility(View.GONE);
                player.showInfoBar(true);
                return;
            }
            case 1: {
                EpisodePlayer player = (EpisodePlayer) activity;
                Season season = (Season) player.seasonAdapter.items.get(position);
                player.seasonList.setItemChecked(position, true);
                // The episode adapter's list is refilled in place from the full serie.episodes,
                // keeping their order. For example, selecting season 2 keeps only the episodes
                // whose season is 2.
                player.episodeAdapter.items.clear();
                for (Episode episode : player.serie.episodes) {
                    if (season.number == 0 || episode.season == season.number) {
                        player.episodeAdapter.items.add(episode);
                    }
                }
                player.episodeAdapter.notifyDataSetChanged();
                // After the refill, the old checked position would point at a different episode,
                // so the choices are cleared.
                player.episodeList.clearChoices();
                return;
            }
            // Any kind other than 0 or 1 is taken as the channel list, so the activity must then
            // be a LivePlayer.
            default: {
                LivePlayer player = (LivePlayer) activity;
                player.channelList.setItemChecked(position, true);
                player.playChannel(position);
            }
        }
    }
}
