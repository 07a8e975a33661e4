/*
 * Builds descriptions of calls to a remote web service. Each static factory returns an ApiRequest
 * that holds an integer code, an endpoint URL and an ordered list of BasicNameValuePair
 * parameters. Nearly every factory targets the same ios_index_1000_new.php endpoint, picks the
 * operation through the act pair, adds cli_id with the fixed value 993, and adds its own arguments
 * as strings. Nothing is sent here: the object only carries code, url and params in
 * package-private fields for other code to read. Each call creates new objects, so requests share
 * no state, and submitOrder is the only factory that serialises a nested object into JSON.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plain holder for one request. Its fields are package-private and not final, so code in the same
 * package reads them directly and can also reassign them after construction.
 */
public class ApiRequest {
	
	/**
	 * Integer tag chosen by each factory. The values are not unique: newsPage and newsDetail both
	 * pass 9, so the code alone cannot tell those two requests apart.
	 */
	int code = -1;
	/**
	 * Endpoint address, which in every factory ends with a question mark. The parameters are never
	 * appended to it here; they stay separate in params.
	 */
	String url = "";
	/**
	 * Raw List of BasicNameValuePair entries, kept in the order the factory added them. The
	 * constructor stores the list it receives without copying it, so later changes to that list
	 * show up in this request.
	 */
	List params;
	
	/**
	 * The only constructor, so every instance replaces the defaults of code and url. A null
	 * tempParams is stored as null without any check.
	 */
	public ApiRequest(int tempCode, String tempUrl, List tempParams){
		code = tempCode;
		url = tempUrl;
		params = tempParams;
	}
	
	/**
	 * Sends act=reg with the caller's strings unchanged, and the phone goes under the key mobile.
	 * This URL uses https, as login and resetPassword do, while most other factories use http for
	 * the same path.
	 */
	public static ApiRequest register(String username, String phone, String password, String hangye){
		
		// The StringBuffer is only turned back into a String and is never appended to. Every
		// factory below follows the same pattern.
		StringBuffer url = new StringBuffer("https://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		
		List params = new ArrayList();
		// act is always the first pair and names the server operation. The pairs after it are that
		// operation's arguments, and ArrayList keeps them in the order of the add calls.
		params.add(new BasicNameValuePair("act","reg"));		
		// Most factories send cli_id as the fixed string 993. resetPassword, payOrder and adImages
		// leave it out.
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("hangye", hangye));		
		
		return new ApiRequest(19, url.toString(), params);
	}

	/**
	 * Targets a different script, admin-ad/image.php. It has no act pair, sends the fixed id under
	 * cid rather than cli_id, and adds pingtai=android.
	 */
	public static ApiRequest adImages() {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/admin-ad/image.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("cid", "993"));
		params.add(new BasicNameValuePair("pingtai", "android"));
		return new ApiRequest(1234, url.toString(), params);
	}

	/**
	 * category_id goes through String.valueOf, so an argument of 12 is sent as the text 12 under
	 * the key pid.
	 */
	public static ApiRequest categoryList(int category_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "_cate"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("pid", String.valueOf(category_id)));
		return new ApiRequest(44, url.toString(), params);
	}

	/**
	 * Several factories share act=product_list, including productList, productsList,
	 * productListByPid and productListFiltered. They differ only in which extra keys they add and
	 * in the code they return; here the extra keys are keyword and page, with code 26.
	 */
	public static ApiRequest searchProducts(String keyword, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "product_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("keyword", keyword));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		return new ApiRequest(26, url.toString(), params);
	}

	/**
	 * Uses the same keys as searchProducts but with act=shop_list, and adds page before keyword.
	 * Only the position in the list differs, because ArrayList keeps insertion order.
	 */
	public static ApiRequest searchShops(String keyword, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("keyword", keyword));
		return new ApiRequest(25, url.toString(), params);
	}

	/**
	 * Sends only the item id, under the key id, which no other factory here uses.
	 */
	public static ApiRequest itemDetails(int item_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "item_details"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("id", String.valueOf(item_id)));
		return new ApiRequest(27, url.toString(), params);
	}

	/**
	 * Restricts product_list to one shop through sid. Both ints are converted with String.valueOf,
	 * so shop 5 and page 1 are sent as 5 and 1.
	 */
	public static ApiRequest productList(int shop_id, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "product_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("sid", String.valueOf(shop_id)));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		return new ApiRequest(22, url.toString(), params);
	}

	/**
	 * start_id is sent under sid and num under page. These are the same keys productList uses for
	 * a shop id and a page number.
	 */
	public static ApiRequest newsList(int start_id, int num) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "news"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("sid", String.valueOf(start_id)));
		params.add(new BasicNameValuePair("page", String.valueOf(num)));
		return new ApiRequest(23, url.toString(), params);
	}

	/**
	 * The shop id goes under sid, the key the favourite and contact factories also use for a shop.
	 */
	public static ApiRequest shopDetails(int shop_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_details"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("sid", String.valueOf(shop_id)));
		return new ApiRequest(24, url.toString(), params);
	}

	/**
	 * city_id is already a String and is passed through unchanged, unlike productListFiltered,
	 * which takes an int city id and converts it.
	 */
	public static ApiRequest shopListByCity(String city_id, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("city_id", city_id));
		return new ApiRequest(13, url.toString(), params);
	}

	/**
	 * Takes no arguments, so every call produces the same act and cli_id pairs with code 10.
	 */
	public static ApiRequest newsCategories() {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "news_cate"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		return new ApiRequest(10, url.toString(), params);
	}

	/**
	 * eachpage is fixed at 3 whatever the arguments, so callers only choose the order string and
	 * the page number.
	 */
	public static ApiRequest productsList(String order, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "product_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("orderby", order));
		params.add(new BasicNameValuePair("eachpage", "3"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		return new ApiRequest(1, url.toString(), params);
	}

	/**
	 * Both SMS factories send act=mobyz and the phone under mobile. They differ only in type (1
	 * here, 2 in sendSmsCodeType2), in where cli_id sits in the list, and in code (20 and 5555).
	 */
	public static ApiRequest sendSmsCodeType1(String phone) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "mobyz"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("type", "1"));
		return new ApiRequest(20, url.toString(), params);
	}

	/**
	 * Adds cli_id last, after type. Only its position differs from sendSmsCodeType1, since the
	 * same pairs are sent.
	 */
	public static ApiRequest sendSmsCodeType2(String phone) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "mobyz"));
		params.add(new BasicNameValuePair("mobile", phone));
		params.add(new BasicNameValuePair("type", "2"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		return new ApiRequest(5555, url.toString(), params);
	}

	/**
	 * Sends the phone number under user_id and sends no cli_id. The new password is passed
	 * unchanged as a pair value.
	 */
	public static ApiRequest resetPassword(String phone, String newPassword) {
		StringBuffer url = new StringBuffer("https://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "forget_pwd"));
		params.add(new BasicNameValuePair("user_id", phone));
		params.add(new BasicNameValuePair("password", newPassword));
		return new ApiRequest(31, url.toString(), params);
	}

	/**
	 * Sends username and password exactly as given, after the fixed act and cli_id pairs, with
	 * code 21.
	 */
	public static ApiRequest login(String username, String password) {
		StringBuffer url = new StringBuffer("https://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "login"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		return new ApiRequest(21, url.toString(), params);
	}

	/**
	 * The int user_id is converted with String.valueOf and sent under user_id with act=xin_list.
	 */
	public static ApiRequest userXinList(int user_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "xin_list"));		
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		return new ApiRequest(42, url.toString(), params);
	}

	/**
	 * Takes ints and converts them. The shop id goes under sid, as in shopDetails.
	 */
	public static ApiRequest favoriteShop(int user_id, int shop_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "sCollect"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		params.add(new BasicNameValuePair("sid", String.valueOf(shop_id)));
		return new ApiRequest(29, url.toString(), params);
	}

	/**
	 * The product id goes under pid, the same key that categoryList and productListFiltered use
	 * for a category id, so only act=pCollect separates the meaning.
	 */
	public static ApiRequest favoriteProduct(int user_id, int product_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "pCollect"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		params.add(new BasicNameValuePair("pid", String.valueOf(product_id)));
		return new ApiRequest(28, url.toString(), params);
	}

	/**
	 * Here user_id arrives as a String and is sent unchanged, while favoriteProduct takes an int.
	 * Callers must therefore already hold the id as text.
	 */
	public static ApiRequest favoriteProductList(String user_id, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "pCollect_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		return new ApiRequest(17, url.toString(), params);
	}

	/**
	 * photo_stream is placed in the list as one string value. Any encoding of the image has to be
	 * done by the caller before this call.
	 */
	public static ApiRequest uploadImage(String userId, String photo_stream) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "upload_img"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", userId));
		params.add(new BasicNameValuePair("photo_stream", photo_stream));
		return new ApiRequest(30, url.toString(), params);
	}

	/**
	 * Same shape as favoriteProductList with act=sCollect_list, except that page is added before
	 * user_id.
	 */
	public static ApiRequest favoriteShopList(String userId, int page) {		
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "sCollect_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("user_id", userId));
		return new ApiRequest(18, url.toString(), params);
	}

	/**
	 * Sends act=news with only a page number, returning code 9.
	 */
	public static ApiRequest newsPage(int page_number){
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "news"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page_number)));
		return new ApiRequest(9, url.toString(), params);
	}
	/**
	 * Builds the same pairs as newsPage plus nid for the article id, and returns the same code 9.
	 * Only the extra nid pair tells the two requests apart.
	 */
	public static ApiRequest newsDetail(int id, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "news"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("nid", String.valueOf(id)));
		return new ApiRequest(9, url.toString(), params);
	}

	/**
	 * pid arrives as a String and is sent unchanged, here filtering shop_list. productListByPid
	 * does the same for product_list.
	 */
	public static ApiRequest shopListByPid(String pid, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("pid", pid));
		return new ApiRequest(14, url.toString(), params);
	}

	/**
	 * Same keys as shopListByPid, but with act=product_list and code 11.
	 */
	public static ApiRequest productListByPid(String pid, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "product_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("pid", pid));
		return new ApiRequest(11, url.toString(), params);
	}

	/**
	 * The order string goes under orderby unchanged. productListByOrderPage sends the same pairs
	 * for products with code 12.
	 */
	public static ApiRequest shopListSorted(String order, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("orderby", order));
		return new ApiRequest(15, url.toString(), params);
	}

	/**
	 * Identical in key order to shopListSorted apart from act=product_list.
	 */
	public static ApiRequest productListByOrderPage(String order, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "product_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("orderby", order));
		return new ApiRequest(12, url.toString(), params);
	}

	/**
	 * Uses index_993.php instead of the shared endpoint and sends only act=pay and order_id, with
	 * no cli_id. The order id arrives as a String and is not converted.
	 */
	public static ApiRequest payOrder(String id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/index_993.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "pay"));		
		params.add(new BasicNameValuePair("order_id", id));
		return new ApiRequest(7007, url.toString(), params);
	}

	/**
	 * The int order id is converted and sent under order_id, the key shared by every order factory
	 * below.
	 */
	public static ApiRequest orderSuccess(int orderId) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "order_success"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("order_id", String.valueOf(orderId)));
		return new ApiRequest(49, url.toString(), params);
	}

	/**
	 * Sends act=province with no type. provinceListTyped adds type=1 and returns code 33 instead
	 * of 2.
	 */
	public static ApiRequest provinceList() {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "province"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		return new ApiRequest(2, url.toString(), params);
	}

	/**
	 * Takes no arguments and differs from provinceList only in act=province_city and code 6.
	 */
	public static ApiRequest provinceCityList() {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "province_city"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		return new ApiRequest(6, url.toString(), params);
	}

	/**
	 * city_id is a String passed through unchanged, combined with page for act=product_list.
	 */
	public static ApiRequest productListByCityId(String city_id, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "product_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("city_id", city_id));
		return new ApiRequest(7, url.toString(), params);
	}

	/**
	 * Builds exactly the same pairs as productCategoryTree. The returned code, 3 here and 5 there,
	 * is the only difference between the two requests.
	 */
	public static ApiRequest productCategories() {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "products_cate"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		return new ApiRequest(3, url.toString(), params);
	}

	/**
	 * Same act and cli_id as productCategories; only code 5 separates it.
	 */
	public static ApiRequest productCategoryTree() {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "products_cate"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		return new ApiRequest(5, url.toString(), params);
	}

	/**
	 * orderby is fixed at 3, so this always asks for one ordering and callers choose only the
	 * page.
	 */
	public static ApiRequest shopList(int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("orderby", "3"));
		return new ApiRequest(8, url.toString(), params);
	}

	/**
	 * The most detailed product_list request: the city and category ints are converted, the filter
	 * string goes under orderby unchanged, and page comes last.
	 */
	public static ApiRequest productListFiltered(int city_id, int category_id, String filter, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "product_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("city_id", String.valueOf(city_id)));//城市id
		params.add(new BasicNameValuePair("pid", String.valueOf(category_id)));//分类id
		params.add(new BasicNameValuePair("orderby", filter));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		return new ApiRequest(4, url.toString(), params);
	}

	/**
	 * The province, city and area ints are sent under province_id, city_id and district_id.
	 * zipcode is always sent with an empty value that no argument controls.
	 */
	public static ApiRequest addAddress(int user_id, int province, int city, int area,
			String consignee, String address, String mobile) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "add_address"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		params.add(new BasicNameValuePair("province_id", String.valueOf(province)));
		params.add(new BasicNameValuePair("city_id", String.valueOf(city)));
		params.add(new BasicNameValuePair("district_id", String.valueOf(area)));
		params.add(new BasicNameValuePair("consignee", consignee));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("zipcode", ""));
		return new ApiRequest(36, url.toString(), params);
	}

	/**
	 * Sends act=address_in for one user, with the user id converted from int.
	 */
	public static ApiRequest addressList(int user_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "address_in"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		return new ApiRequest(32, url.toString(), params);
	}

	/**
	 * Same as provinceList plus type=1, with type placed before cli_id.
	 */
	public static ApiRequest provinceListTyped() {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "province"));
		params.add(new BasicNameValuePair("type", "1"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		return new ApiRequest(33, url.toString(), params);
	}

	/**
	 * The province id is sent under province_id, the same key that addAddress and editAddress use.
	 */
	public static ApiRequest cityList(int province_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "city"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("province_id", String.valueOf(province_id)));
		return new ApiRequest(34, url.toString(), params);
	}

	/**
	 * The city id goes under city_id, matching addAddress, while the area itself is sent by those
	 * factories under district_id.
	 */
	public static ApiRequest areaList(int city_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "area"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("city_id", String.valueOf(city_id)));
		return new ApiRequest(35, url.toString(), params);
	}

	/**
	 * Sends both the user id and the address id, with user_id placed before cli_id.
	 */
	public static ApiRequest deleteAddress(int user_id, int address_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "del_address"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("address_id", String.valueOf(address_id)));
		return new ApiRequest(37, url.toString(), params);
	}

	/**
	 * Identifies the address by address_id alone, with no user id.
	 */
	public static ApiRequest addressInfo(int address_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act","address_info"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("address_id", String.valueOf(address_id)));
		return new ApiRequest(39, url.toString(), params);
	}

	/**
	 * Builds the same pairs as addAddress plus address_id after user_id, and returns code 38
	 * instead of 36. zipcode is again sent with an empty value.
	 */
	public static ApiRequest editAddress(int user_id, int address_id, int province, int city, int area,
			String consignee, String address, String mobile) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "edit_address"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		params.add(new BasicNameValuePair("address_id", String.valueOf(address_id)));
		params.add(new BasicNameValuePair("province_id", String.valueOf(province)));
		params.add(new BasicNameValuePair("city_id", String.valueOf(city)));
		params.add(new BasicNameValuePair("district_id", String.valueOf(area)));
		params.add(new BasicNameValuePair("consignee", consignee));		
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("mobile", mobile));	
		params.add(new BasicNameValuePair("zipcode", ""));	
		return new ApiRequest(38, url.toString(), params);
	}

	/**
	 * Sends act=xiadan with user, address and the order's pay message. The order's goods are
	 * flattened into one JSON array string under info_json.
	 */
	public static ApiRequest submitOrder(int user_id, int address_id, Order order) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "xiadan"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		params.add(new BasicNameValuePair("address_id", String.valueOf(address_id)));
		params.add(new BasicNameValuePair("paymsg", order.getPayMessage()));
		// One JSONObject per good is appended in list order, so the array keeps the order of
		// order.getGoods().
		JSONArray goods_json = new JSONArray();		
		// getGoods() is called on every pass and for the size check. An empty goods list skips the
		// loop and sends info_json as [].
		for(int i = 0; i<order.getGoods().size(); i++){
			try {
				// Each element is cast to Goods. An element of another type throws
				// ClassCastException, which the catch below rethrows.
				Goods good = (Goods) order.getGoods().get(i);
				JSONObject good_json = new JSONObject();
				good_json.put("logo", good.getLogo());
				good_json.put("number", good.getNumber());
				good_json.put("pid", good.getProductId());
				good_json.put("price", good.getPrice());
				// seller_id and shopname come from the order rather than the good, so every
				// element in one request repeats the same two values.
				good_json.put("seller_id",order.getSellerId());
				good_json.put("shopname", order.getShopName());
				good_json.put("title", good.getTitle());
				good_json.put("attribute_id", good.getAttributeId());
				goods_json.put(good_json);
			} catch (Exception e) {
				// Any exception from the cast or from put is rethrown unchanged through
				// sneakyThrow, which lets the method avoid a throws clause. The loop stops at the
				// first failing good, and no request is returned.
				throw ApiRequest.<RuntimeException>sneakyThrow(e);
			}
		}
		// With two goods, info_json is a two-element array whose objects each hold logo, number,
		// pid, price, seller_id, shopname, title and attribute_id.
		params.add(new BasicNameValuePair("info_json", goods_json.toString()));
		return new ApiRequest(40, url.toString(), params);
	}

	/**
	 * type and order_status are converted and sent under type and status, followed by page.
	 */
	public static ApiRequest orderList(int user_id, int type, int order_status, int page) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "order_list"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		params.add(new BasicNameValuePair("status", String.valueOf(order_status)));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		return new ApiRequest(41, url.toString(), params);
	}

	/**
	 * A null info is allowed and yields a request with only act=shop_edit and cli_id. Otherwise
	 * every shop field is added, with ints converted by String.valueOf.
	 */
	public static ApiRequest editShop(ShopInfo info) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_edit"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		if(info != null){
			params.add(new BasicNameValuePair("sid", String.valueOf(info.getShopId())));
			params.add(new BasicNameValuePair("shopname", info.getShopName()));
			
			// Passes the shop name to AppUtils.log while the pairs are being built. The hangye id
			// and the address are logged the same way below.
			AppUtils.log("getShopname:"+info.getShopName());
			
			params.add(new BasicNameValuePair("province_id", String.valueOf(info.getProvinceId())));
			params.add(new BasicNameValuePair("city_id", String.valueOf(info.getCityId())));
			params.add(new BasicNameValuePair("area_id", String.valueOf(info.getAreaId())));
			
			
			AppUtils.log("ddd==Hangye_id:"+ info.getHangyeId());
			params.add(new BasicNameValuePair("hangye_id", String.valueOf(info.getHangyeId())));
			
			
			// The value from getScope is sent under the key fanwei.
			params.add(new BasicNameValuePair("fanwei", info.getScope()));
			params.add(new BasicNameValuePair("address", info.getAddress()));
			
			AppUtils.log("getAddress:"+info.getAddress());
			
			params.add(new BasicNameValuePair("description", info.getDescription()));
		}
		return new ApiRequest(43, url.toString(), params);
	}

	/**
	 * contactName is sent under lxr and phone under mobile, together with the shop id under sid,
	 * returning code 2345.
	 */
	public static ApiRequest editShopContact(int shopId, String contactName, String email, String phone) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "shop_lx_edit"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("sid", String.valueOf(shopId)));
		params.add(new BasicNameValuePair("lxr", contactName));		
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("mobile", phone));
		return new ApiRequest(2345, url.toString(), params);
	}

	/**
	 * A null leaveMessageInfo sends only act and cli_id. Otherwise the five getter values are
	 * added unchanged.
	 */
	public static ApiRequest leaveMessage(LeaveMessage leaveMessageInfo) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "leave_message"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		if (leaveMessageInfo != null) {	
			params.add(new BasicNameValuePair("username", leaveMessageInfo.getUsername()));
			params.add(new BasicNameValuePair("hangye", leaveMessageInfo.getHangye()));		
			params.add(new BasicNameValuePair("mobile", leaveMessageInfo.getMobile()));
			params.add(new BasicNameValuePair("email", leaveMessageInfo.getEmail()));		
			params.add(new BasicNameValuePair("content", leaveMessageInfo.getContent()));		
		}
		return new ApiRequest(45, url.toString(), params);
	}

	/**
	 * Sends the order id and the new status as converted ints under order_id and status.
	 */
	public static ApiRequest closeOrder(int order_id, int status) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "order_close"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("order_id", String.valueOf(order_id)));	
		params.add(new BasicNameValuePair("status", String.valueOf(status)));
		return new ApiRequest(46, url.toString(), params);
	}

	/**
	 * Sends only order_id with act=order_details, returning code 47.
	 */
	public static ApiRequest orderDetails(int order_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "order_details"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("order_id", String.valueOf(order_id)));	
		return new ApiRequest(47, url.toString(), params);
	}

	/**
	 * Same single order_id pair as orderDetails but with act=wuliu and code 50.
	 */
	public static ApiRequest orderLogistics(int order_id) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "wuliu"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("order_id", String.valueOf(order_id)));	
		return new ApiRequest(50, url.toString(), params);
	}

	/**
	 * name goes under wuliu, number under wuliucode and phone under wuliu_code. The last two keys
	 * differ only by the underscore, so swapping them changes what the server receives.
	 */
	public static ApiRequest shipOrder(int order_id, String name, String number, String phone) {
		StringBuffer url = new StringBuffer("http://www.api-server.example/cxpt/webservices/v1.0/ios_index_1000_new.php?");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("act", "order_transport"));
		params.add(new BasicNameValuePair("cli_id", "993"));
		params.add(new BasicNameValuePair("order_id", String.valueOf(order_id)));	
		params.add(new BasicNameValuePair("wuliu", name));
		params.add(new BasicNameValuePair("wuliucode", number));
		params.add(new BasicNameValuePair("wuliu_code", phone));
		return new ApiRequest(48, url.toString(), params);
	}

	// Rethrows any exception unchanged without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so nothing is converted at runtime and the
		// original exception, checked or not, propagates. The RuntimeException return type is
		// never produced; it only lets a caller write throw in front of the call.
		throw (T) thrown;
	}

}
