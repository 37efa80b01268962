/*
 * Extends BaseParam with a list of CarSeriesBean entries that starts empty, so getData returns a
 * non-null list unless setData(null) is called.
 */
package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.CarSeriesBean;

import java.util.ArrayList;

public class CarSeriesRes extends BaseParam {
    private ArrayList<CarSeriesBean> data = new ArrayList<CarSeriesBean>();

    public ArrayList<CarSeriesBean> getData() {
        return data;
    }

    public void setData(ArrayList<CarSeriesBean> data) {
        this.data = data;
    }
}
