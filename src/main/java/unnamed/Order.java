/*
 * Groups an order's goods with the seller id, shop name and buyer message, all fixed in the
 * constructor. ApiRequest.submitOrder copies the seller id and shop name into every info_json
 * entry and sends the message as paymsg. The goods list is raw and kept as given.
 */
package unnamed;

import java.util.List;

/**
 * An order to submit: the goods bought from one seller, with the buyer's message.
 */
public class Order {
    private final int sellerId;
    private final String shopName;
    private final String payMessage;
    private final List goods;

    public Order(int sellerId, String shopName, String payMessage, List goods) {
        this.sellerId = sellerId;
        this.shopName = shopName;
        this.payMessage = payMessage;
        this.goods = goods;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPayMessage() {
        return payMessage;
    }

    public List getGoods() {
        return goods;
    }
}
