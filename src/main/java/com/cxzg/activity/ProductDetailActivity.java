/*
 * Shows one product on its own screen: onCreate reads the ProductItem passed as the serializable
 * extra "data" and writes its title, price, sales, number, default attribute and mianyi into the
 * layout's text views, each value but the title formatted through its own string resource.
 */
package com.cxzg.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.ProductItem;
import unnamed.R;

/**
 * One product's details: the ProductItem that comes as the extra "data".
 */
public class ProductDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // A missing extra leaves item null and the next line throws. For example, a price "159.00"
        // goes through R.string.price and is shown as 价格：159.00, as the product search test
        // checks.
        ProductItem item = (ProductItem) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.text_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.text_price)).setText(getString(R.string.price, item.getPrice()));
        ((TextView) findViewById(R.id.text_sell)).setText(getString(R.string.sell, item.getSell()));
        ((TextView) findViewById(R.id.text_number)).setText(getString(R.string.number, item.getNumber()));
        ((TextView) findViewById(R.id.text_default_attribute))
                .setText(getString(R.string.default_attribute, item.getDefaultAttribute()));
        ((TextView) findViewById(R.id.text_mianyi)).setText(getString(R.string.mianyi, item.getMianyi()));
    }
}
