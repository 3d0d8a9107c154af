/*
 * One click listener serves four screens, chosen by kind. activity is cast to the screen type that
 * its kind expects, so a mismatched pair throws ClassCastException on click. Both play cases pass
 * the details screen's type, category id, subcategory id and item id to the matching player as
 * intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.syrerix.BuenoTU.EpisodePlayer;
import com.syrerix.BuenoTU.Global;
import com.syrerix.BuenoTU.LivePlayer;
import com.syrerix.BuenoTU.LoginActivity;
import com.syrerix.BuenoTU.MovieDetailsActivity;
import com.syrerix.BuenoTU.MoviePlayer;
import com.syrerix.BuenoTU.SerieDetailsActivity;
import com.syrerix.BuenoTU.SettingsActivity;

/**
 * 0 a click on LivePlayer's video, which toggles the menu as the center key does; 1 the play
 * button of the movie details; 2 that of the serie details; 3 the settings' disconnect.
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ChannelClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((LivePlayer) activity).onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                return;
            case 1: {
                MovieDetailsActivity details = (MovieDetailsActivity) activity;
                Intent intent = new Intent(details, MoviePlayer.class);
                intent.putExtra("TYPE", details.contentType);
                intent.putExtra("CATEGORY_ID", details.categoryId);
                intent.putExtra("SUBCATEGORY_ID", details.subCategoryId);
                intent.putExtra("MOVIE_ID", details.movie.id);
                details.startActivity(intent);
                return;
            }
            case 2: {
                SerieDetailsActivity details = (SerieDetailsActivity) activity;
                Intent intent = new Intent(details, EpisodePlayer.class);
                intent.putExtra("TYPE", details.contentType);
                intent.putExtra("CATEGORY_ID", details.categoryId);
                intent.putExtra("SUBCATEGORY_ID", details.subCategoryId);
                intent.putExtra("SERIE_ID", details.serie.id);
                details.startActivity(intent);
                return;
            }
            // Any kind other than 0, 1 or 2 ends up here, not only 3.
            default: {
                // Forgets the saved code, so the login screen opens on an empty form.
                SettingsActivity settings = (SettingsActivity) activity;
                Global.edGlobal.remove("active_code").commit();
                Global.code = "";
                Global.hash = null;
                Intent intent = new Intent(settings, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to the screens
                // that were open before.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settings.startActivity(intent);
                settings.finish();
            }
        }
    }
}
