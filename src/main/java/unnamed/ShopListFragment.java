/*
 * Shows a paged list of shops found for a keyword, and opens ShopDetailActivity with the tapped
 * shop's sid. A search is posted as ShopListRunnable, whose HttpTask calls back onResponse or
 * onError. parseShops fills the shared Log.shopItems staging list and signals ShopListHandler,
 * which builds the list on page 1 and appends later pages. Scrolling to the footer while idle
 * sends message 1 for the next page, and errors also travel through the handler as message 2.
 * getInstance returns one shared instance and sets the static keyword that onCreateView and
 * next-page loads use.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cxzg.activity.ShopDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopListFragment extends Fragment implements ResultCallback, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    TextView footerText;
    ProgressBar footerProgress;
    View footerView;
    LinearLayout listContainer;
    ListView listView;
    /**
     * Total from the count field of the latest reply; further pages are requested while shops
     * holds fewer rows than this.
     */
    int serverCount;
    int pageCount;
    /**
     * Row count after the latest merge, compared with serverCount by ShopListHandler to pick the
     * footer text.
     */
    int loadedCount;
    ShopAdapter adapter;
    Context context;
    View rootView;
    /**
     * Static, so the keyword from the most recent getInstance call applies to the shared instance.
     */
    static String keyword;
    /**
     * Caps fillFirstPage only.
     */
    private final int pageSize = 10;
    /**
     * A value of 1 makes the next success reply rebuild the list. ShopListRunnable reads it when
     * it runs.
     */
    int pageNumber = 1;
    private boolean loading;
    /**
     * Rows shown and indexed by onItemClick. They are passed to the ShopAdapter on page 1 and
     * extended by appendPage.
     */
    ArrayList shops = new ArrayList();
    static ShopListFragment instance;
    private Handler handler = new ShopListHandler(this);

    public ShopListFragment() {
    }

    private void initViews() {
        listContainer = rootView.findViewById(R.id.list_container);
        footerView = View.inflate(context, R.layout.list_footer, null);
        footerText = footerView.findViewById(R.id.text_footer);
        footerProgress = footerView.findViewById(R.id.progress_footer);
        listView = rootView.findViewById(R.id.list_view);
    }

    /**
     * Keeps at most pageSize shops from the latest page: 4 parsed gives 4 rows, and 15 gives 10.
     * Clearing first drops the rows of an earlier search.
     */
    final void fillFirstPage() {
        int size;
        if (Log.shopItems.size() < pageSize) {
            size = Log.shopItems.size();
        } else {
            size = pageSize;
        }
        shops.clear();
        for (int i = 0; i < size; i++) {
            shops.add(Log.shopItems.get(i));
        }

    }

    /**
     * Adds every shop of the latest page, and loadedCount ends as the new size, so 10 rows plus 8
     * parsed gives 18.
     */
    final void appendPage() {
        loadedCount = adapter.getCount();
        int size = Log.shopItems.size();
        for (int i = 0; i < size; i++) {
            shops.add(Log.shopItems.get(i));
        }

        loadedCount = shops.size();
    }

    public static ShopListFragment getInstance(String keyword) {
        if (instance == null) {
            instance = new ShopListFragment();
        }

        ShopListFragment.keyword = keyword;
        return instance;
    }

    /**
     * The post defers the request to a later pass of this thread's message loop.
     */
    void loadShops(String keyword) {
        new Handler().post(new ShopListRunnable(this, keyword));
    }

    private void parseShops(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString also accepts a number, so an errorid of 0 matches "0" whether it is sent
            // as a number or as text.
            String errorId = jsonObject.getString("errorid");
            // The value is discarded, but getString throws when msg is absent, so such a reply
            // ends in message 3.
            jsonObject.getString("msg");
            if (errorId.equals("0")) {
                // The staging list holds only the newest page. An entry missing sid fails the
                // whole reply after the earlier entries were already added.
                Log.shopItems.clear();
                serverCount = jsonObject.getInt("count");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject shopObject = jsonArray.getJSONObject(i);
                    int shopId = shopObject.getInt("sid");
                    String title = Log.getJsonString(shopObject, "title");
                    String desc = Log.getJsonString(shopObject, "desc");
                    String mobile = Log.getJsonString(shopObject, "mobile");
                    String logo = Log.getJsonString(shopObject, "logo");
                    String address = Log.getJsonString(shopObject, "address");
                    Log.shopItems.add(new ShopItem(shopId, title, desc, mobile, logo, address));
                }

                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
    }

    void showMessage(String text) {
        listContainer.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.message, null);
        ((TextView) view.findViewById(R.id.text_message)).setText(text);
        listContainer.addView(view, Log.createLayoutParams());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_list, container, false);
        initViews();
        pageNumber = 1;
        // Without a network only a toast appears through message -1, and the freshly inflated
        // layout stays as it is.
        if (Log.isNetworkAvailable(context)) {
            Log.showLoading(context, listContainer);
            loadShops(keyword);
        } else {
            handler.sendEmptyMessage(-1);
        }
        return rootView;
    }

    @Override
    public void onResponse(int restype, String response) {
        // Only reply type 25 is parsed; others are ignored.
        if (restype == 25) {
            parseShops(response);
        }
    }

    @Override
    public void onError(String error) {
        // The error travels as message 2 with its text under the error key, which ShopListHandler
        // reads back to show it.
        Message message = new Message();
        Bundle data = new Bundle();
        data.putString("error", error);
        message.setData(data);
        message.what = 2;
        handler.sendMessage(message);
    }

    public void search(String keyword) {
        pageNumber = 1;
        // Detached because the page-1 branch of ShopListHandler adds it again.
        listView.removeFooterView(footerView);
        if (Log.isNetworkAvailable(context)) {
            Log.showLoading(context, listContainer);
            loadShops(keyword);
        } else {
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for inflating, network checks and the detail intent, and
        // onCreateView depends on it.
        context = getActivity().getApplicationContext();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes shops directly; the footer is added as not selectable, so it never
        // arrives here.
        ShopItem data = (ShopItem) shops.get(position);
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // Only the sid is passed to the detail screen.
        intent.putExtra("sid", data.getSid());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so the flag is set once the footer row scrolls into
        // view.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)
            loading = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The flag is cleared in both branches, so one scroll to the end sends at most one
        // next-page message.
        if (loading && scrollState == SCROLL_STATE_IDLE) {
            // With serverCount 25 and 20 rows, the footer shows the loading text and message 1 is
            // sent; with 25 rows it shows the end text.
            if (shops.size() < serverCount) {
                footerView.setVisibility(View.VISIBLE);
                footerText.setText("数据加载中...");
                handler.sendEmptyMessage(1);
            } else {
                footerProgress.setVisibility(View.INVISIBLE);
                footerText.setText("所有的商家都在这里！");
            }
            loading = false;
        }
    }

}
