/*
 * A selection in either spinner reruns apply, which rebuilds the grid from the full list. It uses
 * the current state of the search box and both spinners together, so the result does not depend on
 * which input changed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.BuenoTU.MovieActivity;
import com.syrerix.BuenoTU.SerieActivity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The year (kind 0) and sort (kind 1) spinners of the movies and series grids.
 */
public final class FilterSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AppCompatActivity activity;
    public final Spinner sortSpinner;
    public final Spinner yearSpinner;
    public final EditText searchText;
    public final int kind;

    public FilterSelectedListener(AppCompatActivity activity, Spinner sortSpinner, Spinner yearSpinner, EditText searchText, int kind) {
        this.activity = activity;
        this.sortSpinner = sortSpinner;
        this.yearSpinner = yearSpinner;
        this.searchText = searchText;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        apply(activity, sortSpinner, yearSpinner, searchText);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Shows the screen's items whose title holds the search text and, past the spinner's label,
     * of the chosen year, in the chosen order: 1 rating up, 2 rating down, 3 name up, 4 name down.
     */
    public static void apply(AppCompatActivity activity, Spinner sortSpinner, Spinner yearSpinner, EditText searchText) {
        // Any activity that is not a MovieActivity is cast to SerieActivity. A null adapter makes
        // the call a no-op.
        CoverAdapter adapter = activity instanceof MovieActivity ? ((MovieActivity) activity).adapter : ((SerieActivity) activity).adapter;
        if (adapter == null) {
            return;
        }
        // Trimmed and lowercased, so matching ignores case and surrounding spaces; an empty query
        // matches every title.
        String query = searchText.getText().toString().trim().toLowerCase();
        // Position 0 is the label and means any year. Otherwise the item's year string must match
        // exactly, so an item with a null year is dropped.
        String year = yearSpinner.getSelectedItemPosition() > 0 ? String.valueOf(yearSpinner.getSelectedItem()) : null;
        ArrayList items = new ArrayList();
        for (Object item : adapter.list) {
            String title = adapter.title(item);
            // A null title counts as empty, so it is kept only when the query is empty.
            if ((title == null ? "" : title.toLowerCase()).contains(query) && (year == null || year.equals(adapter.year(item)))) {
                items.add(item);
            }
        }
        Comparator<Object> byRating = Comparator.comparingDouble(adapter::rating);
        // String.valueOf turns a null title into "null", which then sorts as that word.
        Comparator<Object> byName = Comparator.comparing(item -> String.valueOf(adapter.title(item)).toLowerCase());
        // Position 0, or any position without a case, keeps the filtered items in the order of
        // list.
        switch (sortSpinner.getSelectedItemPosition()) {
            case 1: items.sort(byRating); break;
            case 2: items.sort(byRating.reversed()); break;
            case 3: items.sort(byName); break;
            case 4: items.sort(byName.reversed()); break;
        }
        // items is final, so it is refilled in place; the adapter reads it directly.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
