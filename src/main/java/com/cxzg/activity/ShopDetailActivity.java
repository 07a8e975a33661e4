/*
 * Fills the whole screen with a ProductListFragment for one shop, built from the intent's "sid"
 * extra; without that extra the id passed is 0. No layout is set: the fragment goes straight into
 * android.R.id.content.
 */
package com.cxzg.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ProductListFragment;

/**
 * A shop's products: the product list of the shop whose id comes as the extra "sid".
 */
public class ShopDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductListFragment fragment = ProductListFragment.getInstance(getIntent().getIntExtra("sid", 0));
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
