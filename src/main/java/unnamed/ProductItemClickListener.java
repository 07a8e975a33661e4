package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cxzg.activity.ProductDetailActivity;

/**
 * Opens ProductDetailActivity for the tapped row. The position indexes products directly; the list
 * has no header and its footer is not selectable, so it stays in range.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;

    ProductItemClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ProductItem data = (ProductItem) fragment.products.get(position);
        Intent intent = new Intent(fragment.context, ProductDetailActivity.class);
        // Passing the item itself as an extra requires ProductItem to be Serializable or
        // Parcelable.
        intent.putExtra("data", data);
        intent.putExtra("isShow", 1);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
