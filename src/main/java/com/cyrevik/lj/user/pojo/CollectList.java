/*
 * The list sits under data.favorDrivers, and when a reply has no data object, getData returns
 * null.
 */
package com.cyrevik.lj.user.pojo;

import java.util.List;

/**
 * The collected drivers (reply 226).
 */
public class CollectList extends BaseParam {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<CollectBean> favorDrivers;

        public List<CollectBean> getFavorDrivers() {
            return favorDrivers;
        }
    }
}
