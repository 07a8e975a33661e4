/*
 * Keeps a single shared instance and a static keyword. onCreateView builds the inherited list
 * views and loads page 1, while search restarts at page 1 in a fragment already on screen. A
 * load's reply returns to onResponse, and only replies with code 26 reach the inherited
 * parseProducts, so the list and its paging state live in ProductListFragment's fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * One shared keyword product search, paged ten at a time. It shows and parses products as
 * ProductListFragment does, loads its pages through ShopSearchRunnable, and ProductSearchHandler
 * applies the view changes.
 */
public class ProductSearchFragment extends ProductListFragment implements AdapterView.OnItemClickListener {
    static String keyword;
    private static ProductSearchFragment instance;

    public ProductSearchFragment() {
        // The handler is set in the constructor, before any view exists, so the messages sent
        // below always have a receiver.
        handler = new ProductSearchHandler(this);
    }

    /**
     * Always returns the one shared instance. The keyword is static and replaced on each call, so
     * later page loads use the most recent keyword.
     */
    public static ProductSearchFragment getInstance(String keyword) {
        if (instance == null) {
            instance = new ProductSearchFragment();
        }

        ProductSearchFragment.keyword = keyword;
        return instance;
    }

    void loadProducts(String keyword) {
        // Posting defers the load until the current callback returns, so the progress view is in
        // place first.
        new Handler().post(new ShopSearchRunnable(this, keyword));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        initViews();
        // The shared instance keeps its old page number after being replaced, so a rebuilt view
        // starts again at page 1.
        pageNumber = 1;
        if (Log.isNetworkAvailable(context)) {
            Log.showLoading(context, listContainer);
            loadProducts(keyword);
        } else {
            // Without a network no load starts; this sends message 4, search sends -1, and
            // ProductSearchHandler decides what each shows.
            handler.sendEmptyMessage(4);
        }
        return rootView;
    }

    @Override
    public void onResponse(int restype, String response) {
        // Replies with any other code are ignored, so they leave the list unchanged.
        if (restype == 26) {
            parseProducts(response);
        }
    }

    /**
     * Starts again at page 1; the footer is removed first because the handler's first-page branch
     * adds it again.
     */
    public void search(String keyword) {
        pageNumber = 1;
        listView.removeFooterView(footerView);
        if (Log.isNetworkAvailable(context)) {
            Log.showLoading(context, listContainer);
            loadProducts(keyword);
        } else {
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps go to the inherited itemClickListener; in the tests a tapped row opens
        // ProductDetailActivity for that product.
        itemClickListener.onItemClick(parent, view, position, id);
    }
}
