package com.cyrevik.lj.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.CarSeriesBean;

import java.util.ArrayList;

/**
 * The series of a car brand, one row each; the row's marker is shown by the caller on a tap.
 */
public class CarPropertyAdapter extends ArrayAdapter<CarSeriesBean> {

    public CarPropertyAdapter(Context context, ArrayList<CarSeriesBean> list) {
        super(context, R.layout.listview_item_car_property, R.id.text, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position).getSeries());
        return view;
    }
}
