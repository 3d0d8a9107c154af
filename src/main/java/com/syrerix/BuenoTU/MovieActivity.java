/*
 * Shows a grid of movies for one category, one of its subcategories, or the favourites when
 * CATEGORY_ID is 0, read from the database. Categories are looked up in Global, and an empty movie
 * list starts a LoadTask with index 1. A search box with key, text and click listeners and two
 * spinners for year and sort order are wired up; every filter and text listener gets the same
 * EditText and both spinners.
 */
package com.syrerix.BuenoTU;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrerix.BuenoTU.model.Category;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.FilterSelectedListener;
import unnamed.LoadTask;
import unnamed.MovieAdapter;
import unnamed.SearchClickListener;
import unnamed.SearchKeyListener;
import unnamed.SearchTextWatcher;

public class MovieActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView pathView;
    public int contentType = -1;
    public int categoryId = -1;
    public int subCategoryId = -1;
    public Category category = null;
    public  MovieAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_grid);
        pathView = findViewById(R.id.path);
        recyclerView = findViewById(R.id.recycler_view);

        Intent intent = getIntent();
        contentType = intent.getIntExtra("TYPE", -1);
        if(contentType!=2){
            finish();
        }
        categoryId = intent.getIntExtra("CATEGORY_ID", -1);
        // Positive ids are Global movie categories; a SUBCATEGORY_ID other than -1 narrows to that
        // child. A missing parent or child finishes and returns before any adapter is built.
        if(categoryId>0){
            category = Global.getMovieCatById(categoryId);
            if (category==null) { finish(); return; }
            subCategoryId = intent.getIntExtra("SUBCATEGORY_ID", -1);
            if(subCategoryId!=-1){
                category = category.getCategoryById(subCategoryId);
                if(category==null) { finish(); return; }
            }
            pathView.setText(category.title);
            // When this category has no movies yet, LoadTask index 1 is started before the adapter
            // is created on category.movies.
            if(category.movies.isEmpty()){
                new LoadTask(this, 1).execute();
            }
            adapter = new MovieAdapter(this, category.movies);
        }else if(categoryId==0){
            adapter = new MovieAdapter(this, Global.db.getFavoriteMovies());
            pathView.setText(R.string.favorites_movies);
        }else{
            finish();
        }
        // The number of grid columns comes from Global.spanCount.
        recyclerView.setLayoutManager(new GridLayoutManager(this, Global.spanCount));
        recyclerView.setAdapter(adapter);

        Spinner spFilterR = findViewById(R.id.filter_rating);
        Spinner spFilterY = findViewById(R.id.filter_year);
        ImageView searchButton = findViewById(R.id.search_button);
        EditText et = findViewById(R.id.search_text);
        et.setOnKeyListener(new SearchKeyListener(0, et, searchButton, this));
        et.addTextChangedListener(new SearchTextWatcher(this, spFilterR, spFilterY, et, 0));

        searchButton.setOnClickListener(new SearchClickListener(0, et, searchButton));

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        // The current year is stored in Global.year and also starts the year list below.
        Global.year = calendar.get(Calendar.YEAR);
        // Index 0 is the label and indexes 1 to 100 count down from the current year; for a
        // current year Y they read Y, Y-1, and so on down to Y-99.
        String[] sYear = new String[101];
        sYear[0] = "Ann\u00e9e";
        for(int i = 0; i<100; i++){
            sYear[i+1] = String.valueOf(Global.year - i);
        }
        ArrayAdapter<String> adapterY = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sYear);
        spFilterY.setAdapter(adapterY);
        spFilterY.setOnItemSelectedListener(new FilterSelectedListener(this,spFilterR, spFilterY, et, 0));

        // Position 0 is the label; positions 1 to 4 sort by rating, ascending then descending, and
        // then by name the same way.
        String[] sRating = new String[]{"Classer", "Par Rating Ascendant", "Par Rating Descendant", "Par Nom Ascendant", "Par Nom Descendant"};
        ArrayAdapter<String> adapterR = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sRating);
        spFilterR.setAdapter(adapterR);
        // Both spinners share one listener class; the last argument, 0 for year and 1 for rating,
        // tells which spinner fired.
        spFilterR.setOnItemSelectedListener(new FilterSelectedListener(this,spFilterR, spFilterY, et, 1));


    }
}
