/*
 * Sends a product search for a keyword fixed at creation, with the ProductSearchFragment's page
 * number as read at run time; that fragment receives the reply.
 */
package unnamed;

class ShopSearchRunnable implements Runnable {
    final ProductSearchFragment fragment;

    ShopSearchRunnable(ProductSearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    private final String keyword;

    @Override
    public void run() {
        new HttpTask(ApiRequest.searchProducts(keyword, fragment.pageNumber), fragment);
    }
}
