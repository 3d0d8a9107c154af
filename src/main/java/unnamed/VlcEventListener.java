/*
 * Listener that can be registered on a libVLC MediaPlayer without reacting to anything.
 */
package unnamed;

import org.videolan.libvlc.MediaPlayer;

public final class VlcEventListener implements MediaPlayer.EventListener {
    @Override
    public final void onEvent(MediaPlayer.Event event) {
        // Player events are ignored.
    }
}
