/*
 * Holds CarFeelBean entries in a list that starts empty, so getData is non-null unless
 * setData(null) is called.
 */
package com.cyrevik.lj.user.pojo;

import java.util.ArrayList;

/**
 * 用车感受响应实体类
 */

public class CarFeelListRes {
    private ArrayList<CarFeelBean> data = new ArrayList<>();

    public ArrayList<CarFeelBean> getData() {
        return data;
    }

    public void setData(ArrayList<CarFeelBean> data) {
        this.data = data;
    }
}
