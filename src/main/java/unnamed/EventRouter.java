package unnamed;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.navigation.NavigationBarView;

// Forwards a listener event or a navigation selection to the callback chosen by type.
public final class EventRouter implements ListenerSet.Event, NavigationBarView.OnItemSelectedListener {
    /**
     * Selects the callback in invoke: 0, 1 and 2 each pick one collector method, and any other
     * value takes the default branch.
     */
    public final int type;
    /**
     * Must be an AnalyticsListener.EventTime when used as a listener event and a NavController
     * when used as a navigation listener, or the cast throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;

    public EventRouter(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.target, this.flag, (AnalyticsListener) listener);
                break;
            case 1:
                DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime) this.target, this.flag, (AnalyticsListener) listener);
                break;
            case 2:
                DefaultAnalyticsCollector.b((AnalyticsListener.EventTime) this.target, this.flag, (AnalyticsListener) listener);
                break;
            default:
                DefaultAnalyticsCollector.f0((AnalyticsListener.EventTime) this.target, this.flag, (AnalyticsListener) listener);
        }

    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The returned boolean tells the navigation bar whether to show the item as selected.
        return NavigationUI.C(
                (NavController) this.target,
                this.flag,
                item
        );
    }
}
