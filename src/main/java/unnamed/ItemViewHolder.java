/*
 * Pairs one RowItem with the views of its row; the item is set once in the constructor, while
 * every view field starts null and is assigned directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    /**
     * Final, so a holder stays bound to one item.
     */
    final RowItem item;
    ImageView thumbnailImage;
    TextView titleText;
    TextView subtitleText;
    TextView dateText;
    TextView timeText;
    ProgressBar loadingBar;
    RelativeLayout contentLayout;
    TextView authorText;
    TextView sizeText;
    TextView countText;
    TextView summaryText;
    TextView statusText;
    TextView extraText;

    ItemViewHolder(RowItem item) {
        this.item = item;
    }
}
