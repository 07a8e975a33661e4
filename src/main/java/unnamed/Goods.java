/*
 * Holds one order line as immutable values: product id, title, logo, price as text, quantity and
 * the chosen attribute id, all fixed in the constructor. ApiRequest.submitOrder turns each Goods
 * of an Order into one object of the info_json array, as ApiRequestTest checks for pid, title,
 * price, number and attribute_id.
 */
package unnamed;

/**
 * One line of an order: a product, the attribute chosen and how many.
 */
public class Goods {
    private final int productId;
    private final String title;
    private final String logo;
    private final String price;
    private final int number;
    private final String attributeId;

    public Goods(int productId, String title, String logo, String price, int number, String attributeId) {
        this.productId = productId;
        this.title = title;
        this.logo = logo;
        this.price = price;
        this.number = number;
        this.attributeId = attributeId;
    }

    public int getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public String getAttributeId() {
        return attributeId;
    }
}
