package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cyrevik.lj.user.activity.AddCarActivity;
import com.cyrevik.lj.user.activity.AddUsualAddressActivity;
import com.cyrevik.lj.user.activity.CarDealActivity;
import com.cyrevik.lj.user.activity.CarFeelActivity;
import com.cyrevik.lj.user.activity.DelEditCarActivity;
import com.cyrevik.lj.user.activity.HandleUsualAddressActivity;
import com.cyrevik.lj.user.activity.my.UpdatePwdActivity;
import com.cyrevik.lj.user.fragment.order.MyOrderFragment;
import com.cyrevik.lj.user.fragment.pay.ChargePayFragment;
import com.cyrevik.lj.user.fragment.user.MyAccountFragment;
import com.cyrevik.lj.user.fragment.user.TransactionRecordDataFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.MD5Util;
import com.unionpay.UPPayStandInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppData;
import stubserver.State;

/** The screens nothing in the app starts, each started with the extras it reads. */
public class MeScreensTest extends CommonTestCase {

    @Test
    public void walletShowsTheBalanceRechargesFromOneHundredAndPagesTheRecords() {
        State.User user = loggedIn("13900050031");
        AppData.balances.put(user.id, 300.0);
        for (int i = 1; i <= 12; i++) {
            AppData.records.add(new JSONObject().fluentPut("customerId", user.id).fluentPut("orderMoney", String.valueOf(i)).fluentPut("orderId", "T" + i)
                    .fluentPut("orderDate", "2016-05-0" + (i % 9 + 1) + " 10:00:00").fluentPut("orderTransactionType", i == 3 ? "recharge" : "pay")
                    .fluentPut("income", i == 3));
        }
        LGFrameFragmentActivity.startCommonActivity(host, MyAccountFragment.class, true, null);
        LGFrameFragmentActivity wallet = next();
        waitFor(() -> "300.00".equals(text(wallet, "tvPrice")));

        click(wallet, "rlChargeLayout");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("99");
        input.findViewById(R.id.tvOk).performClick();
        assertEquals("充值金额不能少于100元", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.etInput)).setText("150");
        input.findViewById(R.id.tvOk).performClick();
        LGFrameFragmentActivity pay = next();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult unionPay = shadowOf(pay).getNextStartedActivityForResult();
        Activity cancelled = Robolectric.buildActivity(UPPayStandInActivity.class, unionPay.intent).setup().get();
        shadowOf(pay).receiveResult(unionPay.intent, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        click(wallet, "transRecordLayout");
        LGFrameFragmentActivity records = next();
        TransactionRecordDataFragment all = page(records, 0);
        waitFor(() -> all.mTransactionRecords.size() == 10);
        assertTrue(texts(all.getView()).contains("消费\n交易号:T1\n"));
        all.mXListView.setSelection(11);
        waitFor(() -> clickText(all.getView(), "查看更多"));
        waitFor(() -> all.mTransactionRecords.size() == 12);
        click(records, "rboEarning");
        TransactionRecordDataFragment income = page(records, 1);
        waitFor(() -> income.mTransactionRecords.size() == 1);
        assertTrue(texts(income.getView()).contains("充值\n交易号:T3\n"));
    }

    private static TransactionRecordDataFragment page(LGFrameFragmentActivity screen, int tab) {
        return (TransactionRecordDataFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionRecordDataFragment && ((TransactionRecordDataFragment) f).mCurrentTab == tab).findFirst().get();
    }

    @Test
    public void chargePayOpensTheRechargePageForANewRechargeOrder() {
        State.User user = loggedIn("13900050032");
        ChargePayFragment.startChargePay(host, user.id, 100f);
        LGFrameFragmentActivity charge = next();
        WebView page = view(charge, "webView");
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("orderId=LJ"));
        assertEquals("充值", text(charge, "tvToolBarTitle"));
    }

    @Test
    public void myOrderFragmentShowsItsRecordTabs() {
        State.User user = loggedIn("13900050033");
        AppData.records.add(new JSONObject().fluentPut("customerId", user.id).fluentPut("orderMoney", "20").fluentPut("orderId", "T20")
                .fluentPut("orderDate", "2016-05-01 10:00:00").fluentPut("orderTransactionType", "pay").fluentPut("income", false));
        LGFrameFragmentActivity.startCommonActivity(host, MyOrderFragment.class, true, null);
        LGFrameFragmentActivity orders = next();
        waitFor(() -> page(orders, 0).mTransactionRecords.size() == 1);
        click(orders, "rboOutCity");
        waitFor(() -> page(orders, 2).mTransactionRecords.size() == 1);
        assertTrue(texts(page(orders, 2).getView()).contains("消费\n交易号:T20\n"));
    }

    @Test
    public void carDealShowsTheCarServiceAgreement() {
        CarDealActivity deal = open(CarDealActivity.class, null);
        waitFor(() -> text(deal, "car_service_tv").startsWith("车辆服务协议"));
    }

    @Test
    public void carFeelListsTheDriversPosts() {
        CarFeelActivity feel = open(CarFeelActivity.class, new Intent().putExtra("driverId", "2003").putExtra("driverName", "王师傅"));
        waitFor(() -> screen(feel).contains("代驾12年，熟悉奥迪 宝马 奔驰，欢迎预约。"));
    }

    @Test
    public void sheetsForACarAndForTheUsualAddresses() {
        loggedIn("13900050034");
        DelEditCarActivity car = open(DelEditCarActivity.class, new Intent().putExtra("id", 21).putExtra("position", 0));
        click(car, "edit_car");
        assertEquals(21, next(AddCarActivity.class).getIntent().getIntExtra("id", -1));
        assertTrue(car.isFinishing());
        HandleUsualAddressActivity sheet = open(HandleUsualAddressActivity.class, null);
        click(sheet, "btn_del");
        assertEquals(HandleUsualAddressActivity.DEL_USUAL_ADDRESS, shadowOf(sheet).getResultCode());
        click(open(HandleUsualAddressActivity.class, null), "btn_add");
        next(AddUsualAddressActivity.class);
    }

    @Test
    public void updatePwdChangesTheLoginPassword() {
        State.User user = loggedIn("13900050035");
        UpdatePwdActivity update = open(UpdatePwdActivity.class, null);
        type(update, "update_pwd_old_et", PASSWORD);
        type(update, "update_pwd_new_et", "pwd2468");
        type(update, "update_pwd_sure_et", "pwd2468");
        click(update, "update_pwd_next_tv");
        waitFor(update::isFinishing);
        assertTrue(user.passwordIs(MD5Util.getMD5String("pwd2468")));
    }
}
