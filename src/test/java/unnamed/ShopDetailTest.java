/*
 * Follows one path from the shop search into a shop. A shop tapped on the second page opens
 * ShopDetailActivity with its sid. That shop's product list pages to its end and is then refilled
 * several times through reload. A product tapped from one of those lists opens its detail screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.cxzg.activity.ProductDetailActivity;
import com.cxzg.activity.SearchActivity;
import com.cxzg.activity.ShopDetailActivity;

import java.util.Arrays;

import org.junit.Test;

public class ShopDetailTest extends AppTest {

    /** A shop tapped on the second page of the shop search: its products page, then a category's. */
    @Test
    public void shopOpensOnItsProductsAndAProductOnItsDetails() {
        SearchActivity launcher = search(null, "鲜花", R.id.button_shops);
        // Read from the static instance, which is the fragment SearchActivity put in its
        // container.
        ShopListFragment shops = ShopListFragment.instance;
        idleUntil(() -> showsRows(shops.listContainer, shops.listView, 10));
        scrollToEnd(shops, shops.listView, 20);
        // Position 12 is the thirteenth shop, reached only after the second page has loaded, and
        // it carries sid 13 in the stub data.
        shops.listView.performItemClick(null, 12, 12);
        ShopDetailActivity shop = started(launcher, ShopDetailActivity.class);
        assertEquals(13, shop.getIntent().getIntExtra("sid", 0));

        ProductListFragment products = (ProductListFragment) shop.getFragmentManager()
                .findFragmentById(android.R.id.content);
        idleUntil(() -> showsRows(products.listContainer, products.listView, 10));
        ListView listView = products.listView;
        scrollToEnd(products, listView, 20);
        scrollToEnd(products, listView, 25);
        assertEquals("所有产品都在这里！", products.footerText.getText().toString());

        // After reload(false, 3) the list holds four products and still exactly one footer, so
        // reloading adds no second footer.
        products.reload(false, 3);
        idleUntil(() -> showsRows(products.listContainer, listView, 4));
        assertEquals(Arrays.asList("龙井", "碧螺春", "毛尖", "普洱"), titles(listView));
        assertEquals(1, listView.getFooterViewsCount());

        // Position 1 picks the second of those four; the detail screen formats its price and its
        // sales count through their string resources.
        listView.performItemClick(null, 1, 1);
        ProductDetailActivity detail = started(shop, ProductDetailActivity.class);
        assertEquals("碧螺春", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
        assertEquals("价格：100.00", ((TextView) detail.findViewById(R.id.text_price)).getText().toString());
        assertEquals("销量：7", ((TextView) detail.findViewById(R.id.text_sell)).getText().toString());

        // reload(true, 0) brings back ten rows, starting with a different product from the
        // four-row list.
        products.reload(true, 0);
        idleUntil(() -> showsRows(products.listContainer, listView, 10));
        assertEquals("白玫瑰1枝装", titles(listView).get(0));

        // The next page of a pid keeps to that pid: 10 + 5 rows, not the shop's next ten.
        products.reload(false, 2);
        idleUntil(() -> showsRows(products.listContainer, listView, 10));
        scrollToEnd(products, listView, 15);
        assertEquals("红玫瑰25枝装", titles(listView).get(14));
    }
}
