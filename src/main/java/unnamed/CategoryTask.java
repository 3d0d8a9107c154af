/*
 * Fetches the EPG for one category and matches its entries to the category's channels by id,
 * overwriting their current and next programme fields in place. Only top-level entries whose id
 * equals the category's and that carry a list are read. On success, onPostExecute calls
 * playChannel for the selected channel, unless selectedChannel is negative or the activity is
 * finishing.
 */
package unnamed;

import android.os.AsyncTask;

import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the current and next programmes of the category's channels from the server's EPG, then
 * shows them in the info bar of the playing channel.
 */
public final class CategoryTask extends AsyncTask<String, Void, Boolean> {
    public final LivePlayer activity;
    public final Category category;

    public CategoryTask(LivePlayer activity, Category category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final Boolean doInBackground(String... strings) {
        String content = HttpUtil.fetch(Global.getLiveCatEpg(category.id));
        if (content == null) {
            return Boolean.FALSE;
        }
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.getInt("id") != category.id || !object.has("list")) {
                    continue;
                }
                JSONArray list = object.getJSONArray("list");
                for (int j = 0; j < list.length(); j++) {
                    JSONObject epg = list.getJSONObject(j);
                    for (Channel channel : category.channels) {
                        // Every channel with this id receives the entry, so duplicate channel ids
                        // are all updated. A missing or non-numeric field throws, which ends the
                        // parse.
                        if (channel.id == epg.getInt("id")) {
                            channel.current = epg.getString("current");
                            channel.start_current = epg.getLong("start_current");
                            channel.end_current = epg.getLong("end_current");
                            channel.next = epg.getString("next");
                            channel.start_next = epg.getLong("start_next");
                            channel.end_next = epg.getLong("end_next");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Channels updated before the failure keep their new values; FALSE only skips the
            // playChannel call.
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        if (result && activity.selectedChannel >= 0 && !activity.isFinishing()) {
            activity.playChannel(activity.selectedChannel);
        }
    }
}
