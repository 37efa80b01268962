package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.lg.common.bean.RechargeResult;
import com.lg.common.callback.OnRechargeCallBack;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.pay.LGCommonPay;
import com.lg.common.pay.callback.OnLGPayCallBack;
import com.lg.common.push.OnPusCallBack;
import com.lg.common.push.PushManager;
import com.unionpay.UPPayStandInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Push;
import stubserver.State;

/** Paying an order through LGCommonPay (BaoFu, UnionPay's stand-in) and receiving a push through PushManager. */
public class PayPushJobsTest extends CommonTestCase {

    @Test
    public void payThroughBaoFuEndsUnpaidAsCancel() {
        State.User user = loggedIn("13900030001");
        final List<String> orderIds = new ArrayList<>();
        LgCommonHttpApi.requestUserRecharge(user.id, 50, "02", "LJ", new OnRechargeCallBack() {
            @Override
            public void onSuccess(RechargeResult result) {
                orderIds.add(result.getData().getOrderId());
            }
        });
        waitFor(() -> !orderIds.isEmpty());
        Bundle order = new Bundle();
        order.putString(LGCommonPay.KEY_ORDERID, orderIds.get(0));
        order.putString(LGCommonPay.KEY_ORDERNAME, "充值50元");
        order.putString(LGCommonPay.KEY_ORDERPRICE, "50");
        order.putInt(LGCommonPay.KEY_PAYTYPE, LGCommonPay.PAYTYPE_BAOFU);
        order.putString(LGCommonPay.KEY_SERVERURL, "http://pay-service.example/");
        final List<String> results = new ArrayList<>();
        LGCommonPay.doPay(host, order, new OnLGPayCallBack() {
            @Override
            public void onCancel() {
                results.add("cancel");
            }

            @Override
            public void onFail(int type, String msg) {
                results.add("fail " + type + " " + msg);
            }

            @Override
            public void onSuccess(int type, String msg) {
                results.add("success " + type);
            }
        });
        LGFrameFragmentActivity pay = next();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(UPPayStandInActivity.class.getName(), plugin.intent.getComponent().getClassName());
        assertTrue(plugin.intent.getStringExtra("tn").startsWith(orderIds.get(0).substring(2)));
        Activity paid = Robolectric.buildActivity(UPPayStandInActivity.class, plugin.intent).setup().get();
        shadowOf(pay).receiveResult(plugin.intent, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());

        assertEquals(Arrays.asList("cancel"), results);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void receivePushQueuedForThisDevice() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> ids = new ArrayList<>();
        final List<String> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(PushManager.getInstance().obtainData(context, intent));
            }
        }, new IntentFilter("com.cyrevik.lg.user.ORDERED"));
        PushManager.getInstance().init(app, LGFrameFragmentActivity.class);
        PushManager.getInstance().startPush(app, new OnPusCallBack() {
            @Override
            public void onLeanCloudResult(String installationId) {
                ids.add(installationId);
            }
        });
        Push.queue(ids.get(0), "{\"action\":\"com.cyrevik.lg.user.ORDERED\",\"alert\":\"司机已接单\"}");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> !received.isEmpty());
        assertTrue(received.get(0).contains("\"alert\":\"司机已接单\""));
    }
}
