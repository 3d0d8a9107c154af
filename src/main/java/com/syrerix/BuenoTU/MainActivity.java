/*
 * Builds the home screen: a clock, a background image and message taken from Global, and four menu
 * radio buttons sized from the screen width. Each button gets a MainMenuClickListener with its own
 * index from 0 to 3. The TV button starts checked and focused.
 */
package com.syrerix.BuenoTU;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import unnamed.MainMenuClickListener;

public class MainActivity extends AppCompatActivity {
    public TextClock timeClock;
    public ImageView backgroundView;
    public RadioButton tvButton;
    public RadioButton moviesButton;
    public RadioButton seriesButton;
    public RadioButton configButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        timeClock = findViewById(R.id.time_id);
        TextClock dateClock = findViewById(R.id.date_id);
        // From Lollipop on only the 24-hour pattern HH:mm is given and the 12-hour one is cleared
        // to its default; older versions get both patterns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            timeClock.setFormat12Hour(null);
            timeClock.setFormat24Hour("HH:mm");
        } else {
            timeClock.setFormat12Hour("hh:mm");
            timeClock.setFormat24Hour("kk:mm");
        }
        backgroundView = findViewById(R.id.background);
        // Nothing is loaded when bg_main is null or empty, so the layout's own background stays.
        if (Global.bg_main!=null&&Global.bg_main.length()>0){
            Glide.with(this).load(Global.bg_main).into(backgroundView);
        }
        TextView messageview = findViewById(R.id.main_message);
        messageview.setText(Global.msg);

        tvButton = findViewById(R.id.btn_tv);
        tvButton.setChecked(true);
        moviesButton = findViewById(R.id.btn_movies);
        seriesButton = findViewById(R.id.btn_series);
        configButton = findViewById(R.id.btn_config);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // Each button is a sixth of the screen width and 1.5 times as tall; a 1920-pixel-wide
        // screen gives 320 by 480.
        int itemWidth = screenWidth/6;

        ViewGroup.LayoutParams params1 = tvButton.getLayoutParams();
        params1.width = itemWidth;
        params1.height = itemWidth*3/2;
        tvButton.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = moviesButton.getLayoutParams();
        params2.width = itemWidth;
        params2.height = itemWidth*3/2;
        moviesButton.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = seriesButton.getLayoutParams();
        params3.width = itemWidth;
        params3.height = itemWidth*3/2;
        seriesButton.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = configButton.getLayoutParams();
        params4.width = itemWidth;
        params4.height = itemWidth*3/2;
        configButton.setLayoutParams(params4);

        tvButton.setOnClickListener(new MainMenuClickListener(this, 0));
        moviesButton.setOnClickListener(new MainMenuClickListener(this, 1));
        seriesButton.setOnClickListener(new MainMenuClickListener(this, 2));
        configButton.setOnClickListener(new MainMenuClickListener(this, 3));

        // Focus starts on the TV button, which is also the one checked above, so D-pad navigation
        // begins there.
        tvButton.requestFocus();
    }

}
