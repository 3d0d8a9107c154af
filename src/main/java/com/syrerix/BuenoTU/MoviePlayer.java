/*
 * Plays one movie full screen. onCreate resolves the movie from intent extras: TYPE must be 2,
 * MOVIE_ID is required, and CATEGORY_ID selects either a movie category (optionally narrowed by
 * SUBCATEGORY_ID) or, when it is 0, the favorites in Global.db. It then embeds the shared
 * VideoPlayer fragment from Global, opens the movie's link and wires the click, touch, gesture and
 * seek listeners, each of which receives this activity. showInfoBar reveals the info bar and
 * restarts its 5-second HideTimer. Every seek, toggle and info key in onKeyDown goes through
 * showInfoBar so the bar stays up while the user interacts.
 */
package com.syrerix.BuenoTU;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Movie;

import unnamed.HideTimer;
import unnamed.MovieClickListener;
import unnamed.PlayerGestureListener;
import unnamed.PlayerReadyCallback;
import unnamed.PlayerSeekListener;
import unnamed.PlayerTouchListener;
import unnamed.VideoPlayer;

public class MoviePlayer extends AppCompatActivity {

    public static final int NONE = 0;

    public VideoPlayer player;
    public GestureDetector gestureDetector;
    public HideTimer infoBarTimer;
    public HideTimer gestureHideTimer;
    public TextView currentTimeView;
    public TextView durationView;
    public TextView movieNameView;
    public ImageView movieLogo;
    public LinearLayout infoBar;
    public SeekBar progressSeekBar;
    public ImageView playButton;
    public Movie movie;
    public FrameLayout videoContainer;
    public View volumeBrightnessView;
    public ImageView operationPercentIcon;
    public ImageView operationBackground;
    public AudioManager audioManager;
    public int maxVolume;
    /**
     * Stays -1 until onCreate reads the music stream volume.
     */
    public int currentVolume = -1;
    /**
     * Stays -1 until onCreate sets it to 0.5f.
     */
    public float brightness = -1;
    public int contentType = -1;
    public int movieId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same TYPE value is later passed to player.open, so only the movie code 2 reaches the
        // player.
        contentType = getIntent().getIntExtra("TYPE", -1);
        if (contentType != 2) {
            finish();
        }

        movieId = getIntent().getIntExtra("MOVIE_ID", -1);
        if (movieId == -1) {
            finish();
        }	

        // A positive id reads a Global movie category, 0 reads the favorites table, and a negative
        // or missing id finishes. For example, CATEGORY_ID 0 with MOVIE_ID 42 fetches favorite 42
        // from Global.db.
        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        if (categoryId > 0) {
            Category category = Global.getMovieCatById(categoryId);
            if (category != null) {
                int subCategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
                if (subCategoryId != -1) {
                    Category subcategory = category.getCategoryById(subCategoryId);
                    if (subcategory != null) {
                        category = subcategory;
                    } else {
                        finish();
                    }
                }
                movie = category.getMovieById(movieId);
            } else {
                finish();
            }
        } else if (categoryId == 0) {
            movie = Global.db.getFavoriteMovie(movieId);
        } else {
            finish();
        }

        // movie is still null if any lookup above failed; returning before setContentView means no
        // views or player are set up in that case.
        if (movie == null) {
            finish();
            return;
        }

        setContentView(R.layout.movie_player);

        videoContainer = findViewById(R.id.videoContainer);
        infoBar = findViewById(R.id.info_bar);
        currentTimeView = findViewById(R.id.tvVideoCurrent);
        // Time labels and progress start empty until the player reports values.
        currentTimeView.setText("");
        durationView = findViewById(R.id.tvVideoDuration);
        durationView.setText("");
        progressSeekBar = findViewById(R.id.sbPlayerProgress);
        progressSeekBar.setProgress(0);
        movieNameView = findViewById(R.id.movie_name);
        movieLogo = findViewById(R.id.movie_logo);

        // The 5000 ms timer hides the info bar. Its last argument, 0, tells it apart from
        // gestureHideTimer, which uses 1.
        infoBarTimer = new HideTimer(this, 5000L, 0);
        movieNameView.setText(movie.title);
        Glide.with(this)
                .load(movie.image)
                .into(movieLogo);
        // The second argument, 0 to 3, tells the MovieClickListener instances apart: video
        // container, play, previous and next.
        videoContainer.setOnClickListener(new MovieClickListener(this, 0));
        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new MovieClickListener(this, 1));

        // The cast to Fragment below requires the Global player to be a Fragment, otherwise a
        // ClassCastException is thrown.
        player = Global.getPlayer();

        // commit only schedules the transaction, so open and onResume below may run before the
        // fragment is attached to videoContainer.
        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.videoContainer, (Fragment)player)
                .commit();

        // The stream URL comes from Global by movie id rather than from the Movie object.
        player.open(contentType, Global.getMovieLink(movie.id));
        player.onResume();
        player.setListener(new PlayerReadyCallback(this, 1));


        volumeBrightnessView = findViewById(R.id.operation_volume_brightness);
        operationPercentIcon = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The range and current level of STREAM_MUSIC are read once here. Later changes made
        // elsewhere are not reflected in these fields.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = 0.5f;

        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 2));
        // A 1.5 s timer, variant 1, for the volume and brightness overlay views found above.
        gestureHideTimer = new HideTimer(this, 1500L, 1);

        videoContainer.setOnTouchListener(new PlayerTouchListener(this, 2));

        findViewById(R.id.btnPrev).setOnClickListener(new MovieClickListener(this, 2));
        findViewById(R.id.btnNext).setOnClickListener(new MovieClickListener(this, 3));

        progressSeekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this, 1));

        // Shown once at start, so the bar appears and then hides after the timer runs out.
        showInfoBar();
    }

    /**
     * Cancelling before starting restarts the countdown, so repeated calls keep the bar visible
     * until 5 s after the last one.
     */
    public final void showInfoBar() {
        infoBarTimer.cancel();
        infoBar.setVisibility(View.VISIBLE);
        infoBarTimer.start();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int code = event.getKeyCode();

        if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Jumps 15000 ms back. From position 10000 the target is -5000, because no clamping is
            // done here.
            player.seekTo(player.getPosition() - 15000L);
            showInfoBar();
            return true;
        } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
            player.seekTo(player.getPosition() + 15000L);
            showInfoBar();
            return true;
        } else if (code == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Center toggles playback, whereas the dedicated media keys below only act when the
            // state differs and leave the info bar alone.
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
            showInfoBar();
            return true;
        } else if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_INFO) {
            showInfoBar();
            return true;
        } else if (code == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.stop();
            }
            return true;
        } else if (code == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (player.isPlaying()) {
                player.pause();
            }
            return true;
        } else if (code == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (!player.isPlaying()) {
                player.play();
            }
            return true;
        }

        // Any other key, including back, keeps the default activity handling.
        return super.onKeyDown(keyCode, event);
    }
}
