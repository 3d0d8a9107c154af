/*
 * Provides content text for a player notification, but always returns null, so no text is shown.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public abstract class NotificationDescriptions {
    public static CharSequence getContentText(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }
}
