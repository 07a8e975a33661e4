/*
 * Carries out ShopListFragment's view changes for each message code: 0 after a parsed reply, -1 a
 * no-network toast, 1 the next page for the static keyword, 2 an error text from the message data,
 * and 3 a failed or malformed reply. Code 0 shows the empty message when the count is 0, builds
 * the list on page 1, or appends the latest page and sets the footer text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShopListHandler extends Handler {
    final ShopListFragment fragment;

    ShopListHandler(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // The base Handler.handleMessage does nothing, so this call changes no behaviour.
        super.handleMessage(message);
        switch (message.what) {
            case 0: // 数据加载成功
                // Checked before the page number, so a later page reporting 0 replaces the list as
                // well.
                if (fragment.serverCount == 0) {
                    fragment.showMessage("暂无信息");
                } else if (fragment.pageNumber == 1) {
                    fragment.listContainer.removeAllViews();
                    // The list replaces the loading view before the adapter is set.
                    fragment.listContainer.addView(fragment.listView);
                    fragment.fillFirstPage();
                    fragment.loadedCount = fragment.shops.size();
                    fragment.adapter = new ShopAdapter(fragment.context, fragment.shops);
                    // Added before setAdapter, and as not selectable, so taps on the footer never
                    // reach onItemClick, whose shops lookup has no row for it.
                    fragment.listView.addFooterView(fragment.footerView, null, false);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setOnScrollListener(fragment);
                    fragment.listView.setOnItemClickListener(fragment);
                    // Compares against Log.shopItems, the latest parsed page; count 8 with 8
                    // parsed shows the end text at once.
                    if (fragment.serverCount == Log.shopItems.size()) {
                        fragment.footerProgress.setVisibility(View.INVISIBLE);
                        fragment.footerText.setText("所有的商家都在这里！");
                    }
                } else {
                    fragment.appendPage();
                    fragment.adapter.notifyDataSetChanged();
                    // With count 18, reaching 18 rows ends loading; fewer rows keep the loading
                    // text and spinner.
                    if (fragment.loadedCount == fragment.serverCount) {
                        fragment.footerProgress.setVisibility(View.INVISIBLE);
                        fragment.footerText.setText("所有商家都在这里！");
                    } else {
                        fragment.footerProgress.setVisibility(View.VISIBLE);
                        fragment.footerText.setText("数据加载中...");
                    }
                }
                break;
            case -1: // 网络连接故障
                Log.showToast(fragment.context, "网络连接故障！");
                break;
            case 1: // 加载下一页
                // Raised before loadShops, because ShopListRunnable reads fragment.pageNumber
                // only when it runs.
                fragment.pageNumber++;
                fragment.loadShops(ShopListFragment.keyword);
                break;
            case 2: // 网络请求失败
                // Filled by ShopListFragment.onError under the error key.
                String error = message.getData().getString("error");
                fragment.showMessage(error);
                break;
            case 3:
                fragment.showMessage("网络请求失败!");
                break;
        }
    }
}
