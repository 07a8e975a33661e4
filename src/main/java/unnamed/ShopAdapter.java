/*
 * Adds nothing to ProductAdapter: shops use the same row layout, because ShopItem's subtitle is
 * its address.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shop rows: each shop's title above its address, laid out as ProductAdapter lays out a row.
 */
public class ShopAdapter extends ProductAdapter {

    public ShopAdapter(Context context, ArrayList shops) {
        super(context, shops);
    }
}
