/*
 * Interface for MessageListRes results, so every concrete implementer must supply all three hooks,
 * including onFail and onFinish.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.MessageListRes;

public interface DataMyMessageCallback {
    public void onSuccess(MessageListRes messageListRes);
    public void onFinish();
    public void onFail(int statusCode, String rawJsonData);
}
