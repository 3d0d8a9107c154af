package unnamed;

/**
 * A player Fragment as the player screens drive it: open a URL, then control the playback. What
 * the engine reports goes to the listener.
 */
public interface VideoPlayer {
    void open(int type, String url);

    void onResume();

    void setListener(PlayerReadyCallback listener);

    void seekTo(long ms);

    long getPosition();

    boolean isPlaying();

    void play();

    void pause();

    void stop();

    void setDisplaySize(int width, int height);
}
