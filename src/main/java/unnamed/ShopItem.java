/*
 * Holds one shop parsed from a shop list reply, with all fields fixed by the constructor. sid
 * identifies the shop: a tapped shop row opens ShopDetailActivity with it as the "sid" extra, as
 * ShopDetailTest checks.
 */
package unnamed;

/**
 * One shop of a shop list reply.
 */
public class ShopItem implements RowItem {
    private final int sid;
    private final String title;
    private final String desc;
    private final String mobile;
    private final String logo;
    private final String address;

    public ShopItem(int sid, String title, String desc, String mobile, String logo, String address) {
        this.sid = sid;
        this.title = title;
        this.desc = desc;
        this.mobile = mobile;
        this.logo = logo;
        this.address = address;
    }

    public int getSid() {
        return sid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /** The address, which a list row shows under the title. */
    @Override
    public String getSubtitle() {
        return address;
    }
}
