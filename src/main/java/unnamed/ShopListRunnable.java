/*
 * Sends the shop search for a keyword fixed at creation, reading the fragment's page number only
 * when run; the fragment receives the reply.
 */
package unnamed;

class ShopListRunnable implements Runnable {
    final ShopListFragment fragment;

    ShopListRunnable(ShopListFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    private final String keyword;

    @Override
    public void run() {
        new HttpTask(ApiRequest.searchShops(keyword, fragment.pageNumber), fragment);
    }
}
