/*
 * Plays the episodes of one series in a full-screen activity with a left menu of seasons and
 * episodes and an auto-hiding info bar. onCreate checks the intent extras and resolves the series
 * from the in-memory category tree or from the favourites database. It then fills the episode
 * list, either directly or through a LoadTask when the series has no episodes loaded yet. Choosing
 * an episode ends in playEpisode, which swaps a fresh player fragment into the video container and
 * records selectedEpisode. The remote keys in onKeyDown and the back handling then share that
 * index, the player and the visibility of leftMenu and infoBar as their state.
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
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.model.Category;
import com.syrerix.BuenoTU.model.Episode;
import com.syrerix.BuenoTU.model.Season;
import com.syrerix.BuenoTU.model.Serie;

import java.util.ArrayList;

import unnamed.PlayerKeyListener;
import unnamed.SeasonAdapter;
import unnamed.PlayerTouchListener;
import unnamed.PlayerGestureListener;
import unnamed.LoadTask;
import unnamed.TextFormat;
import unnamed.EpisodeAdapter;
import unnamed.VideoPlayer;
import unnamed.PlayerClickListener;
import unnamed.PlayerSeekListener;
import unnamed.PlayerReadyCallback;
import unnamed.PlayerHideTimer;
import unnamed.ListItemClickListener;

public class EpisodePlayer extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until the first playEpisode call; the handlers that touch it check for null before use.
     */
    public VideoPlayer player;
    public Serie serie;
    /**
     * Must be 3 for this screen, and is passed unchanged to player.open.
     */
    public int type = -1;
    /**
     * -1 marks a missing SERIE_ID extra.
     */
    public int serieId = -1;

    public FrameLayout videoContainer;
    public ListView episodeList, seasonList;
    public LinearLayout leftMenu, infoBar;
    public EpisodeAdapter episodeAdapter;
    public SeasonAdapter seasonAdapter;
    public ImageView playButton;
    public TextView currentTimeText, durationText, titleText, episodeName;
    public SeekBar progressBar;
    public ImageView logoImage;
    /**
     * Filled by loadSeasons, which puts a synthetic ALL entry with number 0 first.
     */
    public final ArrayList<Season> seasons = new ArrayList<Season>();
    /**
     * This is the timer that showInfoBar and hideInfoBar cancel and restart; hideTimer further
     * down is a separate instance with a different last argument.
     */
    public PlayerHideTimer autoHideTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing TYPE (-1) or any value other than 3 leads to finish().
        this.type = getIntent().getIntExtra("TYPE", -1);
        if (this.type != 3) {
            finish();
        }
        this.serieId = getIntent().getIntExtra("SERIE_ID", -1);
        if (this.serieId == -1) {
            finish();
        }
        // CATEGORY_ID selects the lookup: a positive id walks Global.serieList, 0 means the
        // favourites database, and a negative value (including a missing extra) calls finish().
        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);
        Category category = null;
        if (categoryId > 0) {
            category = Global.getSerieCatById(categoryId);
            if (category == null) {
                finish();
                return;
            }
            // An optional SUBCATEGORY_ID narrows the category before the series is looked up in
            // it; an unknown id finishes the activity.
            int subcategoryId = getIntent().getIntExtra("SUBCATEGORY_ID", -1);
            if (subcategoryId != -1) {
                category = category.getCategoryById(subcategoryId);
                if (category == null) {
                    finish();
                    return;
                }
            }
            this.serie = category.getSerieById(this.serieId);
        } else if (categoryId == 0) {
            this.serie = Global.db.getFavoriteSerie(this.serieId);
        } else {
            finish();
        }
        // Each lookup path above can leave serie null, so this check guards all of the view setup
        // below, which dereferences it.
        if (this.serie == null) {
            finish();
            return;
        }
        setContentView(R.layout.episode_player);
        videoContainer = findViewById(R.id.videoContainer);
        leftMenu = findViewById(R.id.left_menu);
        episodeList = findViewById(R.id.list_episode);
        seasonList = findViewById(R.id.list_season);
        infoBar = findViewById(R.id.info_bar);

        currentTimeText = findViewById(R.id.tvVideoCurrent);
        currentTimeText.setText("");

        durationText = findViewById(R.id.tvVideoDuration);
        durationText.setText("");
        progressBar = findViewById(R.id.sbPlayerProgress);
        progressBar.setProgress(0);

        titleText = findViewById(R.id.title);

        episodeName = findViewById(R.id.episode_name);

        logoImage = findViewById(R.id.episode_logo);
        Glide.with(this).load(this.serie.image).into(this.logoImage);

        autoHideTimer = new PlayerHideTimer(this, 3000, 0);

        titleText.setText(this.serie.title);

        this.episodeAdapter = new EpisodeAdapter(this);
        // With no episodes cached on the series, LoadTask(this, 0) is started instead; in that
        // branch no episode items and no season adapter are set here.
        if (this.serie.episodes.isEmpty()) {
            LoadTask task = new LoadTask(this, 0);
            task.execute();
        } else {
            // Episodes are copied into the adapter before loadSeasons, which reads serie.episodes
            // directly.
            this.episodeAdapter.items.addAll(this.serie.episodes);
            this.loadSeasons();
        }
        episodeList.setAdapter(this.episodeAdapter);
        episodeList.requestFocus();
        // Each listener class gets a distinct integer argument per target view:
        // ListItemClickListener has 0 for episodes and 1 for seasons, and PlayerKeyListener has
        // the reverse; LivePlayer uses 2 for its channel list.
        episodeList.setOnItemClickListener(new ListItemClickListener(this, 0));
        seasonList.setOnItemClickListener(new ListItemClickListener(this, 1));

        seasonList.setOnKeyListener(new PlayerKeyListener(this, 0));
        episodeList.setOnKeyListener(new PlayerKeyListener(this, 1));
        // Starts with the menu open and the info bar hidden; onKeyDown and onBackPressed toggle
        // these two views against each other.
        leftMenu.setVisibility(View.VISIBLE);
        infoBar.setVisibility(View.GONE);
        videoContainer.setOnClickListener(new PlayerClickListener(this, 2));

        volumeBrightnessView = findViewById(R.id.operation_volume_brightness);
        operationPercent = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);

        // These music-stream values are read once at creation, and no code here refreshes them.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Overrides the field's initial -1 with 0.5 before the gesture listener is created.
        brightness = 0.5f;
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 0));
        hideTimer = new PlayerHideTimer(this, 1500, 1);
        videoContainer.setOnTouchListener(new PlayerTouchListener(this, 0));

        findViewById(R.id.btnPrev).setOnClickListener(new PlayerClickListener(this, 3));
        findViewById(R.id.btnNext).setOnClickListener(new PlayerClickListener(this, 0));

        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new PlayerClickListener(this, 1));

        progressBar.setOnSeekBarChangeListener(new PlayerSeekListener(this, 0));

        // Runs after episodeList.requestFocus above, so it is the last focus request made during
        // creation.
        leftMenu.requestFocus();
    }

    /**
     * Looks the episode up by adapter position, so position must be a valid index into
     * episodeAdapter.items. Each call takes a new player from Global.getPlayer and replaces
     * whatever fragment sits in videoContainer, so the previous player fragment is removed rather
     * than reused.
     */
    public final void playEpisode(int position) {
        Episode episode = (Episode) this.episodeAdapter.items.get(position);
        if (episode == null) {
            return;
        }
        this.player = Global.getPlayer();
        this.player.setListener(new PlayerReadyCallback(this, 0));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.videoContainer, (Fragment)this.player);
        transaction.commit();
        // The stream address comes from the native Global.getEpisodeLink for the episode id; open
        // is called right after commit(), which only schedules the fragment transaction.
        this.player.open(this.type, Global.getEpisodeLink(episode.id));
        this.player.onResume();
        this.episodeName.setText(episode.title);
        // Set last; onKeyDown steps up and down from this index.
        this.selectedEpisode = position;
    }

    /**
     * Stays -1 until an episode has played; DPAD_UP ignores the key while it is -1.
     */
    public int selectedEpisode = -1;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int key = event.getKeyCode();
        switch (key) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (this.player != null && !this.player.isPlaying()) {
                    this.player.play();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (this.player != null && this.player.isPlaying()) {
                    this.player.pause();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (this.player != null && this.player.isPlaying()) {
                    this.player.stop();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up switches to the next episode in the list.
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    if (this.selectedEpisode != -1) {
                        int count = episodeList.getCount();
                        // Example: with 10 episodes and selectedEpisode 9, position 10 fails the
                        // bound, so nothing new plays but the info bar is still shown.
                        int position = this.selectedEpisode + 1;
                        if (position < count) {
                            episodeList.setSelection(position);
                            episodeList.setItemChecked(position, true);
                            playEpisode(position);
                        }
                        showInfoBar(true);
                    }
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down switches to the previous episode in the list.
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    // Works only from index 1 upward, so the first episode never steps below 0;
                    // unlike DPAD_UP, the bar is shown only when the episode changed.
                    if (this.selectedEpisode > 0) {
                        int position2 = this.selectedEpisode - 1;
                        episodeList.setSelection(position2);
                        episodeList.setItemChecked(position2, true);
                        playEpisode(position2);
                        showInfoBar(true);
                    }
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    if (player != null) {
                        // Left and right seek 15000 back or forward from getPosition() while the
                        // menu is hidden; the value goes to seekTo without clamping here.
                        player.seekTo(player.getPosition() - 15000);
                        showInfoBar(true);
                    }
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    if (player != null) {
                        player.seekTo(player.getPosition() + 15000);
                        showInfoBar(true);
                    }
                }
                return true;
            // Centre toggles playback even while the menu is open; pausing shows the bar with
            // autoHide false, so no hide timer is started.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (this.player != null) {
                    if (this.player.isPlaying()) {
                        this.player.pause();
                        showInfoBar(false);
                    } else {
                        this.player.play();
                        showInfoBar(true);
                    }
                }
                return true;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MENU:
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    leftMenu.setVisibility(View.GONE);
                    showInfoBar(true);
                } else {
                    this.hideInfoBar();
                    leftMenu.setVisibility(View.VISIBLE);
                    // Re-selecting the checked rows scrolls both lists back to the current season
                    // and episode when the menu reopens.
                    seasonList.setSelection(seasonList.getCheckedItemPosition());
                    episodeList.setSelection(episodeList.getCheckedItemPosition());
                    episodeList.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_INFO:
                leftMenu.setVisibility(View.GONE);
                showInfoBar(true);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Scans serie.episodes once and adds a Season whenever an episode's season number is higher
     * than any seen so far. Example: seasons 1,1,2,3,3 yield ALL, then 1, 2 and 3, with titles
     * built by TextFormat.concat from "S " and the number. A lower number after a higher one, as
     * in 2 then 1, adds nothing, so every season appears only when episodes arrive in ascending
     * season order. It appends to seasons without clearing it, so it expects to run once.
     */
    public final void loadSeasons() {
        int count = 0;
        Season season = new Season();
        season.number = 0;
        season.title = "ALL";
        this.seasons.add(season);
        for (int i = 0; i < this.serie.episodes.size(); i++) {
            Episode episode = this.serie.episodes.get(i);
            if (episode.season > count) {
                count = episode.season;
                season = new Season();
                season.number = episode.season;
                season.title = TextFormat.concat("S ", count);
                this.seasons.add(season);
            }
        }
        this.seasonAdapter = new SeasonAdapter(this);
        this.seasonAdapter.items.addAll(this.seasons);
        seasonList.setAdapter(this.seasonAdapter);
        // The ALL row starts out checked.
        seasonList.setSelection(0);
        seasonList.setItemChecked(0, true);
    }

    /**
     * Cancels autoHideTimer before anything else, so a call with autoHide false, or one made while
     * the player is not playing, leaves no timer started by this method. The bar appears only once
     * a player exists.
     */
    public final void showInfoBar(boolean autoHide) {
        autoHideTimer.cancel();
        if (this.player != null) {
            infoBar.setVisibility(View.VISIBLE);
            if (autoHide && this.player != null && this.player.isPlaying()) {
                autoHideTimer.start();
            }
        }
    }

    /**
     * Hides the bar at once and cancels the timer that showInfoBar may have started.
     */
    public final void hideInfoBar() {
        autoHideTimer.cancel();
        infoBar.setVisibility(View.GONE);
    }

    /**
     * While a player exists, back peels off overlays one at a time: an open menu closes and the
     * info bar appears, then a visible bar hides, and only with both gone does the activity get
     * the default back handling. Before any episode has played, back goes straight to the default.
     */
    @Override
    public final void onBackPressed() {
        if (this.player != null) {
            if (leftMenu.getVisibility() == View.VISIBLE) {
                leftMenu.setVisibility(View.GONE);
                showInfoBar(true);
            } else if (infoBar.getVisibility() == View.VISIBLE) {
                hideInfoBar();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    public AudioManager audioManager;
    public PlayerHideTimer hideTimer;
    public GestureDetector gestureDetector;
    public float brightness = -1.0f;
    /**
     * Both come from the music stream in onCreate.
     */
    public int savedVolume = -1, maxVolume;

    public View volumeBrightnessView;
    public ImageView operationPercent;
    public ImageView operationBackground;
}
