/*
 * Shows the subcategories of one live, movie or series category as swipeable pages. onCreate
 * chooses the background and the category lookup from TYPE (1 live, 2 movies, 3 series), copies
 * the subcategories into a list and sets up the ViewPager with a CategoryPagerAdapter.
 * dispatchKeyEvent intercepts D-pad center presses, takes the subcategory at the pager's current
 * page, and opens the live player, movie list or series list with TYPE, CATEGORY_ID and
 * SUBCATEGORY_ID.
 */
package com.syrerix.BuenoTU;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;

import java.util.ArrayList;

import unnamed.CategoryPagerAdapter;
import unnamed.PagerTransformer;

public class SubMenuActivity extends AppCompatActivity {

    public int contentType;
    public int categoryId;
    public final ArrayList<Category> subcategories = new ArrayList<>();
    /**
     * Static, so every onCreate overwrites it and it refers to the pager of the most recently
     * created instance.
     */
    public static ViewPager viewPager;
    public ImageView backgroundView;
    public TextView titleView;
    public Category category = null;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                int index = viewPager.getCurrentItem();
                // The bounds check gives null when the list is empty or the page index is past its
                // end, so the press falls through to default handling.
                Category subcategory = index < subcategories.size() ? subcategories.get(index) : null;

                if (category != null && subcategory != null) {
                    Intent intent;
                    // category type: 1 = live, 2 = movies, 3 = series
                    switch (category.type) {
                        case 1:
                            intent = new Intent(this, LivePlayer.class);
                            break;
                        case 2:
                            intent = new Intent(this, MovieActivity.class);
                            break;
                        case 3:
                            intent = new Intent(this, SerieActivity.class);
                            break;
                        // For any other type, false is returned without calling super, so the
                        // press goes no further.
                        default:
                            return false;
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // TYPE and CATEGORY_ID are forwarded from this activity's extras, and only
                    // SUBCATEGORY_ID comes from the page.
                    intent.putExtra("TYPE", contentType);
                    intent.putExtra("CATEGORY_ID", categoryId);
                    intent.putExtra("SUBCATEGORY_ID", subcategory.id);
                    startActivity(intent);

                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_layout);

        titleView = findViewById(R.id.title);
        backgroundView = findViewById(R.id.background);
        viewPager = findViewById(R.id.viewpager);

        contentType = getIntent().getIntExtra("TYPE", -1);
        // A TYPE other than 1, 2 or 3 matches no case below and leaves category null, which
        // finishes at the null check.
        if (contentType == -1) {
            finish();
        }

        categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);

        switch (contentType) {
            case 1: // live
                if (Global.bg_live != null && Global.bg_live.length() > 0) {
                    Glide.with(this)
                            .load(Global.bg_live)
                            .into(backgroundView);
                }
                category = Global.getLiveCatById(categoryId);
                break;
            case 2: // movies
                if (Global.bg_movies != null && Global.bg_movies.length() > 0) {
                    Glide.with(this)
                            .load(Global.bg_movies)
                            .into(backgroundView);
                }
                category = Global.getMovieCatById(categoryId);
                break;
            case 3: // series
                if (Global.bg_series != null && Global.bg_series.length() > 0) {
                    Glide.with(this)
                            .load(Global.bg_series)
                            .into(backgroundView);
                }
                category = Global.getSerieCatById(categoryId);
                break;
        }

        if (category == null) {
            finish();
            return;
        }

        titleView.setText(category.title);
        // The subcategories are copied so that dispatchKeyEvent indexes this list by pager
        // position.
        subcategories.addAll(category.categories);

        // Keeps up to 10 pages on each side alive, so the side previews are not recreated while
        // swiping.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setClipToPadding(false);
        // Each side gets 2/5 of the screen width, leaving the middle fifth for the current page,
        // and clipToPadding false lets neighbours show in the padding. For example, a 1920 px
        // width gives 768 px per side and 384 px in the centre.
        int padding = getResources().getDisplayMetrics().widthPixels * 2 / 5;
        viewPager.setPadding(padding, 0, padding, 0);
        viewPager.setPageTransformer(false, new PagerTransformer());

        // With no subcategories no adapter is set, and the bounds check in dispatchKeyEvent then
        // yields null.
        if (!subcategories.isEmpty()) {
            viewPager.setAdapter(new CategoryPagerAdapter(this, 1));
        }
    }
}
