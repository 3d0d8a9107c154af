package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.BuenoTU.Global;

/**
 * Settings spinners: 0 the player (0 VLC, 1 ExoPlayer), 1 the movies per line (position 0 is 4
 * columns). Each choice is kept in the preference that login reads back.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;

    public SpinnerSelectListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            Global.player = position;
            Global.edGlobal.putInt("player", position).commit();
        } else {
            Global.spanCount = position + 4;
            Global.edGlobal.putInt("spanCount", Global.spanCount).commit();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
