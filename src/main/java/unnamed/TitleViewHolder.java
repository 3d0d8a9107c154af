/*
 * Looks up the title TextView of a row view once and keeps it for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syrerix.BuenoTU.R;

public final class TitleViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        this.titleView = view.findViewById(R.id.title);
    }
}
