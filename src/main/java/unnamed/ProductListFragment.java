/*
 * Shows a paged product list for the shop set through getInstance, or for a pid passed to reload.
 * A request is posted as ProductPageRunnable or ProductSearchRunnable, whose HttpTask calls back
 * onResponse or onError. parseProducts fills the shared Log.productItems staging list and signals
 * ProductListHandler. The handler builds the list on page 1 and appends on later pages. Scrolling
 * to the footer while idle sends message 1, which raises pageNumber and fetches the next page from
 * the same source. pid and pageNumber are reset by onCreateView and reload, and the static shopId
 * is shared by every use of the single instance.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared product list for a shop, a category or a product search, paged ten at a time.
 * Parsing happens here, and ProductListHandler applies the view changes.
 */
public class ProductListFragment extends Fragment implements ResultCallback, AbsListView.OnScrollListener {
    TextView footerText;
    ProgressBar footerProgress;
    View footerView;
    LinearLayout listContainer;
    ListView listView;
    /**
     * Total from the server's count field on the latest reply; another page is requested only
     * while products holds fewer rows than this.
     */
    int serverCount;
    /**
     * Row count after the latest page is merged; ProductListHandler compares it with serverCount
     * to pick the footer text.
     */
    int loadedCount;
    ProductAdapter adapter;
    Context context;
    View rootView;
    /**
     * This is static, so the shop from the most recent getInstance call is used for every later
     * page.
     */
    static int shopId;
    /**
     * The pid that reload(false, bid) lists, whose later pages keep to it; null for the shop's
     * products.
     */
    String pid;
    /**
     * Caps fillFirstPage only; later pages are appended whole.
     */
    private final int pageSize = 10;
    /**
     * A value of 1 means the next success reply rebuilds the list, and higher values append to it.
     * The runnables read it when they run, not when they are created.
     */
    int pageNumber = 1;
    /**
     * Set by onScroll when the last row is in view, and consumed by onScrollStateChanged once
     * scrolling stops.
     */
    private boolean loading;
    /**
     * Rows shown in the list and indexed by ProductItemClickListener. They are handed to the
     * ProductAdapter on page 1, and appendPage adds to them before notifyDataSetChanged.
     */
    ArrayList products = new ArrayList();
    private static ProductListFragment instance;
    Handler handler = new ProductListHandler(this);
    AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);

    public ProductListFragment() {
    }

    /**
     * Needs rootView inflated first. The footer is inflated on its own and is attached only by
     * ProductListHandler when page 1 succeeds.
     */
    void initViews() {
        listContainer = rootView.findViewById(R.id.list_container);
        footerView = View.inflate(context, R.layout.list_footer, null);
        footerText = footerView.findViewById(R.id.text_footer);
        footerProgress = footerView.findViewById(R.id.progress_footer);
        listView = rootView.findViewById(R.id.list_view);
    }

    /**
     * Copies at most pageSize items from the latest parsed page: 7 parsed gives 7 rows, and 25
     * parsed gives 10. products is cleared first, so rows from an earlier source are dropped.
     */
    final void fillFirstPage() {
        int size;
        if (Log.productItems.size() < pageSize) {
            size = Log.productItems.size();
        } else {
            size = pageSize;
        }
        products.clear();
        for (int i = 0; i < size; i++) {
            products.add(Log.productItems.get(i));
        }

    }

    /**
     * Adds every item of the latest parsed page, so 10 rows plus 10 parsed gives 20, and
     * loadedCount ends as that new total.
     */
    final void appendPage() {
        loadedCount = adapter.getCount();
        int size = Log.productItems.size();
        for (int i = 0; i < size; i++) {
            products.add(Log.productItems.get(i));
        }

        loadedCount = products.size();
    }

    /**
     * Always returns the one shared instance, and replaces the static shop on each call.
     */
    public static ProductListFragment getInstance(int sid) {
        if (instance == null) {
            instance = new ProductListFragment();
        }

        shopId = sid;
        return instance;
    }

    void loadShopProducts(int sid) {
        // Posting to a new Handler runs the request on a later pass of this thread's message loop,
        // not inside this call.
        new Handler().post(new ProductPageRunnable(this, sid));
    }

    void searchProducts(String pid) {
        new Handler().post(new ProductSearchRunnable(this, pid));
    }

    /**
     * On errorid 0 the staging list is cleared and refilled, serverCount is replaced, and message
     * 0 is sent; any other errorid sends 3. getInt and getString throw for a missing key, so one
     * incomplete entry sends 3 after the entries before it were already added.
     */
    void parseProducts(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorId = jsonObject.getInt("errorid");
            if (errorId == 0) {
                Log.productItems.clear();
                serverCount = jsonObject.getInt("count");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject productObject = jsonArray.getJSONObject(i);
                    int productId = productObject.getInt("id");
                    String title = Log.getJsonString(productObject, "title");
                    String logo = Log.getJsonString(productObject, "logo");
                    String price = Log.getJsonString(productObject, "price");
                    int sell = productObject.getInt("sell");
                    String number = productObject.getString("number");
                    String defaultAttribute = productObject.getString("default_attribute");
                    String defaultAttributeId = productObject.getString("default_attribute_id");
                    String mianyi = productObject.getString("mianyi");
                    Log.productItems.add(new ProductItem(productId, title, logo, price, sell, number, defaultAttribute,
                            defaultAttributeId, mianyi));
                }
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            // A malformed reply fails as an error reply does, in place of the loading view.
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
    }

    void showMessage(String text) {
        // Replaces whatever the container holds, the loading view or the list, with one message
        // view.
        listContainer.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.message, null);
        ((TextView) view.findViewById(R.id.text_message)).setText(text);
        listContainer.addView(view, Log.createLayoutParams());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        initViews();
        // Reset so the first reply rebuilds the list and later pages go to the shop listing rather
        // than an earlier pid.
        pageNumber = 1;
        pid = null;
        // Without a network no request is made, and a message view takes the place of the list.
        if (Log.isNetworkAvailable(context)) {
            Log.showLoading(context, listContainer);
            loadShopProducts(shopId);
        } else {
            showMessage("暂无信息");
        }
        return rootView;
    }

    @Override
    public void onResponse(int restype, String response) {
        // Replies of type 22 and 11 are parsed the same way; any other type is ignored.
        if (restype == 22)
            parseProducts(response);
        else if (restype == 11) {
            parseProducts(response);
        }
    }

    @Override
    public void onError(String error) {
        // Unlike a parse failure, this shows the error text directly instead of going through
        // handler.
        showMessage(error);
    }

    /**
     * Starts again from page 1. With refresh true the current shop's products are loaded;
     * otherwise bid, as text, goes to the pid search.
     */
    public void reload(boolean refresh, int bid) {
        pageNumber = 1;
        Log.showLoading(context, listContainer);
        // Detached here because the page-1 branch of ProductListHandler adds it again, so the list
        // does not hold it twice.
        listView.removeFooterView(footerView);
        // Set even without a network, so later pages follow the chosen source.
        pid = refresh ? null : String.valueOf(bid);
        if (Log.isNetworkAvailable(context)) {
            if (refresh) {
                loadShopProducts(shopId);
            } else {
                searchProducts(String.valueOf(bid));
            }
        } else {
            // Without a network only a toast appears, and the loading view stays in the container.
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for inflating, network checks and intents, and
        // onCreateView depends on it being set.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount counts the footer row. With 10 products plus the footer, 11 rows in all,
        // a first visible row of 3 with 8 visible reaches 11 and sets the flag.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)
            loading = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The flag is cleared in both branches, so one scroll to the end sends at most one
        // next-page message.
        if (loading && scrollState == SCROLL_STATE_IDLE) {
            // With serverCount 25, 20 rows sends message 1 for the next page, while 25 rows shows
            // the end text instead.
            if (products.size() < serverCount) {
                footerView.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(1);
            } else {
                footerProgress.setVisibility(View.INVISIBLE);
                footerText.setText("所有产品都在这里！");
            }
            loading = false;
        }
    }

}
