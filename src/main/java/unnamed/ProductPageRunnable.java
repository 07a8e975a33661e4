package unnamed;

/**
 * The category is fixed at creation, and the page number is read when run, so ProductListHandler
 * raises it before posting.
 */
class ProductPageRunnable implements Runnable {

    final ProductListFragment fragment;

    ProductPageRunnable(ProductListFragment productlistfragment, int i) {
        fragment = productlistfragment;
        categoryId = i;
    }

    private final int categoryId;

    @Override
    public void run() {
        ApiRequest apirequest = ApiRequest.productList(categoryId, fragment.pageNumber);
        new HttpTask(apirequest, fragment);
    }
}
