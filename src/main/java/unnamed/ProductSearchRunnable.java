package unnamed;

/**
 * The keyword, a bid as text from reload, is fixed at creation; the page number is read only when
 * run.
 */
class ProductSearchRunnable implements Runnable {
    final ProductListFragment fragment;

    ProductSearchRunnable(ProductListFragment productlistfragment, String s) {
        fragment = productlistfragment;
        keyword = s;
    }

    private final String keyword;

    @Override
    public void run() {
        ApiRequest apirequest = ApiRequest.productListByPid(keyword, fragment.pageNumber);
        new HttpTask(apirequest, fragment);
    }
}
