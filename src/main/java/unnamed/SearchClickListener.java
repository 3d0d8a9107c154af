/*
 * Puts the cursor in the search text and asks for the soft keyboard when the search button is
 * clicked. The kind and the button are stored, but only the text field takes part in the click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The search button (kind 0 movies, 1 series) puts the focus in the search text and opens the
 * keyboard.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final EditText searchText;
    public final ImageView searchButton;

    public SearchClickListener(int kind, EditText searchText, ImageView searchButton) {
        this.kind = kind;
        this.searchText = searchText;
        this.searchButton = searchButton;
    }

    @Override
    public final void onClick(View v) {
        // Focus comes first because showSoftInput opens the keyboard for the view that has the
        // focus.
        searchText.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
    }
}
