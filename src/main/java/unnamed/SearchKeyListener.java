/*
 * Turns a confirm key in the search text into an immediate search. The current rating and year
 * spinners are looked up on the activity and passed, with the text, to
 * FilterSelectedListener.apply. The keyboard is then hidden, and the focus moves to the search
 * button so that D-pad navigation leaves the field.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.BuenoTU.R;

/**
 * Enter in the search text (kind 0 movies, 1 series) applies the search, closes the keyboard
 * and gives the focus back to the search button.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final int kind;
    public final EditText searchText;
    public final ImageView searchButton;
    public final AppCompatActivity activity;

    public SearchKeyListener(int kind, EditText searchText, ImageView searchButton, AppCompatActivity activity) {
        this.kind = kind;
        this.searchText = searchText;
        this.searchButton = searchButton;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a key-down of Enter, D-pad center or Search is taken. Every other key, and every
        // key-up, returns false so that the EditText still types and navigates as usual.
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_SEARCH)) {
            return false;
        }
        // The spinners are found by id on each key press, so they are whatever the activity's
        // layout holds at that moment.
        FilterSelectedListener.apply(activity, (Spinner) activity.findViewById(R.id.filter_rating), (Spinner) activity.findViewById(R.id.filter_year), searchText);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        searchButton.requestFocus();
        // Returning true consumes the key, so the EditText does not also act on the Enter.
        return true;
    }
}
