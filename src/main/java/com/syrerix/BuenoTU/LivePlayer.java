/*
 * Shows the live channels of one category, or the favourite channels, in a list beside a
 * full-screen video area with an auto-hiding info bar of programme-guide data. onCreate checks the
 * intent and fills the channel adapter from memory, from a BackgroundLoadTask or from the
 * fav_channel table. It plays the first channel when the list is not empty. playChannel puts a
 * fresh player fragment in the video container and fills the info bar. onKeyDown moves through the
 * list and toggles between the menu and the info bar, going by the list's own selection.
 */
package com.syrerix.BuenoTU;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Channel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.PlayerKeyListener;
import unnamed.PlayerTouchListener;
import unnamed.PlayerGestureListener;
import unnamed.ChannelAdapter;
import unnamed.ChannelHideTimer;
import unnamed.ChannelLongClickListener;
import unnamed.ChannelClickListener;
import unnamed.VideoPlayer;
import unnamed.ListItemClickListener;
import unnamed.BackgroundLoadTask;

public class LivePlayer extends AppCompatActivity {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Stays null until playChannel runs; showInfoBar does nothing without it.
     */
    public VideoPlayer player = null;
    public FrameLayout videoContainer;
    public LinearLayout leftMenu, infoBar;
    public ListView channelList;
    public TextView categoryName, channelName, channelIndex;
    public ImageView channelLogo;
    /**
     * Must be 1 for this screen, and is passed unchanged to player.open.
     */
    public int type;
    /**
     * Written by playChannel; the key handler reads the list's selected position instead of this
     * field.
     */
    public int selectedChannel = -1;
    public ChannelAdapter channelAdapter;
    /**
     * This is the timer that showInfoBar and the menu key cancel and restart; hideTimer and the
     * timer started at the end of onCreate are separate instances with other codes.
     */
    public ChannelHideTimer autoHideTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_player);

        videoContainer = findViewById(R.id.videoContainer);
        leftMenu = findViewById(R.id.left_menu);
        channelList = findViewById(R.id.list_chn);
        infoBar = findViewById(R.id.info_bar);

        categoryName = findViewById(R.id.cat_name);
        channelName = findViewById(R.id.chn_name);
        channelIndex = findViewById(R.id.chn_index);
        channelLogo = findViewById(R.id.chn_logo);

        this.autoHideTimer = new ChannelHideTimer(this, 3500, 500, 0);


        this.channelAdapter = new ChannelAdapter(this);
        // Any TYPE other than 1, including a missing extra, calls finish().
        this.type = this.getIntent().getIntExtra("TYPE", -1);
        if (type != 1) {
            finish();
        }
        // A positive CATEGORY_ID walks Global.liveList with an optional SUBCATEGORY_ID, 0 loads
        // the favourites, and any other value calls finish().
        int categoryId = this.getIntent().getIntExtra("CATEGORY_ID", -1);
        Category category = null;
        if (categoryId > 0) {
            category = Global.getLiveCatById(categoryId);
            if (category == null) {
                finish();
                return;
            }
            int subcategoryId = this.getIntent().getIntExtra("SUBCATEGORY_ID", -1);
            if (subcategoryId != -1) {
                category = category.getCategoryById(subcategoryId);
                if (category == null) {
                    finish();
                    return;
                }
            }
            this.categoryName.setText(category.title);
            // Channels not yet loaded into the category go to BackgroundLoadTask, which receives
            // the category; no items are added to the adapter in this branch.
            if (category.channels.isEmpty()) {
                BackgroundLoadTask task = new BackgroundLoadTask(this, category);
                task.execute();
            } else {
                this.channelAdapter.items.addAll(category.channels);
            }
        } else if (categoryId == 0) {
            this.categoryName.setText(R.string.favorites_live);
            // Favourite channels come from the local database.
            ArrayList<Channel> favorites = new ArrayList<Channel>();
            // Only id, title and image are read from each row. The loop runs getCount() times,
            // advancing the cursor once per row, and the cursor is closed before the rows reach
            // the adapter.
            Cursor cursor = Global.db.database.rawQuery("select * from fav_channel", null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                Channel channel = new Channel();
                channel.id = cursor.getInt(cursor.getColumnIndex("id"));
                channel.title = cursor.getString(cursor.getColumnIndex("title"));
                channel.image = cursor.getString(cursor.getColumnIndex("image"));
                favorites.add(channel);
                cursor.moveToNext();
            }
            cursor.close();
            channelAdapter.items.addAll(favorites);
        } else {
            finish();
        }
        channelList.setAdapter(channelAdapter);
        // ListItemClickListener and PlayerKeyListener get code 2 here, distinct from the 0 and 1
        // used by EpisodePlayer.
        channelList.setOnItemClickListener(new ListItemClickListener(this, 2));
        channelList.setOnKeyListener(new PlayerKeyListener(this, 2));
        channelList.setOnItemLongClickListener(new ChannelLongClickListener(this));
        videoContainer.setOnClickListener(new ChannelClickListener(this, 0));

        volumeBrightnessView = findViewById(R.id.operation_volume_brightness);
        operationPercent = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        brightness = 0.5f;
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 1));
        hideTimer = new ChannelHideTimer(this, 1500, 500, 1);
        videoContainer.setOnTouchListener(new PlayerTouchListener(this, 1));

        leftMenu.setVisibility(View.VISIBLE);
        infoBar.setVisibility(View.GONE);
        channelList.requestFocus();
        // With at least one channel, row 0 is checked, scrolled into view and played straight
        // away.
        if (! channelAdapter.items.isEmpty()) {
            channelList.setSelection(0);
            channelList.setItemChecked(0, true);
            channelList.smoothScrollToPositionFromTop(0, 0, 100);
            playChannel(0);
        }
        ChannelHideTimer timer = new ChannelHideTimer(this, 300, 300, 2);
        timer.start();
    }

    /**
     * Returns early on an empty list; otherwise position must index channelAdapter.items. Each
     * call takes a new player from Global.getPlayer and replaces the fragment in videoContainer.
     * It then fills the info bar: the index shown is 1-based, the logo falls back to
     * R.drawable.logo when Glide fails, and the guide rows are filled or blanked.
     */
    public final void playChannel(int position) {
        if (this.channelAdapter.items.isEmpty()) {
            return;
        }
        Channel channel = (Channel) this.channelAdapter.items.get(position);
        if (channel == null) {
            return;
        }
        this.player = Global.getPlayer();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.videoContainer, (Fragment)this.player);
        transaction.commit();
        // The link comes from the native Global.getLiveLink for the channel id; open follows
        // commit(), which only schedules the fragment change.
        this.player.open(this.type, Global.getLiveLink(channel.id));
        this.player.onResume();
        // Position 0 is shown as 1.
        this.channelIndex.setText(String.valueOf(position + 1));
        this.channelName.setText(channel.title);
        Glide.with(this).load(channel.image).error(R.drawable.logo).into(this.channelLogo);
        this.selectedChannel = position;
        // Guide times are epoch seconds, as the multiplication by 1000 for Date and the comparison
        // with currentTimeMillis()/1000 show. A programme counts only when its start is positive
        // and its end is after its start.
        if (channel.start_current > 0 && channel.end_current > channel.start_current) {
            ProgressBar progressBar = findViewById(R.id.epg_progress);
            progressBar.setProgress(0);

            TextView textView1 = findViewById(R.id.epg_current_title);
            textView1.setText(channel.current);

            TextView currentTime = findViewById(R.id.epg_current_time);
            currentTime.setText(this.timeFormat.format(new Date(channel.start_current * 1000L)));

            TextView currentDelay = findViewById(R.id.epg_current_delay);
            currentDelay.setText(this.timeFormat.format(new Date(channel.end_current * 1000L)));

            int percent = 0;
            // Despite its name, mills holds the current time in seconds.
            long mills = System.currentTimeMillis() / 1000L;
            if (mills >= channel.start_current) {
                if (mills >= channel.end_current) {
                    percent = 100;
                } else {
                    long totalMills = channel.end_current - channel.start_current;
                    if (totalMills > 0) {
                        // Multiplying by 100 before dividing keeps the integer result: start 1000,
                        // end 4600 and now 2800 give 100*1800/3600 = 50, whereas dividing first
                        // would give 0. Before the start the bar stays at 0, and from the end on
                        // it is 100.
                        percent = (int) ((100L * (mills - channel.start_current)) / totalMills);
                    }
                }
            }
            progressBar.setProgress(percent);
        } else {
            ProgressBar progressBar = findViewById(R.id.epg_progress);
            progressBar.setProgress(0);
            TextView textView = findViewById(R.id.epg_current_title);
            textView.setText("No epg available");
            TextView currentTime = findViewById(R.id.epg_current_time);
            currentTime.setText("");
            TextView currentDelay = findViewById(R.id.epg_current_delay);
            currentDelay.setText("");
        }
        // The next programme uses the same validity rule but has no progress bar; invalid times
        // blank all three fields.
        if (channel.start_next > 0 && channel.end_next > channel.start_next) {
            TextView nextTitle = findViewById(R.id.epg_next_title);
            nextTitle.setText(channel.next);
            TextView nextTime = findViewById(R.id.epg_next_time);
            nextTime.setText(this.timeFormat.format(new Date(channel.start_next * 1000L)));
            TextView nextDelay = findViewById(R.id.epg_next_delay);
            nextDelay.setText(this.timeFormat.format(new Date(channel.end_next * 1000L)));
        } else {
            TextView nextTitle = findViewById(R.id.epg_next_title);
            nextTitle.setText("");
            TextView nextTime = findViewById(R.id.epg_next_time);
            nextTime.setText("");
            TextView nextDelay = findViewById(R.id.epg_next_delay);
            nextDelay.setText("");
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int key = event.getKeyCode();
        switch (key) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up switches to the next channel in the list.
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    int count = channelList.getCount();
                    // getSelectedItemPosition() returns -1 (INVALID_POSITION) when nothing is
                    // selected, so up then plays row 0; at the last row nothing changes, but the
                    // bar is shown again.
                    int position = channelList.getSelectedItemPosition() + 1;
                    if (position < count) {
                        channelList.setSelection(position);
                        channelList.setItemChecked(position, true);
                        channelList.smoothScrollToPositionFromTop(position, 0, 100);
                        playChannel(position);
                    }
                    showInfoBar();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down switches to the previous channel in the list.
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    int position2 = channelList.getSelectedItemPosition();
                    // At row 0, or with no selection, down changes nothing and only shows the bar.
                    if (position2 > 0) {
                        position2--;
                        channelList.setSelection(position2);
                        channelList.setItemChecked(position2, true);
                        channelList.smoothScrollToPositionFromTop(position2, 0, 100);
                        playChannel(position2);
                    }
                    showInfoBar();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    leftMenu.setVisibility(View.GONE);
                    showInfoBar();
                } else {
                    // Reopening the menu cancels the hide timer and hides the bar directly instead
                    // of going through a helper.
                    autoHideTimer.cancel();
                    infoBar.setVisibility(View.GONE);
                    leftMenu.setVisibility(View.VISIBLE);
                    leftMenu.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_INFO:
                leftMenu.setVisibility(View.GONE);
                showInfoBar();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels the hide timer first. Only when a player exists does it pass the screen's pixel size
     * to the player, close the menu, show the bar and start the timer. Unlike EpisodePlayer, the
     * timer starts whether or not playback is running.
     */
    public final void showInfoBar() {
        autoHideTimer.cancel();
        if (this.player != null) {
            this.player.setDisplaySize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            leftMenu.setVisibility(View.GONE);
            infoBar.setVisibility(View.VISIBLE);
            autoHideTimer.start();
        }
    }

    /**
     * Uses the device's default locale and time zone for the 24-hour guide times.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public AudioManager audioManager;
    public ChannelHideTimer hideTimer;
    public GestureDetector gestureDetector;
    /**
     * Replaced by 0.5 in onCreate.
     */
    public float brightness = -1;
    public int savedVolume = -1;
    public int maxVolume;

    public View volumeBrightnessView;
    public ImageView operationPercent;
    public ImageView operationBackground;
}
