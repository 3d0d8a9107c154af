/*
 * Shows account and device details taken from Global (code, expiry, MAC, serial number) plus the
 * device model. It offers two spinners: the player choice and the number of movies per line. Each
 * spinner's selection starts from the current Global value and is handled by
 * SpinnerSelectListener, mode 0 or 1. The disconnect button uses ChannelClickListener mode 3.
 */
package com.syrerix.BuenoTU;

import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.Arrays;

import unnamed.ChannelClickListener;
import unnamed.SpinnerSelectListener;

public class SettingsActivity extends AppCompatActivity {

    public Spinner spinner;
    public ImageView backgroundView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        backgroundView = findViewById(R.id.background);

        if (Global.bg_settings != null && Global.bg_settings.length() > 0) {
            Glide.with(this)
                    .load(Global.bg_settings)
                    .into(backgroundView);
        }

        ((TextView)findViewById(R.id.cfg_code)).setText(Global.code);
        ((TextView)findViewById(R.id.cfg_expire)).setText(Global.expire);
        ((TextView)findViewById(R.id.cfg_mac)).setText(Global.mac);
        ((TextView)findViewById(R.id.cfg_sn)).setText(Global.sn);
        ((TextView)findViewById(R.id.cfg_model)).setText(Build.MODEL);

        spinner = findViewById(R.id.spinner_player);

        ArrayAdapter<String> playerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getResources().getStringArray(R.array.players)));

        spinner.setAdapter(playerAdapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(0));
        // Global.player is used directly as a list index, so it must fall within R.array.players.
        spinner.setSelection(Global.player);

        // The spinner field is reused, so after onCreate it refers to the movies-per-line spinner.
        spinner = findViewById(R.id.spinner_movies);

        ArrayAdapter<String> moviesAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getResources().getStringArray(R.array.movies_per_line)));

        spinner.setAdapter(moviesAdapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(1));
        // The index is spanCount minus 4, so the first entry means 4 per line. For example,
        // spanCount 6 selects index 2.
        spinner.setSelection(Global.spanCount - 4);

        findViewById(R.id.cfg_disconnect).setOnClickListener(new ChannelClickListener(this, 3));
    }
}
