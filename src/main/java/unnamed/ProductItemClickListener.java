package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cxzg.activity.ProductDetailActivity;

/**
 * Opens ProductDetailActivity for the tapped row. Position i indexes products directly; the list
 * has no header and its footer is not selectable, so i stays in range.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;

    ProductItemClickListener(ProductListFragment productlistfragment) {
        fragment = productlistfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ProductItem data = (ProductItem) fragment.products.get(i);
        Intent intent = new Intent(fragment.context, ProductDetailActivity.class);
        // Passing the item itself as an extra requires ProductItem to be Serializable or
        // Parcelable.
        intent.putExtra("data", data);
        intent.putExtra("isShow", 1);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
