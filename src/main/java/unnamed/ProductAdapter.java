/*
 * Adapts a raw list of RowItem objects to item_row views for a ListView. getView inflates a row
 * only when none is recycled, then fills the row's title and subtitle from the item at that
 * position. The list is kept by reference, so later changes to it show after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * One row per item of the list it is given, showing the item's title and subtitle.
 */
public class ProductAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList items;

    public ProductAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted before them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        // A new holder is made on every call and stored as the view's tag; an element that is not
        // a RowItem fails this cast.
        ItemViewHolder holder = new ItemViewHolder((RowItem) items.get(position));
        holder.titleText = view.findViewById(R.id.text_title);
        holder.subtitleText = view.findViewById(R.id.text_subtitle);
        holder.titleText.setText(holder.item.getTitle());
        holder.subtitleText.setText(holder.item.getSubtitle());
        view.setTag(holder);
        return view;
    }
}
