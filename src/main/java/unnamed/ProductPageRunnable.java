package unnamed;

/**
 * The shop is fixed at creation, and the page number is read when run, so ProductListHandler
 * raises it before posting.
 */
class ProductPageRunnable implements Runnable {

    final ProductListFragment fragment;

    ProductPageRunnable(ProductListFragment fragment, int shopId) {
        this.fragment = fragment;
        this.shopId = shopId;
    }

    private final int shopId;

    @Override
    public void run() {
        new HttpTask(ApiRequest.productList(shopId, fragment.pageNumber), fragment);
    }
}
