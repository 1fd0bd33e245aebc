/*
 * Holds the caller's list and keeps the selected flag on the items themselves, so selection
 * survives view recycling. Binding paints each row from its item. A click goes through select,
 * which rewrites every flag, asks for all rows to redraw and then calls the subclass's onPicked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsaro.funnyface.photoeditor.face.changer.R;

import java.util.List;

/**
 * The horizontal list of filter icons that the camera and gallery screens share. One item is
 * selected and shown on an accent background; a tap selects only the tapped item, refreshes the
 * list and hands the item to onPicked.
 */
public abstract class IconListAdapter<T extends IconListAdapter.Item> extends RecyclerView.Adapter<IconListAdapter.Holder> {
    /**
     * ARGB with full alpha, so the accent fully covers whatever lies behind the row.
     */
    public static final int SELECTED_COLOR = 0xFFFF9800;
    public final Context context;
    public final List<T> items;

    public IconListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Applies the picked item's filter on the screen that owns the list.
     */
    public abstract void onPicked(T item);

    /**
     * Every flag is cleared before one is set, so exactly one item is selected afterwards;
     * position must lie within the list or get throws. onPicked runs after the redraw is
     * requested.
     */
    public void select(int position) {
        for (T item : items) {
            item.setSelected(false);
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
        onPicked(items.get(position));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        T item = items.get(position);
        holder.icon.setImageResource(item.getResourceId());
        // Both branches set a colour because rows are reused; without the transparent case a
        // recycled row would keep an old accent.
        holder.itemView.setBackgroundColor(item.isSelected() ? SELECTED_COLOR : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // follows the row if items move.
                select(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A list entry: its icon and whether it is the selected one.
     */
    public interface Item {
        int getResourceId();

        boolean isSelected();

        void setSelected(boolean selected);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.filter_icon);
        }
    }
}
