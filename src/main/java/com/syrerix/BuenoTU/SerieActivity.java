/*
 * Lists the series of one category in a grid. onCreate requires TYPE 3 and takes the series either
 * from a Global series category (narrowed to a subcategory when SUBCATEGORY_ID is given) or from
 * the favorites in Global.db when CATEGORY_ID is 0. The list goes to a SerieAdapter in a grid with
 * Global.spanCount columns. A year spinner, a sort spinner and a search box are wired to listeners
 * that each receive all three views. onCreate also stores the current year in Global.year, and the
 * year choices are built from it.
 */
package com.syrerix.BuenoTU;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.FilterSelectedListener;
import unnamed.LoadTask;
import unnamed.SearchClickListener;
import unnamed.SearchKeyListener;
import unnamed.SearchTextWatcher;
import unnamed.SerieAdapter;

public class SerieActivity extends AppCompatActivity {

    public int contentType = -1;
    public int categoryId = -1;
    public int subCategoryId = -1;
    public RecyclerView recyclerView;
    public Category category;
    public SerieAdapter adapter;
    public ImageView backgroundView;
    public TextView pathView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_grid);

        backgroundView = findViewById(R.id.background);

        // The background is only loaded when a non-empty string is configured.
        if (Global.bg_series != null && Global.bg_series.length() > 0) {
            Glide.with(this)
                    .load(Global.bg_series)
                    .into(backgroundView);
        }

        pathView = findViewById(R.id.path);
        recyclerView = findViewById(R.id.recycler_view);

        contentType = getIntent().getIntExtra("TYPE", -1);
        if (contentType != 3) {
            finish();
        }

        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        if (categoryId > 0) {
            category = Global.getSerieCatById(categoryId);
            if (category != null) {
                subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
                if (subCategoryId != -1) {
                    Category subcategory = category.getCategoryById(subCategoryId);
                    if (subcategory != null) {
                        category = subcategory;
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
                return;
            }
            pathView.setText(category.title);
            // An empty category starts LoadTask mode 3, and the adapter is built on that same
            // category.series list object.
            if (category.series.isEmpty()) {
                new LoadTask(this, 3).execute();
            }
            adapter = new SerieAdapter(this, category.series);
        } else if (categoryId == 0) {
            adapter = new SerieAdapter(this, Global.db.getFavoriteSeries());
            // Favorites use a fixed string resource as the path title instead of a category title.
            pathView.setText(R.string.favorites_series);
        } else {
            finish();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, Global.spanCount));
        // Keeps up to 30 off-screen item views cached.
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setAdapter(adapter);

        Spinner spinnerRating = findViewById(R.id.filter_rating);
        Spinner spinnerYear = findViewById(R.id.filter_year);
        ImageView searchButton = findViewById(R.id.search_button);
        EditText searchText = findViewById(R.id.search_text);
        // Mode 1 is passed to the key, text-watcher and click listeners for the search box.
        searchText.setOnKeyListener(new SearchKeyListener(1, searchText, searchButton, this));
        searchText.addTextChangedListener(new SearchTextWatcher(this, spinnerRating, spinnerYear, searchText, 1));
        searchButton.setOnClickListener(new SearchClickListener(1, searchText, searchButton));

        // The year is read from the current date and stored globally before it is used to build
        // the year list.
        Calendar year = new GregorianCalendar();
        year.setTime(new Date());
        Global.year = year.get(Calendar.YEAR);
        // 101 entries: index 0 is the "Année" placeholder, and indices 1 to 100 count down from
        // the current year. If the year is Y, entry 1 is Y and entry 100 is Y-99.
        String[] years = new String[101];

        years[0] = "Année";

        for (int i=0; i<100; i++) {
            years[i + 1] = String.valueOf(Global.year - i);
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years);
        spinnerYear.setAdapter(yearAdapter);
        // The last argument tells the two FilterSelectedListener instances apart: 0 for the year
        // spinner, 1 for the sort spinner.
        spinnerYear.setOnItemSelectedListener(new FilterSelectedListener(this, spinnerRating, spinnerYear, searchText, 0));

        // Index 0, "Classer", is a placeholder, followed by four sort orders: rating and name,
        // each ascending and descending.
        final String[] filters = new String[] {
                "Classer",
                "Par Rating Ascendant",
                "Par Rating Descendant",
                "Par Nom Ascendant",
                "Par Nom Descendant"
        };

        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, filters);

        spinnerRating.setAdapter(filterAdapter);
        spinnerRating.setOnItemSelectedListener(new FilterSelectedListener(this, spinnerRating, spinnerYear, searchText, 1));
    }
}
