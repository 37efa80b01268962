package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseBean;

/**
 * The agreement answer: BaseBean's result and message, and the agreement's text in data.
 */
public class CarDealRes extends BaseBean {
    public Deal data;

    public Deal getData() {
        return data;
    }

    public static class Deal {
        public String detailInfo;

        public String getDetailInfo() {
            return detailInfo;
        }
    }
}
