/*
 * Result and message from BaseParam, with the messages held as Serializable MessageInfoBean items.
 */
package com.cyrevik.lj.user.pojo.res;

import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.MessageInfoBean;

import java.util.List;

/**
 * The user's messages (217).
 */
public class MessageListRes extends BaseParam {
    public List<MessageInfoBean> data;

    public List<MessageInfoBean> getData() {
        return data;
    }
}
