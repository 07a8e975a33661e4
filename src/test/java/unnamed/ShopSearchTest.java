/*
 * Exercises the shop search end to end. It covers the launcher's controls, paging a keyword's
 * shops ten at a time to the end, and a second keyword replacing the first list after paging. It
 * also checks each failure message: no match, an error reply, a refused connection and no network.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.ListView;

import com.cxzg.activity.SearchActivity;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiServer;

public class ShopSearchTest extends AppTest {

    @Test
    public void launcherShowsKeywordBoxAndBothSearches() {
        // Built without a tap, so neither search fragment is shown yet.
        SearchActivity launcher = start(SearchActivity.class, null);
        assertTrue(launcher.findViewById(R.id.edit_keyword).isShown());
        assertEquals("商家", ((Button) launcher.findViewById(R.id.button_shops)).getText().toString());
        assertEquals("产品", ((Button) launcher.findViewById(R.id.button_products)).getText().toString());
    }

    @Test
    public void keywordListsShopsTenAPageToTheEnd() {
        search(null, "鲜花", R.id.button_shops);
        // The static instance is the fragment SearchActivity put in its container.
        ShopListFragment fragment = ShopListFragment.instance;
        idleUntil(() -> showsRows(fragment.listContainer, fragment.listView, 10));
        ListView listView = fragment.listView;
        assertEquals("鲜花店1号", titles(listView).get(0));
        assertEquals("数据加载中...", fragment.footerText.getText().toString());
        // The footer row is not a shop: the list doesn't let it be tapped.
        assertFalse(listView.getAdapter().isEnabled(10));

        scrollToEnd(fragment, listView, 20);
        scrollToEnd(fragment, listView, 25);
        // Twenty-five distinct titles show that no page loaded twice and none was skipped while
        // scrolling.
        assertEquals(25, new HashSet<>(titles(listView)).size());
        assertEquals("鲜花店25号", titles(listView).get(24));
        assertEquals("所有商家都在这里！", fragment.footerText.getText().toString());
    }

    @Test
    public void secondKeywordAfterPagingShowsOnlyItsShops() {
        SearchActivity launcher = search(null, "鲜花", R.id.button_shops);
        ShopListFragment fragment = ShopListFragment.instance;
        idleUntil(() -> showsRows(fragment.listContainer, fragment.listView, 10));
        // Paging to twenty rows first lets the next check prove that a new keyword starts over
        // rather than appending to page 2.
        scrollToEnd(fragment, fragment.listView, 20);

        search(launcher, "茶叶", R.id.button_shops);
        idleUntil(() -> showsRows(fragment.listContainer, fragment.listView, 7));
        for (String title : titles(fragment.listView)) {
            assertTrue(title, title.startsWith("茶叶铺"));
        }
        // Exactly one footer shows that search removed the old footer before the first page added
        // it again.
        assertEquals(1, fragment.listView.getFooterViewsCount());
        assertEquals("所有的商家都在这里！", fragment.footerText.getText().toString());
    }

    @Test
    public void failuresShowTheirMessages() throws IOException {
        SearchActivity launcher = search(null, "无此商家", R.id.button_shops);
        ShopListFragment fragment = ShopListFragment.instance;
        idleUntil(() -> "暂无信息".equals(message(fragment.listContainer)));

        // Calling onResponse directly with code 25 hands the fragment a reply carrying errorid;
        // the wait below shows it answers with the failure message in place of the list.
        fragment.onResponse(25, "{\"errorid\":1,\"msg\":\"unknown act\"}");
        idleUntil(() -> "网络请求失败!".equals(message(fragment.listContainer)));

        // A server started and stopped at once gives a port where nothing listens. The next
        // request is therefore refused, and the ConnectException text that HttpTask passes to
        // onError appears in the list area.
        ApiServer stopped = new ApiServer(0, Path.of("stubs", "data.tsv"));
        stopped.stop();
        pointProxyAt(stopped.port());
        try {
            search(launcher, "鲜花", R.id.button_shops);
            idleUntil(() -> message(fragment.listContainer) != null
                    && message(fragment.listContainer).startsWith("java.net.ConnectException"));
        } finally {
            // Restored in finally so a failed wait can't leave later tests pointed at the dead
            // port.
            pointProxyAt(server.port());
        }

        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no network, the shop search reports through a toast rather than through the list
        // area.
        search(launcher, "鲜花", R.id.button_shops);
        idleUntil(() -> "网络连接故障！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
