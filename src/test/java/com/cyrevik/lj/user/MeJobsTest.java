/*
 * Drives the me tab of a logged-in user through its screens, using the stubserver AppData tables
 * as the server's data. Each test fills those tables before opening a screen and reads them
 * afterwards to check what reached the server. Screens opened by a click are taken up with next,
 * and asynchronous results are awaited with waitFor before asserting. Steps run inside offline are
 * the ones whose requests the tests expect to fail.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.cyrevik.lj.user.activity.CurrentOrderDetailsActivity;
import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.activity.MyPalletActivity;
import com.cyrevik.lj.user.activity.OrderGranteeActivity;
import com.cyrevik.lj.user.activity.PayedOrderDetailsActivity;
import com.cyrevik.lj.user.activity.SettingActivity;
import com.cyrevik.lj.user.activity.my.FeedBackActivity;
import com.cyrevik.lj.user.fragment.user.OrderListDataFragment;
import com.cyrevik.lj.user.fragment.user.OrderListFragment;
import com.cyrevik.lj.user.fragment.user.TransactionRecordDataFragment;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.fragment.common.AboutFragment;
import com.lg.common.fragment.common.LoginFragment;
import com.lg.common.fragment.user.UserAndSafetySettingFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.manager.UserManager;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.AppData;
import stubserver.State;

/** The "me" tab's own jobs: its header and avatar, my orders, the wallet page, settings and feedback. */
public class MeJobsTest extends CommonTestCase {

    @Test
    public void headerShowsTheUserAndTheAvatarIsPickedCroppedAndUploaded() throws Exception {
        State.User user = loggedIn("13900050001");
        UserInfoResult.UserInfo info = UserManager.getInstance().getUserInfo();
        info.setNickName("小李");
        info.setSex("1");
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
        MainActivity main = mine();
        assertTrue(screen(main).contains("小李\n13900050001\n"));
        // Sex "1" must give the woman icon; the check compares the resource the background
        // drawable was created from.
        assertEquals(R.drawable.ic_gender_woman_normal, shadowOf(view(main, "imgSex").getBackground()).getCreatedFromResId());

        // The avatar runs tap, first choice, crop; the success toast is awaited before the image
        // is checked.
        click(main, "imgHead");
        pick(0);
        cropFromAlbum(main);
        waitFor(() -> ShadowToast.showedToast("修改头像成功"));
        ImageView head = view(main, "imgHead");
        waitFor(() -> head.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable); // the upload, fetched back
        // The server's record now holds an http URL for the photo, and the locally saved user info
        // must carry the same value.
        assertTrue(user.info.getString("photo").startsWith("http://"));
        assertEquals(user.info.getString("photo"), UserManager.getInstance().getUserInfo().getPhoto());
    }

    @Test
    public void myOrdersInThreeTabsPageOnAndOpenTheScreenOfTheirStatus() throws Exception {
        State.User user = loggedIn("13900050002");
        // Twelve type-1, status-6 orders fill more than one page of ten, so paging can be
        // exercised.
        for (int i = 1; i <= 12; i++) {
            order(user, 1, 6, "科苑路" + i);
        }
        // Type 4 is expected in the in-city tab and type 5 in the out-of-city tab.
        long inCity = order(user, 4, 0, "市民中心"), outOfCity = order(user, 5, 0, "深圳北站");
        order(user, 5, 3, "深圳机场"); // no deposit paid, and under way
        click(mine(), "rlMyOrder");
        LGFrameFragmentActivity screen = next();
        OrderListFragment tabs = (OrderListFragment) fragment(screen);
        OrderListDataFragment normal = tabs.mOrderDataFragmentNomal;
        waitFor(() -> normal.mOrderListItemBase.size() == 10);
        // Order 12 on the first page of ten shows the twelve are not served in the order they were
        // added.
        assertTrue(texts(normal.getView()).contains("已完成\n科苑路12\n南山\n"));
        normal.mXListView.setSelection(11); // scrolled to the end, where the list offers more
        // The next page is requested offline so it fails; the following line checks that the rows
        // survive this.
        offline(() -> loadMore(normal.mXListView));
        assertTrue(normal.mXListView.isShown()); // a page that failed leaves the rows listed, and is asked for again
        // Clicking the footer text retries the failed page, which brings all twelve; the footer
        // then disappears because nothing is left to load.
        waitFor(() -> clickText(normal.getView(), "查看更多"));
        waitFor(() -> normal.mOrderListItemBase.size() == 12);
        assertFalse(texts(normal.getView()).contains("查看更多"));
        // List positions run one ahead of mOrderListItemBase indices: position 1 opens the order
        // at index 0.
        shadowOf(normal.mXListView).performItemClick(1);
        // A status-6 order opens the paid-order details screen, with its id as the long extra
        // "order".
        assertStarted(PayedOrderDetailsActivity.class, normal.mOrderListItemBase.get(0).getOrderId());

        click(screen, "rboIncity");
        OrderListDataFragment inCityTab = tabs.mOrderDataFragmentInCity;
        waitFor(() -> inCityTab.mOrderListItemBase.size() == 1);
        // At status 0 the row's order_type view has a background; after the change to status 2
        // below, it has none.
        assertNotNull(inCityTab.mXListView.findViewById(R.id.order_type).getBackground()); // reserved
        // Changing the server record and then refreshing shows that the tab reloads rather than
        // keeping its first answer.
        AppData.orders.get(inCity).put("orderStatus", 2);
        inCityTab.onRefresh();
        waitFor(() -> texts(inCityTab.getView()).contains("到达出发地点\n市民中心\n"));
        assertNull(inCityTab.mXListView.findViewById(R.id.order_type).getBackground());
        shadowOf(tabs.mOrderDataFragmentInCity.mXListView).performItemClick(1);
        assertStarted(CurrentOrderDetailsActivity.class, inCity);
        click(screen, "rboOutCity");
        OrderListDataFragment outCityTab = tabs.mOrderDataFragmentOutCity;
        waitFor(() -> outCityTab.mOrderListItemBase.size() == 2);
        for (int i = 0; i < 2; i++) {
            shadowOf(outCityTab.mXListView).performItemClick(i + 1);
            long id = outCityTab.mOrderListItemBase.get(i).getOrderId();
            // In the out-of-city tab, the status-0 order opens OrderGranteeActivity and the
            // status-3 order opens the current order details, whatever their order in the list.
            assertStarted(id == outOfCity ? OrderGranteeActivity.class : CurrentOrderDetailsActivity.class, id);
        }

        LGFrameFragmentActivity again = recreate(screen); // each tab made anew lists its own orders
        // Searches the recreated screen's child fragments for the one whose mCurrentTab is
        // in-city, and waits until it holds its single order.
        waitFor(() -> fragment(again).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderListDataFragment
                && ((OrderListDataFragment) f).mCurrentTab == OrderListFragment.ORDER_TYPE_INCITY && ((OrderListDataFragment) f).mOrderListItemBase.size() == 1));
    }

    private static long order(State.User user, int type, int status, String start) {
        // Ids are 7770000 plus the table size, so they stay distinct only while nothing is removed
        // from AppData.orders between calls.
        long id = 7770000 + AppData.orders.size();
        // Every order is undeposited, with the same end place and creation time, so only type,
        // status and start place set them apart.
        AppData.orders.put(id, new JSONObject().fluentPut("orderId", id).fluentPut("customerId", user.id).fluentPut("orderType", type)
                .fluentPut("orderStatus", status).fluentPut("isDeposited", 0).fluentPut("startPlace", start).fluentPut("endPlace", "南山")
                .fluentPut("createdDate", "2016-05-01 20:00:00"));
        return id;
    }

    private static void assertStarted(Class<? extends Activity> screen, long orderId) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // A missing extra gives -1, which never equals a real id.
        assertEquals(orderId, started.getLongExtra("order", -1));
    }

    @Test
    public void walletShowsTheBalanceRechargesFromOneHundredAndPagesTheRecords() throws Exception {
        State.User user = loggedIn("13900050003");
        // A balance of 300 must show as 300.00.
        AppData.balances.put(user.id, 300.0);
        for (int i = 1; i <= 12; i++) {
            // Record i has money i and id Ti, and only record 3 is a recharge marked as income, so
            // the income tab lists exactly one. The day digit is i % 9 + 1, so i = 9 gives 1.
            AppData.records.add(new JSONObject().fluentPut("customerId", user.id).fluentPut("orderMoney", String.valueOf(i)).fluentPut("orderId", "T" + i)
                    .fluentPut("orderDate", "2016-05-0" + (i % 9 + 1) + " 10:00:00").fluentPut("orderTransactionType", i == 3 ? "recharge" : "pay")
                    .fluentPut("income", i == 3));
        }
        click(mine(), "rlMyPallet");
        MyPalletActivity wallet = next(MyPalletActivity.class);
        assertTrue(screen(wallet).contains("我的钱包"));
        waitFor(() -> "300.00".equals(text(wallet, "tvPrice")));

        click(wallet, "rlChargeLayout");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("99");
        input.findViewById(R.id.tvOk).performClick();
        assertEquals("充值金额不能少于100元", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.etInput)).setText("150");
        input.findViewById(R.id.tvOk).performClick();
        payInUnionPay(next());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        click(wallet, "transRecordLayout");
        LGFrameFragmentActivity records = next();
        // Page 0 is the all-records tab and page 1 is the income tab.
        TransactionRecordDataFragment all = page(records, 0);
        waitFor(() -> all.mTransactionRecords.size() == 10);
        assertTrue(texts(all.getView()).contains("消费\n交易号:T1\n"));
        all.mXListView.setSelection(11);
        offline(() -> loadMore(all.mXListView));
        assertTrue(all.mXListView.isShown());
        waitFor(() -> clickText(all.getView(), "查看更多"));
        waitFor(() -> all.mTransactionRecords.size() == 12);
        click(records, "rboEarning");
        TransactionRecordDataFragment income = page(records, 1);
        waitFor(() -> income.mTransactionRecords.size() == 1);
        assertTrue(texts(income.getView()).contains("充值\n交易号:T3\n"));
        LGFrameFragmentActivity again = recreate(records); // its pages made anew keep their tabs
        waitFor(() -> page(again, 1).mTransactionRecords.size() == 1);
    }

    @Test
    public void settingsOpenAccountScreensChangeThePasswordClearTheCacheAndLogOut() throws Exception {
        State.User user = loggedIn("13900050004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = mine();
        click(main, "rlSetting");
        SettingActivity settings = next(SettingActivity.class);
        click(settings, "set_Version_rl");
        // The version is checked as a literal, so any change to the app's version name breaks this
        // assert.
        assertEquals("V2.0.9", text(settings, "tv_version"));
        click(settings, "set_about_rl");
        assertTrue(fragment(next()) instanceof AboutFragment);
        click(settings, "set_update_pwd_rl");
        assertTrue(fragment(next()) instanceof UserAndSafetySettingFragment);
        click(settings, "layout_modify_login_password");
        // From the account and safety screen, the login-password entry opens the form that changes
        // it.
        click(next(), "lgc_loginPwd");
        LGFrameFragmentActivity modify = next();
        type(modify, "lgc_etOldPwd", PASSWORD);
        type(modify, "lgc_etPwd", "new789");
        type(modify, "lgc_etAgainPwd", "new789");
        click(modify, "tvToolBarRight");
        // The server keeps the MD5 of the new password, and the user's state is compared against
        // that value.
        waitFor(() -> user.passwordIs(MD5Util.getMD5String("new789")));

        // The file is created first, so its absence afterwards proves the clear really deleted it.
        File cached = new File(settings.getCacheDir(), "cached.png");
        assertTrue(cached.createNewFile());
        click(settings, "layout_clear_cache");
        confirm();
        assertFalse(cached.exists());
        Thread.sleep(7500); // the wait's one-second ticks run on while the main thread is busy
        shadowOf(Looper.getMainLooper()).idle(); // the wait ends once

        // A device key is registered so logout can be seen removing it on the server.
        AppData.deviceKeys.put(user.id, "device-13900050004");
        click(settings, "btn_exit_account");
        confirm();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !AppData.deviceKeys.containsKey(user.id));
        assertTrue(fragment(next()) instanceof LoginFragment); // over the main screen, started anew
        // After logout the main screen is started anew on its order tab.
        assertTrue(next(MainActivity.class).btn_order.isChecked());
    }

    @Test
    public void feedbackRefusesEmptyTextAndEmojiThenReachesTheServer() throws Exception {
        State.User user = loggedIn("13900050005");
        click(mine(), "rlSetting");
        click(next(SettingActivity.class), "set_feed_back");
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // An empty submission is refused by a toast.
        click(feedback, "tvToolBarRight");
        assertEquals("请在输入框里提出您的宝贵意见", ShadowToast.getTextOfLatestToast());
        // The surrogate pair is an emoji, which has its own refusing toast.
        type(feedback, "feedback_contentEt", "很好\uD83D\uDE00");
        click(feedback, "tvToolBarRight");
        assertEquals("亲,请不要输入表情", ShadowToast.getTextOfLatestToast());
        type(feedback, "feedback_contentEt", "");
        ((EditText) view(feedback, "feedback_contentEt")).getText().append("司机很准时"); // as the keyboard types
        assertEquals("您还可以输入195个文字", text(feedback, "my_feedback"));
        // Offline, the submission fails with a toast and the progress dialog closes while the
        // screen stays open for a retry.
        offline(() -> {
            click(feedback, "tvToolBarRight");
            waitFor(() -> ShadowToast.showedToast("提交失败") && !feedback.mDialog.isShowing());
        });
        click(feedback, "tvToolBarRight");
        // Online, the screen finishes and the last AppData feedback entry holds the exact text.
        waitFor(feedback::isFinishing);
        assertEquals("谢谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertEquals("司机很准时", AppData.feedback.get(AppData.feedback.size() - 1).getString("content"));
    }
}
