/*
 * Static wrappers around AccessibilityNodeInfo: one removes a view from a node's children, the
 * other obtains collection info for a node.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompat {
    public static boolean removeChildView(View parent, AccessibilityNodeInfo info) {
        return info.removeChild(parent);
    }

    public static AccessibilityNodeInfo.CollectionInfo obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierachical) {
        // The arguments are reordered because the platform obtain takes the hierarchical flag
        // before the selection mode.
        return AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierachical, selectionMode);
    }
}
