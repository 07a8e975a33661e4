/*
 * Applies ProductSearchFragment's view changes for message codes 0 (parsed reply), -1 (a
 * no-network toast), 1 (next page), 2 (error text from the message data), 3 (failed request) and 4
 * (connection failure shown in the list area). Code 0 shows the empty message, builds the list on
 * page 1, or appends the latest page, and updates the footer text to match.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProductSearchHandler extends Handler {
    final ProductSearchFragment fragment;

    ProductSearchHandler(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // The base Handler.handleMessage does nothing, so calling it first changes no behaviour.
        super.handleMessage(message);
        switch (message.what) {
            case 0: // 数据加载成功
                if (fragment.serverCount == 0) {
                    fragment.showMessage("暂无信息");
                } else if (fragment.pageNumber == 1) {
                    fragment.listContainer.removeAllViews();
                    fragment.listContainer.addView(fragment.listView);
                    fragment.fillFirstPage();
                    fragment.loadedCount = fragment.products.size();
                    fragment.adapter = new ProductAdapter(fragment.context, fragment.products);
                    // Added before setAdapter, and as not selectable, so taps on the footer never
                    // reach onItemClick, whose products lookup has no row for it.
                    fragment.listView.addFooterView(fragment.footerView, null, false);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setOnScrollListener(fragment);
                    fragment.listView.setOnItemClickListener(fragment);
                    // Compares against the size of Log.productItems, the latest parsed page,
                    // rather than the rows shown; count 6 with 6 parsed shows the end text.
                    if (fragment.serverCount == Log.productItems.size()) {
                        fragment.footerProgress.setVisibility(View.INVISIBLE);
                        fragment.footerText.setText("所有的产品都在这里！");
                    }
                } else {
                    fragment.appendPage();
                    fragment.adapter.notifyDataSetChanged();
                    // With count 30, reaching 30 rows ends loading; fewer rows keep the loading
                    // text and spinner.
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
                // Raised first because loadProducts receives only the keyword, so the page must
                // already be on the fragment.
                fragment.pageNumber++;
                fragment.loadProducts(ProductSearchFragment.keyword);
                break;
            case 2: // 网络请求失败
                String error = message.getData().getString("error");
                fragment.showMessage(error);
                break;
            case 3:
                fragment.showMessage("网络请求失败!");
                break;
            // Unlike -1, which only toasts, this replaces the container content with a message.
            case 4:
                fragment.showMessage("网络连接故障!");
                break;
        }
    }
}
