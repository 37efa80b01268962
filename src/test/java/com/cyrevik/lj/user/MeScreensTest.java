/*
 * Robolectric tests that start screens from the user's own area straight from the test, passing
 * the intent extras or static helper arguments each screen reads: recharging, transaction records,
 * the car service agreement, a driver's posts, the car and usual-address sheets, and changing the
 * password. Each test logs in a user where it needs one and seeds AppData before the screen loads.
 * It then checks what the screen shows, what it starts, the result it sets or what it stores.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppData;
import stubserver.State;

/** The screens nothing in the app starts, each started with the extras it reads. */
public class MeScreensTest extends CommonTestCase {

    @Test
    public void chargePayOpensTheRechargePageForANewRechargeOrder() {
        State.User user = loggedIn("13900050032");
        // A recharge of 100 for this user. The web view loads its page later, so the test waits
        // for a loaded URL before checking it carries the new order id.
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
        // The record is seeded before the screen opens so the first load returns it. An
        // orderTransactionType of pay with income false is the case the row shows as 消费.
        AppData.records.add(new JSONObject().fluentPut("customerId", user.id).fluentPut("orderMoney", "20").fluentPut("orderId", "T20")
                .fluentPut("orderDate", "2016-05-01 10:00:00").fluentPut("orderTransactionType", "pay").fluentPut("income", false));
        LGFrameFragmentActivity.startCommonActivity(host, MyOrderFragment.class, true, null);
        LGFrameFragmentActivity orders = next();
        // Page 0 loads when the screen opens. Page 2 is loaded and checked only after rboOutCity
        // is clicked, and both pages get this single record.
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
        // Both extras are read: driverId selects the posts AppData holds for driver 2003, and
        // driverName is shown as given.
        CarFeelActivity feel = open(CarFeelActivity.class, new Intent().putExtra("driverId", "2003").putExtra("driverName", "王师傅"));
        waitFor(() -> screen(feel).contains("代驾12年，熟悉奥迪 宝马 奔驰，欢迎预约。"));
        assertTrue(screen(feel).contains("王师傅"));
        // The click goes through the decor view and is retried until the 查看更多 footer exists and
        // takes it. After the next page loads, the assertion below expects the footer to be gone.
        waitFor(() -> clickText(feel.getWindow().getDecorView(), "查看更多"));
        waitFor(() -> !screen(feel).contains("正在加载..."));
        assertFalse(screen(feel).contains("查看更多"));
    }

    @Test
    public void sheetsForACarAndForTheUsualAddresses() {
        loggedIn("13900050034");
        // The sheet reads id and position. Editing passes the id 21 on to AddCarActivity and
        // finishes the sheet.
        DelEditCarActivity car = open(DelEditCarActivity.class, new Intent().putExtra("id", 21).putExtra("position", 0));
        click(car, "edit_car");
        assertEquals(21, next(AddCarActivity.class).getIntent().getIntExtra("id", -1));
        assertTrue(car.isFinishing());
        HandleUsualAddressActivity sheet = open(HandleUsualAddressActivity.class, null);
        click(sheet, "btn_del");
        // Delete reports back through the activity result instead of starting a screen, so the
        // result code is what the caller receives.
        assertEquals(HandleUsualAddressActivity.DEL_USUAL_ADDRESS, shadowOf(sheet).getResultCode());
        click(open(HandleUsualAddressActivity.class, null), "btn_add");
        next(AddUsualAddressActivity.class);
    }

    @Test
    public void updatePwdChangesTheLoginPasswordOnceConfirmed() {
        State.User user = loggedIn("13900050035");
        UpdatePwdActivity update = open(UpdatePwdActivity.class, null);
        type(update, "update_pwd_old_et", PASSWORD);
        type(update, "update_pwd_new_et", "pwd2468");
        // The confirmation differs by one character, so the mismatch toast must appear and the
        // screen stays open.
        type(update, "update_pwd_sure_et", "pwd2469");
        click(update, "update_pwd_next_tv");
        assertEquals("2次密码输入不一致请重新输入", ShadowToast.getTextOfLatestToast());
        type(update, "update_pwd_sure_et", "pwd2468");
        click(update, "update_pwd_next_tv");
        waitFor(update::isFinishing);
        // The stored password is compared as the MD5 hash of the new text.
        assertTrue(user.passwordIs(MD5Util.getMD5String("pwd2468")));
    }
}
