/*
 * Adapts BrandBean items to rows of listview_item_car_brand, where the base ArrayAdapter inflates
 * or reuses each row and getView then fills in the letter header and the brand name.
 */
package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.BrandBean;

import java.util.ArrayList;

/**
 * The car brands in list order; the first brand of each letter shows the letter above it.
 */
public class CarBrandAdapter extends ArrayAdapter<BrandBean> {

    public CarBrandAdapter(Context context, ArrayList<BrandBean> list) {
        super(context, R.layout.listview_item_car_brand, R.id.text, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base call inflates the layout or reuses convertView and puts the item's toString
        // into R.id.text, which is overwritten below.
        View view = super.getView(position, convertView, parent);
        String letter = getItem(position).getFirstLettler().toUpperCase();
        TextView tvLetter = (TextView) view.findViewById(R.id.tvLetter);
        tvLetter.setText(letter);
        // Row 0 always shows its letter, and a later row hides it when the previous row's letter
        // matches ignoring case, so for a, A, b only rows 0 and 2 show one.
        tvLetter.setVisibility(position > 0 && getItem(position - 1).getFirstLettler().equalsIgnoreCase(letter) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position).getBrand());
        return view;
    }
}
