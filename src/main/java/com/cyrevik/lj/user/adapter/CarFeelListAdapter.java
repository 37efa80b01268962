/*
 * Shows a list of CarFeelBean entries, each row giving a fixed name, the entry's creation time and
 * its content. The list comes in through setList, not the constructor, so the adapter reports zero
 * rows until a list is set. The name passed at construction is shown on every row alike.
 */
package com.cyrevik.lj.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.pojo.CarFeelBean;

import java.util.List;

/**
 * 车生活列表适配器
 */
public class CarFeelListAdapter extends BaseAdapter {
    private Context context;
    private List<CarFeelBean> list;
    private LayoutInflater inflater;
    private String name;

    public CarFeelListAdapter(String name, Context context) {
        super();
        this.context = context;
        this.name = name;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public CarFeelBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(context);
        HolderView holderView = null;
        // Inflation and view lookups happen only for new rows; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_car_feel_item,
                    null);
            holderView = new HolderView();
            holderView.nameTv = (TextView) convertView
                    .findViewById(R.id.car_feel_name_tv);
            holderView.timeTv = (TextView) convertView
                    .findViewById(R.id.car_feel_time_tv);
            holderView.contentTv = (TextView) convertView
                    .findViewById(R.id.car_feel_content_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        CarFeelBean bean = list.get(position);
        // A null entry leaves the row's texts unchanged, so a recycled row keeps what its last
        // item showed.
        if (bean != null) {
            holderView.nameTv.setText(name);
            holderView.timeTv.setText(bean.getCreatedTime());
            holderView.contentTv.setText(bean.getContent());
        }
        return convertView;
    }

    public List<CarFeelBean> getList() {
        return list;
    }

    /**
     * Only swaps the reference; the list view redraws with the new list after
     * notifyDataSetChanged.
     */
    public void setList(List<CarFeelBean> list) {
        this.list = list;
    }

    public class HolderView {
        public TextView nameTv;
        public TextView timeTv;
        public TextView contentTv;
    }
}
