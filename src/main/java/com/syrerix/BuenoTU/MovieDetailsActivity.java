/*
 * Shows one movie's details with a play button. onCreate resolves the movie from the intent:
 * MOVIE_ID must be set, a CATEGORY_ID above 0 looks the movie up in a Global category or, with
 * SUBCATEGORY_ID, in one of its children, and 0 reads it from the favourites in the database. Only
 * when a movie is found does it inflate the layout, fill the views through populateViews and start
 * a LoadTask with index 2. The play button then hands off to ChannelClickListener.
 */
package com.syrerix.BuenoTU;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Movie;

import unnamed.ChannelClickListener;
import unnamed.LoadTask;

public class MovieDetailsActivity extends AppCompatActivity {
    public int contentType = -1;
    public int categoryId = -1;
    public int subCategoryId = -1;
    public int movieId = -1;

    public TextView titleView;
    public TextView genreView;
    public TextView yearView;
    public TextView directorView;
    public TextView ratingView;
    public TextView plotView;
    public TextView castView;
    public ImageView imageView;
    public ImageView backgroundView;
    public Button playButton;
    public Movie movie;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        intent = getIntent();
        contentType = intent.getIntExtra("TYPE", -1);
        if(contentType!=2){
            finish();
        }
        movieId = intent.getIntExtra("MOVIE_ID", -1);
        if(movieId == -1) finish();
        categoryId = intent.getIntExtra("CATEGORY_ID", -1);
        // A positive id searches a Global movie category, and a SUBCATEGORY_ID other than -1
        // switches to that child before the movie is looked up.
        if(categoryId>0) {
            Category cat = Global.getMovieCatById(categoryId);
            if (cat == null) {
                finish();
            } else {
                subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
                if(subCategoryId!=-1){
                    Category scat = cat.getCategoryById(subCategoryId);
                    if(scat!=null){
                        cat = scat;
                    }else{
                        finish();
                    }
                }
                movie = cat.getMovieById(movieId);
            }

        }else if(categoryId==0) {
            movie = Global.db.getFavoriteMovie(movieId);
        }else{
            finish();
        }
        // The layout is set only after this check, so a screen with no movie returns before any
        // view field is assigned.
        if (movie == null) { finish(); return; }
        setContentView(R.layout.layout_details);
        titleView = findViewById(R.id.title);
        yearView   = findViewById(R.id.year);
        genreView = findViewById(R.id.genre);
        ratingView    = findViewById(R.id.rating);
        castView  = findViewById(R.id.cast);
        plotView = findViewById(R.id.plot);
        imageView = findViewById(R.id.image);
        backgroundView = findViewById(R.id.background);
        directorView = findViewById(R.id.director);
        playButton = findViewById(R.id.playVideo);
        populateViews();
        // LoadTask index 2 starts after the first fill; populateViews reads only the movie field,
        // so calling it again shows whatever that movie then holds.
        new LoadTask(this, 2).execute();
        findViewById(R.id.playVideo).setOnClickListener(new ChannelClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus goes back to the play button each time the screen resumes.
        playButton.requestFocus();
    }

    public final void populateViews() {
        titleView.setText(movie.title);
        yearView.setText(movie.year);
        genreView.setText(movie.genre);
        castView.setText(movie.cast);
        directorView.setText(movie.director);
        plotView.setText(movie.plot);
        // String.valueOf turns the rating into text before it is shown.
        ratingView.setText(String.valueOf(movie.rating));
        // Glide loads the poster and the backdrop from the movie's image and background values
        // into their two image views.
        Glide.with(this).load(movie.image).into(imageView);
        Glide.with(this).load(movie.background).into(backgroundView);
    }
}
