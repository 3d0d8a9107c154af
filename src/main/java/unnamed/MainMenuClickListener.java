/*
 * Main-screen button handler: the id given at construction picks the screen to open. Each screen
 * enters with a zoom animation from a different corner, while the screen being left uses the none
 * animation.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.syrerix.BuenoTU.MainActivity;
import com.syrerix.BuenoTU.MenuActivity;
import com.syrerix.BuenoTU.R;
import com.syrerix.BuenoTU.SettingsActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Selects the target: 0, 1 and 2 open MenuActivity with TYPE 1, 2 and 3; any other value opens
     * settings.
     */
    public final int id;

    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.id;
        MainActivity activity = this.activity;
        switch (type) {
            // The animation corner follows the id: 0 bottom-left, 1 top-left, 2 top-right, default
            // bottom-right.
            case 0:
                Intent intent = new Intent(activity, MenuActivity.class);
                intent.putExtra("TYPE", 1);
                // toBundle turns the options into the bundle that startActivity expects.
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.zoom_from_bottom_left, R.anim.none).toBundle());
                return;

            case 1:
                Intent intent2 = new Intent(activity, MenuActivity.class);
                intent2.putExtra("TYPE", 2);
                activity.startActivity(intent2, ActivityOptions.makeCustomAnimation(activity, R.anim.zoom_from_top_left, R.anim.none).toBundle());
                return;

            case 2:
                Intent intent3 = new Intent(activity, MenuActivity.class);
                intent3.putExtra("TYPE", 3);
                activity.startActivity(intent3, ActivityOptions.makeCustomAnimation(activity, R.anim.zoom_from_top_right, R.anim.none).toBundle());
                return;

            // Settings is started without a TYPE extra.
            default:
                activity.startActivity(new Intent(activity, SettingsActivity.class), ActivityOptions.makeCustomAnimation(activity, R.anim.zoom_from_bottom_right, R.anim.none).toBundle());
                return;
        }
    }
}
