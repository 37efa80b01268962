package com.cyrevik.lj.user.adapter;

import android.content.Context;

import com.cyrevik.lj.user.pojo.CarFeelBean;

import java.util.List;

/**
 * A driver's own posts: the car-feel list without a name on each row.
 */
public class DriverFeelAdapter extends CarFeelListAdapter {

    public DriverFeelAdapter(Context context) {
        super(null, context);
    }

    public void setDatas(List<CarFeelBean> datas) {
        setList(datas);
    }
}
