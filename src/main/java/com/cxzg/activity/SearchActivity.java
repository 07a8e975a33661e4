/*
 * Hosts both searches under one keyword box. Each button reads the typed keyword and gets the
 * shared fragment for that kind of search, which also stores the keyword. It then either reruns
 * the search in that fragment when the fragment is already attached, or swaps it into
 * R.id.container. Only one of the two fragments sits in the container at a time, because show
 * replaces whatever is there.
 */
package com.cxzg.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ProductSearchFragment;
import unnamed.R;
import unnamed.ShopListFragment;

/**
 * The launcher: a keyword box whose 商家 and 产品 buttons show the shop search or the product
 * search below it, or search again in the one already shown.
 */
public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EditText keywordText = findViewById(R.id.edit_keyword);
        findViewById(R.id.button_shops).setOnClickListener(v -> {
            String keyword = keywordText.getText().toString();
            ShopListFragment fragment = ShopListFragment.getInstance(keyword);
            // isAdded separates the two paths. The first tap, or a tap after the other search
            // replaced this one, attaches the fragment so that its onCreateView loads page 1.
            // Later taps call search, which restarts at page 1 without rebuilding the views.
            if (fragment.isAdded()) {
                fragment.search(keyword);
            } else {
                show(fragment);
            }
        });
        findViewById(R.id.button_products).setOnClickListener(v -> {
            String keyword = keywordText.getText().toString();
            ProductSearchFragment fragment = ProductSearchFragment.getInstance(keyword);
            if (fragment.isAdded()) {
                fragment.search(keyword);
            } else {
                show(fragment);
            }
        });
    }

    private void show(Fragment fragment) {
        // Replace detaches the fragment now in the container, so switching back later finds it not
        // added and shows it again.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
