/*
 * Binds the grid's rows. Each row shows an item's title and a Glide-loaded image, with a
 * placeholder until the image arrives. Subclasses supply the field accessors and the favourite
 * toggle for their item type. FilterSelectedListener.apply rebuilds items from list and notifies
 * the adapter, so items is the only list that positions refer to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrerix.BuenoTU.R;

import java.util.ArrayList;

/**
 * A grid of covers. list is the screen's whole list; items, what the grid shows of it after the
 * search and the filters. A click opens the details (ItemClickListener kind), a long click
 * toggles the favourite.
 */
public abstract class CoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final ArrayList list;
    public final ArrayList items;
    public final int kind;

    public CoverAdapter(AppCompatActivity activity, ArrayList list, int kind) {
        this.activity = activity;
        this.list = list;
        // A copy, so filtering items never changes list; at first every item is shown.
        this.items = new ArrayList(list);
        this.kind = kind;
    }

    public abstract String title(Object item);

    public abstract String image(Object item);

    public abstract String year(Object item);

    public abstract double rating(Object item);

    public abstract void toggleFavorite(Object item);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(title(item));
        ImageView image = holder.itemView.findViewById(R.id.image);
        Glide.with(activity).load(image(item)).placeholder(R.drawable.default_cover).into(image);
        // position indexes items as they were at bind time. The notifyDataSetChanged in apply
        // rebinds the rows and gives them fresh listeners.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, kind));
        // The lambda captures the item itself, not its position, so the toggle reaches the bound
        // item.
        holder.itemView.setOnLongClickListener(v -> {
            toggleFavorite(item);
            return true;
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
