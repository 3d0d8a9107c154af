/*
 * Shows the details of one series. onCreate binds the detail views, requires TYPE 3 and SERIE_ID,
 * and resolves the Serie from a Global series category (narrowed to a subcategory when
 * SUBCATEGORY_ID is given) or from the favorites in Global.db when CATEGORY_ID is 0. Once found,
 * populateViews copies the Serie's text and image fields into the views. A LoadTask in mode 4 is
 * started, and the play button gets a ChannelClickListener in mode 2. onResume moves focus to that
 * button whenever the screen returns.
 */
package com.syrerix.BuenoTU;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Serie;

import unnamed.ChannelClickListener;
import unnamed.LoadTask;

public class SerieDetailsActivity extends AppCompatActivity {

    public int contentType = -1;
    public int categoryId = -1;
    public int subCategoryId = -1;
    public int serieId = -1;
    public Serie serie = null;

    public Button playButton;
    public TextView titleView;
    public TextView yearView;
    public TextView genreView;
    public TextView ratingView;
    public TextView castView;
    public TextView plotView;
    public TextView directorView;
    public ImageView imageView;
    public ImageView backgroundView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_details);

        titleView = findViewById(R.id.title);
        yearView = findViewById(R.id.year);
        genreView = findViewById(R.id.genre);
        ratingView = findViewById(R.id.rating);
        castView = findViewById(R.id.cast);
        plotView = findViewById(R.id.plot);
        imageView = findViewById(R.id.image);
        backgroundView = findViewById(R.id.background);
        directorView = findViewById(R.id.director);
        // Kept as a field so onResume can focus it. The click listener below is attached to the
        // same view id.
        playButton = findViewById(R.id.playVideo);

        contentType = getIntent().getIntExtra("TYPE", -1);
        if (contentType != 3) {
            finish();
        }

        serieId = getIntent().getIntExtra("SERIE_ID", -1);
        if (serieId == -1) {
            finish();
        }

        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);

        if (categoryId > 0) {
            Category category = Global.getSerieCatById(categoryId);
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

            // A category whose series list is empty finishes instead of looking up the id.
            if (category.series.isEmpty()) {
                finish();
            }

            serie = category.getSerieById(serieId);
        } else if (categoryId == 0) {
            // Global.db is checked for null here, and without a database the activity finishes.
            if (Global.db != null) {
                serie = Global.db.getFavoriteSerie(serieId);
            } else {
                finish();
            }
        } else {
            finish();
        }

        // Returning here keeps populateViews from reading fields of a null serie.
        if (serie == null) {
            finish();
            return;
        }

        populateViews();
        new LoadTask(this, 4).execute();
        findViewById(R.id.playVideo).setOnClickListener(new ChannelClickListener(this, 2));
    }

    public final void populateViews() {
        titleView.setText(serie.title);
        yearView.setText(serie.year);
        genreView.setText(serie.genre);
        castView.setText(serie.cast);
        directorView.setText(serie.director);
        plotView.setText(serie.plot);
        // String.valueOf turns the rating into text. If the rating were passed to setText as an
        // int, it would be read as a resource id.
        ratingView.setText(String.valueOf(serie.rating));
        Glide.with(this).load(serie.image).into(imageView);
        Glide.with(this).load(serie.background).into(backgroundView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so D-pad focus lands on the play button
        // each time.
        playButton.requestFocus();
    }
}
