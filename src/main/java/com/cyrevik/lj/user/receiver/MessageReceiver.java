/*
 * Handles push broadcasts. It pulls the payload from the intent through PushManager, parses it
 * into an OrderPush, and acts only when the stored user is logged in. Type 3 opens
 * CurrentOrderDetailsActivity with the push in its extras, then posts OnEventPushMsgCallback(true)
 * on the event bus. Type 5 sends a new broadcast with the MSG_RECEIVE action, and all other types
 * are ignored. Any exception, such as one raised by a null parse result or null user info, is
 * caught and only logged.
 */
package com.cyrevik.lj.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyrevik.lj.user.activity.CurrentOrderDetailsActivity;
import com.cyrevik.lj.user.callback.OnEventPushMsgCallback;
import com.cyrevik.lj.user.pojo.push.OrderPush;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.manager.UserManager;
import com.lg.common.push.PushManager;

public class MessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MessageReceiver";
    public static final String MSG_RECEIVE = "com.lg.user.msg_login";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Get Broadcat");
        try {
            Log.e("PUSH_MSG", "收到推送_start");
            String data = PushManager.getInstance().obtainData(context, intent);
            OrderPush res = JsonUtils.shareJsonUtils().parseJson2Obj(data, OrderPush.class);

            int msgType = res.getPushMessageType();
            UserInfoResult.UserInfo info = UserManager.getInstance().getUserInfo();
            if (info.isLogin) {
                if (msgType == 3) {
                    Intent detailsIntent = new Intent(context, CurrentOrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The OrderPush is stored as a Serializable under the key messagePush, and the
                    // details screen has to read it back with that same key.
                    bundle.putSerializable("messagePush", res);
                    detailsIntent.putExtras(bundle);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes any screens stacked above an
                    // existing instance of the details screen, and EXCLUDE_FROM_RECENTS keeps the
                    // new task out of the recent-apps list.
                    detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(detailsIntent);
                    ManagedEventBus.getInstance().post(new OnEventPushMsgCallback(true));
                    Log.i("PUSH_MSG", "消息类型:订单状态发生改变：" + msgType);
                } else if (msgType == 5){
                    Log.i("PUSH_MSG","退出登录");
                    Intent logoutIntent = new Intent();
                    logoutIntent.setAction(MSG_RECEIVE);
                    context.sendBroadcast(logoutIntent);
                }

            }
        } catch (Exception err) {
            Log.d(TAG, "JSONException: " + err.getMessage());
        }
    }
}
