package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.model.Channel;

/**
 * A long click adds the channel to fav_channel, or removes it when it is there already.
 */
public final class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    public final LivePlayer activity;

    public ChannelLongClickListener(LivePlayer activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Global.db.toggleChannel((Channel) activity.channelAdapter.items.get(position));
        return true;
    }
}
