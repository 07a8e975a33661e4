/*
 * Stores one product with every field fixed by the constructor. It is Serializable so that
 * ProductDetailActivity can receive it as an intent extra. As a RowItem it gives its title and, as
 * the subtitle, its price, so a list row shows the product's name above its price.
 */
package unnamed;

import java.io.Serializable;

/**
 * One product of a product list reply; it travels to ProductDetailActivity as an intent extra.
 */
public class ProductItem implements RowItem, Serializable {
    private final int id;
    private final String title;
    private final String logo;
    private final String price;
    /**
     * A sales count held as an int; the detail screen shows a value of 7 as 销量：7 through
     * R.string.sell, while number stays text.
     */
    private final int sell;
    private final String number;
    private final String defaultAttribute;
    private final String defaultAttributeId;
    private final String mianyi;

    public ProductItem(int id, String title, String logo, String price, int sell, String number,
            String defaultAttribute, String defaultAttributeId, String mianyi) {
        this.id = id;
        this.title = title;
        this.logo = logo;
        this.price = price;
        this.sell = sell;
        this.number = number;
        this.defaultAttribute = defaultAttribute;
        this.defaultAttributeId = defaultAttributeId;
        this.mianyi = mianyi;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /** The price, which a list row shows under the title. */
    @Override
    public String getSubtitle() {
        return price;
    }

    public String getPrice() {
        return price;
    }

    public int getSell() {
        return sell;
    }

    public String getNumber() {
        return number;
    }

    public String getDefaultAttribute() {
        return defaultAttribute;
    }

    public String getMianyi() {
        return mianyi;
    }
}
