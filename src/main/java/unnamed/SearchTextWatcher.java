/*
 * Re-runs the filter after every edit of the search text, including edits made in code.
 * afterTextChanged passes the stored sort and year spinners and the field to
 * FilterSelectedListener.apply, which reads their current values each time.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Applies the search text as it is typed, with the year and the sort (kind 0 movies, 1 series).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final AppCompatActivity activity;
    public final Spinner sortSpinner;
    public final Spinner yearSpinner;
    public final EditText searchText;
    public final int kind;

    public SearchTextWatcher(AppCompatActivity activity, Spinner sortSpinner, Spinner yearSpinner, EditText searchText, int kind) {
        this.activity = activity;
        this.sortSpinner = sortSpinner;
        this.yearSpinner = yearSpinner;
        this.searchText = searchText;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * This is the one callback that acts, because it runs once the Editable already holds the new
     * text.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        FilterSelectedListener.apply(activity, sortSpinner, yearSpinner, searchText);
    }
}
