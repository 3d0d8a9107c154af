/*
 * Base BaseAdapter for the player menu lists. Subclasses fill items and say how to read a title
 * through titleOf. The row view is inflated once and reused with a TitleViewHolder kept in its
 * tag. The id of a row is its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrerix.BuenoTU.R;

import java.util.ArrayList;

/**
 * The rows of the players' menu lists: one title each, through TitleViewHolder.
 */
public abstract class TitleListAdapter extends BaseAdapter {
    /**
     * Raw list shared with subclasses. Its contents must match the casts in their titleOf.
     */
    public final ArrayList items = new ArrayList();

    public abstract String titleOf(int position);

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so inflation and the holder lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            convertView.setTag(new TitleViewHolder(convertView));
        }
        ((TitleViewHolder) convertView.getTag()).titleView.setText(titleOf(position));
        return convertView;
    }
}
