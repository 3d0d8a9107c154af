/*
 * Static renderer-invalidation callback that ignores the listener and the renderer and does
 * nothing.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public abstract class TrackSelectorListeners {
    public static void notifyRendererInvalidated(TrackSelector.InvalidationListener invalidationListener, Renderer renderer) {
    }
}
