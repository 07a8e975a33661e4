/*
 * Holds a shop's editable fields as immutable values: id, name, the province, city and area ids,
 * hangye id, scope, address and description. ApiRequest.editShop sends them as params such as sid,
 * hangye_id and fanwei, the last taken from scope. Given null, it sends only two params, as
 * ApiRequestTest shows.
 */
package unnamed;

/**
 * A shop's editable details.
 */
public class ShopInfo {
    private final int shopId;
    private final String shopName;
    private final int provinceId;
    private final int cityId;
    private final int areaId;
    private final int hangyeId;
    private final String scope;
    private final String address;
    private final String description;

    /**
     * Arguments go in declaration order, so the four int ids after shopId are easy to swap; the
     * test passes 1, 2, 3 and 9 for province, city, area and hangye.
     */
    public ShopInfo(int shopId, String shopName, int provinceId, int cityId, int areaId, int hangyeId,
            String scope, String address, String description) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.hangyeId = hangyeId;
        this.scope = scope;
        this.address = address;
        this.description = description;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getHangyeId() {
        return hangyeId;
    }

    public String getScope() {
        return scope;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }
}
