/*
 * Lists one content type's categories, with TYPE 1 for live, 2 for movies and 3 for series, in a
 * ViewPager that shows neighbouring pages beside the centre one. onCreate fills categoryList with
 * a FAVORITES entry of id 0 when the matching favourites table has a row. It then either appends
 * the cached Global list or starts a CategoryLoadTask, and it attaches the adapter only when the
 * list already has entries. Pressing the centre D-pad key maps the pager's current position to
 * categoryList and opens the screen for that category.
 */
package com.syrerix.BuenoTU;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;

import java.util.ArrayList;

import unnamed.CategoryLoadTask;
import unnamed.CategoryPagerAdapter;
import unnamed.PagerTransformer;

public class MenuActivity extends AppCompatActivity {

    /**
     * Holds the favourites entry first when there is one, then the type's categories;
     * dispatchKeyEvent reads it by pager position.
     */
    public final ArrayList<Category> categoryList = new ArrayList<>();

    public TextView titleView;
    public ImageView backgroundView;
    /**
     * Static, so the pager can be reached without an activity reference; each onCreate replaces
     * it.
     */
    public static ViewPager viewPager;
    public int contentType = -1;


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only key-down of the centre key is handled here; key-up and every other key go to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    int position = viewPager.getCurrentItem();
                    // While the categories load, or when there are none, no category stands at the page.
                    Category category = position < categoryList.size() ? categoryList.get(position) : null;
                    if(category==null) return super.dispatchKeyEvent(event);
                    // A category with no children opens its content screen by type: 1 the live
                    // player, 2 the movie grid, 3 the series screen, and any other type returns
                    // false. A category with children opens SubMenuActivity instead.
                    if(category.categories.isEmpty()){
                        Intent intent;
                        switch (category.type){
                            case 1:
                                intent = new Intent(this, LivePlayer.class);
                                break;
                            case 2:
                                intent = new Intent(this, MovieActivity.class);
                                break;
                            case 3:
                                intent = new Intent(this, SerieActivity.class);
                                break;
                            default: return false;
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // TYPE carries the menu's content type on, and CATEGORY_ID carries the
                        // category; id 0 marks the FAVORITES entry, which MovieActivity reads from
                        // the database instead of Global.
                        intent.putExtra("TYPE", contentType);
                        intent.putExtra("CATEGORY_ID", category.id);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, SubMenuActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("TYPE", contentType);
                        intent.putExtra("CATEGORY_ID", category.id);
                        startActivity(intent);
                    }
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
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
        Intent intent = getIntent();
        contentType = intent.getIntExtra("TYPE", -1);

        switch (contentType){
            case 1: {
                if (Global.bg_live!=null&&Global.bg_live.length()>0){
                    Glide.with(this).load(Global.bg_live).into(backgroundView);
                }
                titleView.setText(R.string.categories_live);
                // Only whether any favourite exists matters, so one row is enough; a count above 0
                // puts FAVORITES at position 0.
                Cursor c = Global.db.database.rawQuery("select * from fav_channel limit 1", null);
                c.moveToFirst();
                if(c.getCount()>0) {
                    Category cat = new Category();
                    cat.id = 0;
                    cat.type = 1;
                    cat.title = "FAVORITES";
                    categoryList.add(cat);
                }
                c.close();
                // An empty cache starts CategoryLoadTask with index 0 for live; otherwise the
                // cached categories follow the favourites. Movies and series below use indexes 1
                // and 2.
                if(Global.liveList.isEmpty()){
                    new CategoryLoadTask(this, 0).execute();
                }else{
                    categoryList.addAll(Global.liveList);
                }
                break;
            }
            case 2: {
                if (Global.bg_movies!=null&&Global.bg_movies.length()>0){
                    Glide.with(this).load(Global.bg_movies).into(backgroundView);
                }
                titleView.setText(R.string.categories_movies);
                Cursor c = Global.db.database.rawQuery("select * from fav_movies limit 1", null);
                c.moveToFirst();
                if(c.getCount()>0) {
                    Category cat = new Category();
                    cat.id = 0;
                    cat.type = 2;
                    cat.title = "FAVORITES";
                    categoryList.add(cat);
                }
                c.close();
                if(Global.movieList.isEmpty()){
                    new CategoryLoadTask(this, 1).execute();
                }else{
                    categoryList.addAll(Global.movieList);
                }
                break;
            }
            case 3: {
                if (Global.bg_series!=null&&Global.bg_series.length()>0){
                    Glide.with(this).load(Global.bg_series).into(backgroundView);
                }
                titleView.setText(R.string.categories_series);
                Cursor c = Global.db.database.rawQuery("select * from fav_series limit 1", null);
                c.moveToFirst();
                if(c.getCount()>0) {
                    Category cat = new Category();
                    cat.id = 0;
                    cat.type = 3;
                    cat.title = "FAVORITES";
                    categoryList.add(cat);
                }
                c.close();
                if(Global.serieList.isEmpty()){
                    new CategoryLoadTask(this, 2).execute();
                }else{
                    categoryList.addAll(Global.serieList);
                }
                break;
            }
            // Any TYPE other than 1, 2 or 3 calls finish, but the pager setup below still runs
            // before the activity closes.
            default: finish();

        }
        // Up to ten pages on each side stay built, and with clipping off the pages beside the
        // centre one stay visible in the padding.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setClipToPadding(false);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Padding each side by two fifths of the width leaves a centre page one fifth wide; at
        // 1920 pixels that is 768 of padding on each side and a 384-pixel page.
        int offset = screenWidth * 2 / 5;
        viewPager.setPadding(offset, 0, offset, 0);

        viewPager.setPageTransformer(false, new PagerTransformer());
        // The adapter is attached here only when the cache or a FAVORITES row has already filled
        // the list.
        if(!categoryList.isEmpty()){
            CategoryPagerAdapter customPagerAdapter = new CategoryPagerAdapter(this, 0);
            viewPager.setAdapter(customPagerAdapter);
        }

    }
}
