/*
 * Checks how the ApiRequest factories turn model objects into a request code and NameValuePair
 * params, without sending anything. param finds a param by name. The tests then compare its text,
 * parsing info_json back into a JSONArray to look inside each good.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Returns the first param with that name, or null when none matches, so a missing param fails
     * the equality checks instead of throwing.
     */
    private static String param(ApiRequest request, String name) {
        for (Object param : request.params) {
            if (((NameValuePair) param).getName().equals(name)) {
                return ((NameValuePair) param).getValue();
            }
        }
        return null;
    }

    @Test
    public void submitOrderPutsEachGoodInInfoJson() throws Exception {
        List goods = Arrays.asList(new Goods(7, "红玫瑰", "logo/p7.png", "79.00", 2, "207"),
                new Goods(8, "白玫瑰", "logo/p8.png", "89.00", 1, "208"));
        // Besides the order, submitOrder takes 3 and 5; only the code and the params checked below
        // are asserted.
        ApiRequest request = ApiRequest.submitOrder(3, 5, new Order(1, "鲜花店1号", "请尽快发货", goods));

        assertEquals(40, request.code);
        assertEquals("xiadan", param(request, "act"));
        assertEquals("请尽快发货", param(request, "paymsg"));
        // info_json holds one object per good in list order, so index 1 is the second Goods.
        // seller_id and shopname come from the Order and repeat in every entry.
        JSONArray info = new JSONArray(param(request, "info_json"));
        assertEquals(2, info.length());
        JSONObject second = info.getJSONObject(1);
        assertEquals(8, second.getInt("pid"));
        assertEquals("白玫瑰", second.getString("title"));
        assertEquals("89.00", second.getString("price"));
        assertEquals(1, second.getInt("number"));
        assertEquals("208", second.getString("attribute_id"));
        assertEquals(1, second.getInt("seller_id"));
        assertEquals("鲜花店1号", second.getString("shopname"));
    }

    @Test
    public void editShopAndLeaveMessageReadTheirDataOnlyWhenGiven() {
        ApiRequest edit = ApiRequest.editShop(new ShopInfo(4, "茶叶铺", 1, 2, 3, 9, "茶叶", "龙井路1号", "明前新茶"));
        assertEquals(43, edit.code);
        assertEquals("4", param(edit, "sid"));
        assertEquals("9", param(edit, "hangye_id"));
        assertEquals("茶叶", param(edit, "fanwei"));
        // A null ShopInfo still yields a request, with only two params, so the factory reads the
        // shop only when one is given.
        assertEquals(2, ApiRequest.editShop(null).params.size());

        ApiRequest message = ApiRequest.leaveMessage(new LeaveMessage("li", "餐饮", "139", "li@example.com", "你好"));
        assertEquals(45, message.code);
        assertEquals("你好", param(message, "content"));
        assertEquals(2, ApiRequest.leaveMessage(null).params.size());
    }
}
