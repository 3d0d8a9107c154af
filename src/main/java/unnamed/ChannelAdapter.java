/*
 * Lists channels numbered from 1 by position, so position 0 titled "Sport" shows "1  Sport".
 */
package unnamed;

import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.model.Channel;

public final class ChannelAdapter extends TitleListAdapter {
    public final LivePlayer activity;

    public ChannelAdapter(LivePlayer activity) {
        this.activity = activity;
    }

    @Override
    public final String titleOf(int position) {
        return (position + 1) + "  " + ((Channel) items.get(position)).title;
    }
}
