/*
 * Drives the product search from the launcher against the stub server. One test pages through a
 * keyword's results to the end and opens one of them. The other tries a keyword with no match,
 * then a second keyword in the same fragment, then a search with the network gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cxzg.activity.ProductDetailActivity;
import com.cxzg.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProductSearchTest extends AppTest {

    private static ProductSearchFragment shown(SearchActivity launcher) {
        // The product fragment is whatever sits in R.id.container after tapping 产品; the cast fails
        // if the shop search is there instead.
        return (ProductSearchFragment) launcher.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void keywordPagesProductsAndATapOpensOne() {
        SearchActivity launcher = search(null, "玫瑰", R.id.button_products);
        ProductSearchFragment fragment = shown(launcher);
        idleUntil(() -> showsRows(fragment.listContainer, fragment.listView, 10));
        ListView listView = fragment.listView;
        assertEquals("数据加载中...", fragment.footerText.getText().toString());
        // After ten rows, position 10 is the footer; disabled, it can't be tapped as a product.
        assertFalse(listView.getAdapter().isEnabled(10));

        scrollToEnd(fragment, listView, 20);
        // Pages load ten at a time, giving 10, then 20, then 25 rows when the last page holds
        // five; after that the footer text changes.
        scrollToEnd(fragment, listView, 25);
        assertEquals("所有产品都在这里！", fragment.footerText.getText().toString());

        // Position 14 is the fifteenth product, on the second page; its detail screen shows its
        // title and its price formatted through R.string.price.
        listView.performItemClick(null, 14, 14);
        ProductDetailActivity detail = started(launcher, ProductDetailActivity.class);
        assertEquals("红玫瑰15枝装", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
        assertEquals("价格：159.00", ((TextView) detail.findViewById(R.id.text_price)).getText().toString());
    }

    @Test
    public void noMatchAnotherKeywordThenNoNetwork() {
        SearchActivity launcher = search(null, "无此产品", R.id.button_products);
        ProductSearchFragment fragment = shown(launcher);
        idleUntil(() -> "暂无信息".equals(message(fragment.listContainer)));

        search(launcher, "龙井", R.id.button_products);
        idleUntil(() -> showsRows(fragment.listContainer, fragment.listView, 1));
        assertEquals("龙井", titles(fragment.listView).get(0));
        // A one-row result ends the paging at once, with footer text worded unlike the footer
        // shown after paging through.
        assertEquals("所有的产品都在这里！", fragment.footerText.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isNetworkAvailable false, so search reports the failure as a
        // toast without asking the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search(launcher, "玫瑰", R.id.button_products);
        assertEquals("网络连接故障！", ShadowToast.getTextOfLatestToast());
    }
}
