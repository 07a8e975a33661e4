package unnamed;

/**
 * The pid, a bid as text from reload, is fixed at creation; the page number is read only when
 * run.
 */
class ProductSearchRunnable implements Runnable {
    final ProductListFragment fragment;

    ProductSearchRunnable(ProductListFragment fragment, String pid) {
        this.fragment = fragment;
        this.pid = pid;
    }

    private final String pid;

    @Override
    public void run() {
        new HttpTask(ApiRequest.productListByPid(pid, fragment.pageNumber), fragment);
    }
}
