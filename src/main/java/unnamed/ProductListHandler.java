/*
 * Applies ProductListFragment's view changes for each message code: 0 after a successful parse, -1
 * for no network, 1 to request the next page, 2 for an error string in the message data, and 3 for
 * a failed or malformed reply. On code 0 it shows the empty message, builds the list on page 1, or
 * appends the latest page and sets the footer text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProductListHandler extends Handler {

    final ProductListFragment fragment;

    ProductListHandler(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: // 数据加载成功
                // A count of 0 is checked before the page number, so even a later page reporting 0
                // replaces the list with the message.
                if (fragment.serverCount == 0) {
                    fragment.showMessage("暂无信息");
                } else if (fragment.pageNumber == 1) {
                    // The loading view is removed and the list put back before the adapter is set.
                    fragment.listContainer.removeAllViews();
                    fragment.listContainer.addView(fragment.listView);
                    fragment.fillFirstPage();
                    fragment.loadedCount = fragment.products.size();
                    fragment.adapter = new ProductAdapter(fragment.context, fragment.products);
                    // Not selectable, so taps on the footer never reach ProductItemClickListener,
                    // whose products lookup has no row for it.
                    fragment.listView.addFooterView(fragment.footerView, null, false);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setOnScrollListener(fragment);
                    fragment.listView.setOnItemClickListener(fragment.itemClickListener);
                    // With count 7 and 7 rows, the footer shows the end text at once; with count
                    // 25 it keeps its loading state.
                    if (fragment.serverCount == fragment.products.size()) {
                        fragment.footerProgress.setVisibility(View.INVISIBLE);
                        fragment.footerText.setText("所有的产品都在这里！");
                    }
                } else {
                    fragment.appendPage();
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.loadedCount == fragment.serverCount) {
                        fragment.footerProgress.setVisibility(View.INVISIBLE);
                        fragment.footerText.setText("所有产品都在这里！");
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
                // Raised before the next load, because ProductPageRunnable and
                // ProductSearchRunnable read fragment.pageNumber only when they run.
                fragment.pageNumber++;
                // A null pid means the shop listing; otherwise it is the pid search started by
                // reload.
                if (fragment.pid == null) {
                    fragment.loadShopProducts(ProductListFragment.shopId);
                } else {
                    fragment.searchProducts(fragment.pid);
                }
                break;
            case 2: // 网络请求失败
                // Expects the text under the error key in the message's data Bundle.
                String error = message.getData().getString("error");
                fragment.showMessage(error);
                break;
            case 3:
                fragment.showMessage("网络请求失败!");
                break;
        }
    }
}
