/*
 * Result and message from BaseParam, plus the colour names as a plain string list.
 */
package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseParam;

import java.util.List;

/**
 * The car colours (207).
 */
public class CarColorRes extends BaseParam {
    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
