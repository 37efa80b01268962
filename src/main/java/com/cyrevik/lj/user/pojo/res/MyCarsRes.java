/*
 * Result and message from BaseParam, with the cars held as CarInfo items in the data list.
 */
package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.CarInfo;

import java.util.List;

/**
 * The user's cars (200).
 */
public class MyCarsRes extends BaseParam {
    public List<CarInfo> data;

    public List<CarInfo> getData() {
        return data;
    }
}
