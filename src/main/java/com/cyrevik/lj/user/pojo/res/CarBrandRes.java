/*
 * Extends BaseParam with a list of BrandBean entries that starts empty, so getData returns a
 * non-null list unless setData(null) is called.
 */
package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.BrandBean;

import java.util.ArrayList;

public class CarBrandRes extends BaseParam {
    private ArrayList<BrandBean> data = new ArrayList<BrandBean>();

    public ArrayList<BrandBean> getData() {
        return data;
    }

    public void setData(ArrayList<BrandBean> data) {
        this.data = data;
    }
}
