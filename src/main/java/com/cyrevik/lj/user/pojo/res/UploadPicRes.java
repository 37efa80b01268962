/*
 * Adds to BaseBean one PicBean in data, created up front, so getData is non-null unless
 * setData(null) replaces it.
 */
package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseBean;
import com.cyrevik.lj.user.pojo.PicBean;

public class UploadPicRes extends BaseBean {
    private PicBean data = new PicBean();

    public PicBean getData() {
        return data;
    }

    public void setData(PicBean data) {
        this.data = data;
    }
}
