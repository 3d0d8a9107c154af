/*
 * Runs one of three network loads on a background thread and applies the outcome to an activity on
 * the main thread. doInBackground calls load, which fetches a URL through HttpUtil, parses the
 * JSON reply and writes into shared Global fields such as status, msg and code; onPostExecute then
 * passes load's Boolean to handleResult. The constructor chosen fixes mode and target for the
 * task's whole life: the LoginActivity one takes mode 0 or 1, and the LivePlayer one sets mode 2
 * and supplies the Category to fill.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.LoginActivity;
import com.syrerix.BuenoTU.MainActivity;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

// Mode 0 logs in, mode 1 restores the activation code, any other mode loads the channels of a live category.
public final class BackgroundLoadTask extends AsyncTask {
    /**
     * In mode 2 this is the Category whose channels list load appends to; in modes 0 and 1 it
     * starts null and load replaces it with the parsed JSONObject reply.
     */
    public Object payload;
    public final int mode;
    /**
     * Cast to LoginActivity in modes 0 and 1 and to LivePlayer in mode 2, so a target of the wrong
     * type for the mode throws ClassCastException in handleResult.
     */
    public final AppCompatActivity target;

    /**
     * Used for mode 0 or 1 only; payload stays null until load parses a reply.
     */
    public BackgroundLoadTask(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.target = loginActivity;
    }

    /**
     * Runs on the main thread after load; in modes 0 and 1 the Boolean is not read and the outcome
     * is taken from Global.status and Global.msg, which load has just set.
     */
    public final void handleResult(Boolean bool) {
        int i = this.mode;
        if (i == 0) {
            ((LoginActivity) this.target).progressBar.setVisibility(View.INVISIBLE);
            ((LoginActivity) this.target).messageView.setText(Global.msg);
            // Status 1 is success; any other value, including the -1 load sets before fetching,
            // leads to the retry button below.
            if (Global.status == 1) {
                // Falls back to 6 columns and player 0 when these preferences were never stored.
                Global.spanCount = Global.spGlobal.getInt("spanCount", 6);
                Global.player = Global.spGlobal.getInt("player", 0);
                ((LoginActivity) this.target).startActivity(new Intent((LoginActivity) this.target, MainActivity.class));
                ((LoginActivity) this.target).finish();
                // Returning here keeps the retry button hidden once the main screen has been
                // started.
                return;
            }
            ((LoginActivity) this.target).retryButton.setVisibility(View.VISIBLE);
            ((LoginActivity) this.target).retryButton.requestFocus();
        } else if (i == 1) {
            ((LoginActivity) this.target).progressBar.setVisibility(View.INVISIBLE);
            ((LoginActivity) this.target).messageView.setText(Global.msg);
            if (Global.status == 1) {
                ((LoginActivity) this.target).codeEditText.setText(Global.code);
                // Returns right after starting a DelayTimer with this task, so the retry button
                // stays hidden on a successful restore.
                new DelayTimer(this, 1000L, 500L, 0).start();
                return;
            }
            ((LoginActivity) this.target).retryButton.setVisibility(View.VISIBLE);
            ((LoginActivity) this.target).retryButton.requestFocus();
        } else if (bool.booleanValue() && (Category) this.payload != null) {
            ((LivePlayer) this.target).channelAdapter.items.clear();
            ((LivePlayer) this.target).channelAdapter.items.addAll(((Category) this.payload).channels);
            ((LivePlayer) this.target).channelAdapter.notifyDataSetChanged();
            ((LivePlayer) this.target).channelList.requestFocus();
            ((LivePlayer) this.target).channelList.setSelection(0);
            ((LivePlayer) this.target).channelList.setItemChecked(0, true);
            ((LivePlayer) this.target).channelList.smoothScrollToPositionFromTop(0, 0, 100);
            ((LivePlayer) this.target).playChannel(0);
            // Runs only after the first channel has started playing, and passes the same Category
            // on to a CategoryTask.
            new CategoryTask((LivePlayer) this.target, (Category) this.payload).execute(new String[0]);
        }
    }

    /**
     * Runs on the background thread, so it touches no views; it reports only through its return
     * value, payload and Global fields.
     */
    public final Boolean load() {
        int i = this.mode;
        if (i == 0) {
            // Reset first so that any failure before the server's status is read leaves
            // handleResult on the retry path.
            Global.status = -1;
            try {
                String h = HttpUtil.fetch(Global.getLogin());
                // A null reply from HttpUtil.fetch is reported as having no network.
                if (h == null) {
                    Global.msg = "No available networks.";
                    return Boolean.FALSE;
                }
                // Preset so that a reply with no status, a parse error or a bad field shows this
                // text unless the server's own msg replaces it below.
                Global.msg = "Invalid data from server";
                this.payload = new JSONObject(h);
                if (!((JSONObject) this.payload).has("status")) {
                    return Boolean.FALSE;
                }
                Global.status = ((JSONObject) this.payload).getInt("status");
                if (((JSONObject) this.payload).has("msg")) {
                    Global.msg = ((JSONObject) this.payload).getString("msg");
                }
                if (Global.status == 1) {
                    // commit writes the preferences synchronously, which is acceptable here
                    // because this runs off the main thread.
                    Global.edGlobal.putInt("version", 9);
                    Global.edGlobal.putString("active_code", Global.code);
                    Global.edGlobal.putString("mac", Global.mac);
                    Global.edGlobal.putString("expired_time", ((JSONObject) this.payload).getString("expire"));
                    Global.edGlobal.commit();
                    Global.hash = ((JSONObject) this.payload).getString("hash");
                    Global.expire = ((JSONObject) this.payload).getString("expire");
                    // Each background key is optional; a key missing from the reply leaves the
                    // earlier Global value in place.
                    if (((JSONObject) this.payload).has("bg_main")) {
                        Global.bg_main = ((JSONObject) this.payload).getString("bg_main");
                    }
                    if (((JSONObject) this.payload).has("bg_live")) {
                        Global.bg_live = ((JSONObject) this.payload).getString("bg_live");
                    }
                    if (((JSONObject) this.payload).has("bg_movies")) {
                        Global.bg_movies = ((JSONObject) this.payload).getString("bg_movies");
                    }
                    if (((JSONObject) this.payload).has("bg_series")) {
                        Global.bg_series = ((JSONObject) this.payload).getString("bg_series");
                    }
                    if (((JSONObject) this.payload).has("bg_settings")) {
                        Global.bg_settings = ((JSONObject) this.payload).getString("bg_settings");
                    }
                    // Cleared on every successful login, so lists loaded in an earlier session do
                    // not carry over.
                    Global.liveList.clear();
                    Global.movieList.clear();
                    Global.serieList.clear();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            } catch (Exception unused) {
                return Boolean.FALSE;
            }
        } else if (i == 1) {
            Global.status = -1;
            try {
                // Same steps as login but against the restore URL; on success only the code is
                // kept.
                String h2 = HttpUtil.fetch(Global.getRestore());
                if (h2 == null) {
                    Global.msg = "No available networks.";
                    return Boolean.FALSE;
                }
                Global.msg = "Invalid data from server";
                this.payload = new JSONObject(h2);
                if (!((JSONObject) this.payload).has("status")) {
                    return Boolean.FALSE;
                }
                Global.status = ((JSONObject) this.payload).getInt("status");
                if (((JSONObject) this.payload).has("msg")) {
                    Global.msg = ((JSONObject) this.payload).getString("msg");
                }
                if (Global.status == 1) {
                    // Stored in Global.code so that handleResult can show it in codeEditText.
                    Global.code = ((JSONObject) this.payload).getString("code");
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            } catch (Exception unused2) {
                return Boolean.FALSE;
            }
        } else {
            Category category = (Category) this.payload;
            // A task built with a null category loads nothing and reports failure.
            if (category == null) {
                return Boolean.FALSE;
            }
            String h3 = HttpUtil.fetch(Global.getLiveStreams(category.id));
            if (h3 == null) {
                return Boolean.FALSE;
            }
            try {
                JSONArray jSONArray = new JSONArray(h3);
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i2);
                    // The reply is an array of category objects; only entries whose id equals this
                    // category's id and that have a list add channels. For example, with category
                    // id 5 and a reply of [{"id":5,"list":[...]},{"id":7,"list":[...]}], only the
                    // first entry is read.
                    if (jSONObject.has("id") && jSONObject.getInt("id") == ((Category) this.payload).id && jSONObject.has("list")) {
                        JSONArray jSONArray2 = jSONObject.getJSONArray("list");
                        for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                            JSONObject jSONObject2 = jSONArray2.getJSONObject(i3);
                            // id, name and icon are required; a missing one throws, load returns
                            // FALSE, and channels already appended stay in the category.
                            Channel channel = new Channel();
                            channel.id = jSONObject2.getInt("id");
                            channel.title = jSONObject2.getString("name");
                            channel.image = jSONObject2.getString("icon");
                            ((Category) this.payload).channels.add(channel);
                        }
                    }
                }
                // TRUE even when no entry matched, in which case the channel list stays empty.
                return Boolean.TRUE;
            } catch (Exception unused3) {
                return Boolean.FALSE;
            }
        }
    }

    /**
     * The arguments are ignored; everything load needs comes from the fields set by the
     * constructor.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        return load();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }

    /**
     * Mode 2 takes its Category here, because load in that mode reads payload before any fetch.
     */
    public BackgroundLoadTask(LivePlayer livePlayer, Category category) {
        this.mode = 2;
        this.target = livePlayer;
        this.payload = category;
    }

    /**
     * Mode 2 skips the base call and the other modes make it; in both cases nothing is done before
     * the background work starts.
     */
    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 2:
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
