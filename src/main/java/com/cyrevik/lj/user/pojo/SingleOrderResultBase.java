package com.cyrevik.lj.user.pojo;

/**
 * Reply to placing an order.
 */
public class SingleOrderResultBase extends BaseParam {
    public SingleOrderBase data;

    public SingleOrderBase getData() {
        return data;
    }
}
