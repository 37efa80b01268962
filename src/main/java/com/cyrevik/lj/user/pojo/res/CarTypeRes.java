/*
 * Extends BaseParam with a list of CarTypesBean entries that starts empty, so getData returns a
 * non-null list unless setData(null) is called.
 */
package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.CarTypesBean;

import java.util.ArrayList;

public class CarTypeRes extends BaseParam {
    private ArrayList<CarTypesBean> data = new ArrayList<CarTypesBean>();

    public ArrayList<CarTypesBean> getData() {
        return data;
    }

    public void setData(ArrayList<CarTypesBean> data) {
        this.data = data;
    }
}
