package unnamed;

/**
 * The keyword is fixed when this is created; the page number is read from the fragment only when
 * run.
 */
class ShopListRunnable implements Runnable {
    final ShopListFragment fragment;

    ShopListRunnable(ShopListFragment shoplistfragment, String s) {
        fragment = shoplistfragment;
        keyword = s;
    }

    private final String keyword;

    @Override
    public void run() {
        ApiRequest apirequest = ApiRequest.searchShops(keyword, fragment.pageNumber);
        new HttpTask(apirequest, fragment);
    }
}
