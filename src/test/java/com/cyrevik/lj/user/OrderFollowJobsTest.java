/*
 * Robolectric tests that follow an order after it is placed: the countdown while waiting, each
 * driver status pushed to the app, the logout push, cancelling, out-of-city deposits, cash,
 * balance and online payment, commenting, complaining, and opening an order's screen from its
 * status. Orders are made through the app's own LJOrderHttpApi and then moved on by Driver calls
 * that change AppData, which the screens read back. Pushes are reached by idling the main looper.
 * Each test logs in under a different phone number. The helpers at the end build orders, payers
 * and payment steps, and read amounts and visibilities as strings so each check fits in one
 * assertion.
 */
package com.cyrevik.lj.user;

import static com.cyrevik.lj.user.OrderingJobsTest.fields;
import static com.cyrevik.lj.user.OrderingJobsTest.ordered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyrevik.lj.user.activity.CommentAfterPayedActivity;
import com.cyrevik.lj.user.activity.CurrentOrderDetailsActivity;
import com.cyrevik.lj.user.activity.CancelOrderActivity;
import com.cyrevik.lj.user.activity.IntroduceActivity;
import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.activity.MakeOrderNowLocateActivity;
import com.cyrevik.lj.user.activity.OrderCancelActivity;
import com.cyrevik.lj.user.activity.OrderCommentActivity;
import com.cyrevik.lj.user.activity.OrderGranteeActivity;
import com.cyrevik.lj.user.activity.PayActivity;
import com.cyrevik.lj.user.activity.PayedOrderDetailsActivity;
import com.cyrevik.lj.user.activity.ReserveOrderDetailsActivity;
import com.cyrevik.lj.user.activity.WaitMultyDriversActivity;
import com.cyrevik.lj.user.activity.WaitingDriverActivity;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.fragment.user.OrderListFragment;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.lg.common.fragment.common.LoginFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppData;
import stubserver.Driver;
import stubserver.State;

/** Waiting for a driver, the pushes, following, cancelling, deposits, paying, commenting and complaining. */
public class OrderFollowJobsTest extends CommonTestCase {
    /**
     * The plain pay password: payer stores its MD5 hash for the user, and the payment dialogs are
     * given it in clear. Tests type 000000 first as the wrong one.
     */
    private static final String PAY_PASSWORD = "123456";

    @Test
    public void waitCountsDownAndCancelsTheOrder() {
        MainActivity main = main("13900040101");
        click(main, "imgImmediatelyOrder");
        WaitingDriverActivity waiting = next(WaitingDriverActivity.class);
        // The timer reads as seconds with an s suffix, e.g. 120s parses to 120; after 5 s of
        // idling the main looper it must read 115s.
        int left = Integer.parseInt(text(waiting, "img_timer").replace("s", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals((left - 5) + "s", text(waiting, "img_timer"));
        click(waiting, "tvToolBarRight");
        // The toolbar right button asks for confirmation with a HintDialog, whose left button
        // confirms the cancel here.
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认取消当前订单", dialog.mTvDialogHint.getText().toString());
        dialog.mTvDialogLeft.performClick();
        assertTrue(waiting.isFinishing());
        JSONObject order = ordered(waiting);
        // The cancel reaches AppData after the screen finishes, so the stored status is polled
        // until it becomes -1.
        waitFor(() -> order.getIntValue("orderStatus") == -1);
        assertEquals("用户点击确认取消", order.getString("cancelReason"));
    }

    @Test
    public void driverAcceptsAndEachStatusPushShowsTheCurrentOrder() {
        MainActivity main = main("13900040102");
        click(main, "imgImmediatelyOrder");
        WaitingDriverActivity waiting = next(WaitingDriverActivity.class);
        // The waiting screen carries the order id as a string extra, so it is parsed before it is
        // passed to Driver.
        long id = Long.parseLong(waiting.getIntent().getStringExtra("orderId"));
        Driver.accept(id, -1);
        // Each status push opens a new CurrentOrderDetailsActivity, so every stage below is
        // checked on the screen its own push opened, not on the first one.
        CurrentOrderDetailsActivity current = pushed();
        assertTrue(waiting.isFinishing());
        JSONObject driver = AppData.drivers.get(AppData.orders.get(id).getLongValue("driverId"));
        waitFor(() -> text(current, "driver_name").equals(driver.getString("name")));
        assertEquals(driver.getIntValue("score"), current.score_bar.getRating(), 0);
        // Right after the accept, only the accepted-order layout is visible, not the arrive or
        // start layouts.
        assertEquals("[true, false, false]", shown(current, "layout_acp_order", "layout_arrive", "layout_start"));

        Driver.arrive(id);
        CurrentOrderDetailsActivity arrived = pushed();
        waitFor(() -> arrived.layout_arrive.isShown());
        Driver.start(id);
        CurrentOrderDetailsActivity started = pushed();
        waitFor(() -> started.layout_start.isShown());
        // Once the ride has started, the toolbar's right button is no longer shown.
        assertFalse(started.getToolBar().getRightBtn().isShown());
        Driver.end(id, 12);
        CurrentOrderDetailsActivity ended = pushed();
        waitFor(() -> ended.btn_online.isShown());
        // A 12 km ride ends at a price of 45; money and distance are read together as [45, 12].
        assertEquals("[45, 12]", Arrays.asList(text(ended, "tv_money_value"), text(ended, "tv_distance_value")).toString());
        click(ended, "icon_phone");
        // The phone icon starts a call intent whose data is tel: plus the driver's account. The
        // application shadow records the intent instead of running it.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + driver.getString("account"), call.getDataString());
    }

    @Test
    public void eachCurrentOrderScreenCallsItsOwnDriver() {
        State.User user = loggedIn("13900040111");
        long first = order(user, 1, 1, 0);
        CurrentOrderDetailsActivity firstScreen = current(first);
        waitFor(() -> !text(firstScreen, "driver_name").isEmpty());
        CurrentOrderDetailsActivity secondScreen = current(order(user, 1, 4, 5)); // another driver: the first one is busy
        waitFor(() -> !text(secondScreen, "driver_name").isEmpty());
        // The first screen is clicked after the second has loaded, and its number is checked
        // against the first order's driver, so each screen must keep its own driver.
        click(firstScreen, "icon_phone");
        String driver = AppData.drivers.get(AppData.orders.get(first).getLongValue("driverId")).getString("account");
        assertEquals("tel:" + driver, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The first order is then taken through arrive, start and end at 5 km.
        Driver.arrive(first);
        Driver.start(first);
        Driver.end(first, 5);
    }

    @Test
    public void loggedInElsewhereShowsTheLogoutDialog() {
        MainActivity main = main("13900040103");
        // The push carries the id of the user logged in now. Idling for 5 s lets it be fetched
        // before the test waits for the dialog.
        Driver.loggedInElsewhere(UserManager.getInstance().getUserId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.mTvDialogHint.getText().toString().contains("在其他设备上登陆"));
        // The left button accepts the logout: the user is logged out, main finishes and the login
        // fragment opens.
        dialog.mTvDialogLeft.performClick();
        waitFor(() -> !UserManager.getInstance().isLogin());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertTrue(fragment(next()) instanceof LoginFragment);
    }

    @Test
    public void cancelAnOrderWithAReason() {
        long id = order(loggedIn("13900040104"), 1, 1, 0);
        CurrentOrderDetailsActivity current = current(id);
        click(current, "tvToolBarRight");
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        // Committing before any reason is chosen is refused with a toast.
        click(cancel, "btn_commit");
        assertEquals("请选择一个撤销订单的原因", ShadowToast.getTextOfLatestToast());
        // With tvOther chosen, the typed text is the reason sent. After the commit the order list
        // opens, and AppData holds status -1 with that text.
        click(cancel, "tvOther");
        type(cancel, "reason_wrong_other", "临时有事");
        click(cancel, "btn_commit");
        assertTrue(fragment(next()) instanceof OrderListFragment);
        assertEquals("[-1, 临时有事]", fields(AppData.orders.get(id), "orderStatus", "cancelReason"));
    }

    @Test
    public void payTheDepositOfAnOutOfCityOrder() {
        State.User user = payer("13900040105", 300);
        // Type 5 with status 0 is an out-of-city order no driver has accepted, so its deposit is
        // still unpaid.
        long id = order(user, 5, 0, 0);
        LGFrameFragmentActivity.startCommonActivity(host, OrderListFragment.class, true, null);
        LGFrameFragmentActivity list = next();
        click(list, "rboOutCity");
        // The out-of-city page is a fragment of the list. Its list view holds two positions
        // besides the order rows, so a count above 2 means at least one row has loaded, and
        // position 1 is the first row.
        ListView rows = ((OrderListFragment) fragment(list)).mOrderDataFragmentOutCity.getView().findViewById(R.id.xlistView);
        waitFor(() -> rows.getCount() > 2);
        rows.performItemClick(null, 1, 0);
        OrderGranteeActivity deposit = next(OrderGranteeActivity.class);
        // The deposit due is 200, and the balance is the 300 that payer set.
        waitFor(() -> text(deposit, "tv_grantee_money").equals("200.0元"));
        assertEquals("￥300.0", text(deposit, "tv_balace"));
        type(deposit, "et_name", "张三");
        type(deposit, "et_id", "440301199001011234");
        click(deposit, "rb_check_cyrevik");
        // The wrong pay password goes first: the refusal toast shows and the screen stays open for
        // the second try.
        payDeposit(deposit, "000000");
        waitFor(() -> ShadowToast.showedToast("支付密码错误"));
        payDeposit(deposit, PAY_PASSWORD);
        assertEquals(id, next(CurrentOrderDetailsActivity.class).getIntent().getLongExtra("order", -1));
        // After paying, the order is marked deposited with the typed id number, and the balance
        // drops by 300 - 200 = 100.
        assertEquals("[1, 440301199001011234]", fields(AppData.orders.get(id), "isDeposited", "idNumber"));
        assertEquals(100.0, AppData.balances.get(user.id), 0);
    }

    @Test
    public void payByCashByBalanceAndOnline() throws Exception {
        State.User user = payer("13900040106", 100);
        // An order ended at 12 km, priced 45, which the cash dialog shows.
        CurrentOrderDetailsActivity cash = current(order(user, 1, 4, 12));
        waitFor(() -> cash.btn_pay_by_cash.isShown());
        click(cash, "btn_pay_by_cash");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null);
        assertEquals("应付金额：45.0元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
        // A cash payment is recorded at once as status 5, paid by cash.
        assertEquals("[5, cash]", fields(AppData.orders.get(cash.getIntent().getLongExtra("order", 0)), "orderStatus", "paidBy"));
        click(cash, "btn_pay_by_cash"); // paid now: the server refuses, without the amounts
        waitFor(() -> ShadowToast.showedToast("订单不在待支付状态") && !cash.mDialog.isShowing());
        // With the network off the request fails, and the progress dialog must still be dismissed.
        offline(() -> {
            click(cash, "btn_pay_by_cash");
            waitFor(() -> ShadowToast.showedToast("请求失败") && !cash.mDialog.isShowing());
        });

        long byBalance = order(user, 1, 4, 5);
        // A 5 km order paid from the balance takes it from 100 to 61, a price of 39, and the
        // comment screen opens for that order.
        PayActivity pay = pay(byBalance);
        click(pay, "rb_check_cyrevik");
        payWithPassword(pay, "000000");
        waitFor(() -> ShadowToast.showedToast("支付密码错误"));
        payWithPassword(pay, PAY_PASSWORD);
        assertEquals(byBalance, next(CommentAfterPayedActivity.class).getIntent().getLongExtra("orderId", 0));
        assertEquals(61.0, AppData.balances.get(user.id), 0);

        long online = order(user, 1, 4, 5);
        PayActivity payOnline = pay(online);
        // rb_check_other pays outside the balance on the page next() returns. The 取消支付 toast and
        // the order still at status 4 show the payment did not go through.
        click(payOnline, "rb_check_other");
        click(payOnline, "btn_pay");
        payInUnionPay(next());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(4, AppData.orders.get(online).getIntValue("orderStatus"));

        click(payOnline, "btn_pay"); // the pay server is down when the payment page asks for its transaction number
        started(LGFrameFragmentActivity.class);
        // The payment page opened by btn_pay finishes when it cannot get a transaction number, and
        // the 支付失败 toast follows.
        offline(() -> {
            LGFrameFragmentActivity failed = next();
            waitFor(failed::isFinishing);
        });
        assertTrue(ShadowToast.showedToast("支付失败"));
    }

    @Test
    public void commentAfterPayingThenSeeTheFinishedOrderAndComplain() throws Exception {
        long id = order(loggedIn("13900040107"), 1, 4, 5);
        CurrentOrderDetailsActivity current = current(id);
        // Paying cash moves the order to status 5, which the paid-order screen shows as 待评价 until
        // a comment is sent.
        waitFor(() -> current.btn_pay_by_cash.isShown());
        click(current, "btn_pay_by_cash");
        waitFor(() -> AppData.orders.get(id).getIntValue("orderStatus") == 5);
        PayedOrderDetailsActivity paid = open(PayedOrderDetailsActivity.class, new Intent().putExtra("order", id));
        waitFor(() -> text(paid, "tvOrderState").equals("待评价"));
        click(paid, "btnCommit");
        CommentAfterPayedActivity comment = next(CommentAfterPayedActivity.class);
        long driverId = AppData.orders.get(id).getLongValue("driverId");
        waitFor(() -> text(comment, "tvName").equals(AppData.drivers.get(driverId).getString("name")));
        // rbScoreBar shows the driver's existing score, and score_stars is the rating the customer
        // sets.
        assertEquals(AppData.drivers.get(driverId).getIntValue("score"), ((RatingBar) view(comment, "rbScoreBar")).getRating(), 0);
        ((RatingBar) view(comment, "score_stars")).setRating(4);
        type(comment, "make_suggestion_et", "开得很稳");
        // The offline commit must close its progress dialog, so the stored comment checked below
        // comes from the second, online commit.
        offline(() -> {
            click(comment, "btn_commit");
            waitFor(() -> ShadowToast.showedToast("请求失败") && !comment.mDialog.isShowing());
        });
        click(comment, "btn_commit");
        waitFor(() -> ShadowToast.showedToast("评论成功"));
        assertTrue(fragment(next()) instanceof OrderListFragment);
        // A successful comment opens the order list and finishes the current order screen opened
        // above.
        assertTrue(current.isFinishing());
        assertEquals("[4, 开得很稳]", fields(AppData.comments.get(0), "score", "content"));

        PayedOrderDetailsActivity done = open(PayedOrderDetailsActivity.class, new Intent().putExtra("order", id));
        // After the comment the same order reads 已完成, and its toolbar right button opens the
        // complaint screen.
        waitFor(() -> text(done, "tvOrderState").equals("已完成"));
        click(done, "tvToolBarRight");
        OrderCommentActivity complaint = next(OrderCommentActivity.class);
        click(complaint, "comment_order_wrong_tv");
        click(complaint, "comment_order_commit_tv");
        waitFor(complaint::isFinishing);
        JSONObject last = AppData.complaints.get(AppData.complaints.size() - 1);
        // The last complaint stored carries the order id as a string and the chosen reason's text
        // as its content.
        assertEquals(Arrays.asList(String.valueOf(id), text(complaint, "comment_order_wrong_tv")).toString(), fields(last, "orderId", "content"));
    }

    @Test
    public void screensNothingStartsWorkWithTheExtrasTheyRead() {
        State.User user = loggedIn("13900040108");
        // A reserved order (type 0) with no driver. The details screen shows the start place and
        // the reservation time order() sends for non-immediate orders.
        long reserved = order(user, 0, 1, 0);
        ReserveOrderDetailsActivity details = open(ReserveOrderDetailsActivity.class, new Intent().putExtra("order", reserved));
        waitFor(() -> text(details, "tv_reserve_start").equals("起点位置：科技园"));
        assertEquals("预约时间：2030-01-01 10:00:00", text(details, "tv_reserve_time"));
        click(details, "tvToolBarRight");
        waitFor(details::isFinishing);
        // The toolbar right button cancels the reservation, which is stored as status -1.
        assertEquals(-1, AppData.orders.get(reserved).getIntValue("orderStatus"));

        open(MainActivity.class, null);
        // MainActivity is opened and the test waits until it has stored a device key for the user,
        // as main() does before any push is sent.
        waitFor(() -> AppData.deviceKeys.containsKey(user.id));
        long first = order(user, 1, 0, 0), second = order(user, 1, 0, 0);
        WaitMultyDriversActivity multi = open(WaitMultyDriversActivity.class,
                new Intent().putExtra("ids", first + "," + second).putExtra("orderId", String.valueOf(first)));
        assertTrue(view(multi, "layout_waiting").isShown());
        click(multi, "tab_item_two");
        assertTrue(view(multi, "layout_waiting").isShown());
        // The driver accepts the second order, which tab_item_two has just put on screen.
        Driver.accept(second, -1);
        pushed();
        assertFalse(view(multi, "layout_waiting").isShown()); // the order shown, accepted, shows its progress at once
        waitFor(() -> screen(multi).contains("科技园"));

        OrderCancelActivity cancel = open(OrderCancelActivity.class, new Intent().putExtra("orderId", String.valueOf(second)));
        click(cancel, "order_no_wangt_tv");
        click(cancel, "order_cancel_commit_tv");
        waitFor(cancel::isFinishing);
        // The stored reason is the text of the chosen reason view.
        assertEquals("[-1, " + text(cancel, "order_no_wangt_tv") + "]", fields(AppData.orders.get(second), "orderStatus", "cancelReason"));

        // frag 3 is passed because the screen reads it. The toolbar right button then places an
        // order starting at the address in etAddress.
        MakeOrderNowLocateActivity now = open(MakeOrderNowLocateActivity.class, new Intent().putExtra("frag", 3));
        click(now, "tvToolBarRight");
        assertEquals(text(now, "etAddress"), ordered(next(WaitingDriverActivity.class)).getString("startPlace"));

        click(open(IntroduceActivity.class, null), "tvAboutPhone");
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void payScreenSplitsPriceDepositAndBalance() {
        State.User user = payer("13900040109", 50);
        PayActivity enough = pay(order(user, 1, 4, 12));
        // A balance of 50 covers the 45 of a 12 km ride, so paying from the balance stays
        // clickable.
        assertEquals("[50.0, ￥45.0, true]", amounts(enough));
        PayActivity low = pay(order(user, 1, 4, 30));
        // A 30 km ride costs 99, more than 50, so the balance shows 余额不足 and cannot be chosen.
        assertEquals("[余额不足, ￥99.0, false]", amounts(low));
        PayActivity partly = pay(order(user, 5, 4, 100));
        // Out of the city at 100 km, the amount due is 109 even with the deposit paid, still above
        // the balance.
        assertEquals("[余额不足, ￥109.0, false]", amounts(partly));

        long covered = order(user, 5, 4, 5);
        PayActivity paid = pay(covered);
        // When the deposit covers the 5 km price, nothing is left to pay: both payment options are
        // hidden and 0 is due.
        assertFalse(view(paid, "layout_cyrevik").isShown() || view(paid, "layout_other").isShown());
        assertEquals("￥0", text(paid, "tv_grantee"));
        payWithPassword(paid, PAY_PASSWORD);
        waitFor(() -> AppData.orders.get(covered).getIntValue("orderStatus") == 5);
        // 211 matches 50 plus the 200 deposit less the 39 that a 5 km ride cost in the balance
        // payment test, so the remainder goes back to the balance.
        assertEquals(211.0, AppData.balances.get(user.id), 0);
    }

    @Test
    public void orderStatusOpensItsScreen() {
        State.User user = loggedIn("13900040110");
        long cancelled = order(user, 1, 0, 0);
        // Status -1 is set straight in AppData, and the list must answer that row with a toast
        // instead of a screen.
        AppData.orders.get(cancelled).put("orderStatus", -1);
        // The list shows newest first: the paid order, the ended one, the waiting one, then the
        // cancelled order made first.
        List<String> normal = Arrays.asList("PayedOrderDetailsActivity", "CurrentOrderDetailsActivity", "CurrentOrderDetailsActivity", "该订单已经被取消");
        order(user, 1, 0, 0);
        order(user, 1, 4, 5);
        long paid = order(user, 1, 4, 5);
        current(paid).btn_pay_by_cash.performClick();
        waitFor(() -> AppData.orders.get(paid).getIntValue("orderStatus") == 5);
        // Tab 0 is the normal list, and its four rows are the orders made above.
        assertEquals(normal, openedFromList(0, 4));
        AppData.orders.get(order(user, 5, 0, 0)).put("orderStatus", -1);
        order(user, 5, 0, 0);
        AppData.orders.get(order(user, 5, 0, 0)).put("isDeposited", 1);
        // On the out-of-city tab, newest first: the deposited order opens the current order, the
        // undeposited one opens the deposit screen, and the cancelled one gives the toast.
        assertEquals(Arrays.asList("CurrentOrderDetailsActivity", "OrderGranteeActivity", "该订单已经被取消"), openedFromList(2, 3));
    }

    /**
     * Opens the order list, picks a tab (0 for the normal list, any other value for out-of-city)
     * and clicks rows 1 to rows in turn. For each row it collects the toast shown or the short
     * name of the activity started.
     */
    private List<String> openedFromList(int tab, int rows) {
        LGFrameFragmentActivity.startCommonActivity(host, OrderListFragment.class, true, null);
        OrderListFragment list = (OrderListFragment) fragment(next());
        ((View) list.getView().findViewById(tab == 0 ? R.id.rboNomal : R.id.rboOutCity)).performClick();
        ListView view = (tab == 0 ? list.mOrderDataFragmentNomal : list.mOrderDataFragmentOutCity).getView().findViewById(R.id.xlistView);
        // The list view counts two positions beyond the order rows, so the test waits for rows + 2
        // and starts clicking at position 1.
        waitFor(() -> view.getCount() >= rows + 2);
        Application app = RuntimeEnvironment.getApplication();
        List<String> opened = new ArrayList<>();
        for (int i = 1; i <= rows; i++) {
            // A toast is detected by the shown-toast count rising across the click, because the
            // latest toast text may be left over from an earlier row.
            int toasts = ShadowToast.shownToastCount();
            view.performItemClick(null, i, 0);
            Intent intent = shadowOf(app).getNextStartedActivity();
            opened.add(ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast()
                    : intent.getComponent().getShortClassName().replace(".activity.", ""));
        }
        return opened;
    }

    /**
     * Balance text, amount due and whether paying from the balance can be chosen, joined as one
     * list string.
     */
    private static String amounts(PayActivity pay) {
        return Arrays.asList(text(pay, "tv_ballance"), text(pay, "tv_grantee"), view(pay, "rb_check_cyrevik").isClickable()).toString();
    }

    private MainActivity main(String mobile) {
        State.User user = loggedIn(mobile);
        MainActivity main = open(MainActivity.class, null);
        // The push tests send Driver calls only after this wait for the user's device key.
        waitFor(() -> AppData.deviceKeys.containsKey(user.id));
        return main;
    }

    /** The current order screen a push opens, once the LeanCloud stand-in has fetched the push. */
    private static CurrentOrderDetailsActivity pushed() {
        // Advancing the main looper clock by 5 s lets delayed work run before the newest screen is
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(CurrentOrderDetailsActivity.class);
    }

    private static String shown(Activity screen, String... ids) {
        List<Boolean> shown = new ArrayList<>();
        for (String id : ids) {
            // isShown is true only when the view and all of its parents are visible.
            shown.add(view(screen, id).isShown());
        }
        return shown.toString();
    }

    /** The current order as the order list opens it. */
    private static CurrentOrderDetailsActivity current(long orderId) {
        return open(CurrentOrderDetailsActivity.class, new Intent().putExtra("order", orderId));
    }

    private static PayActivity pay(long orderId) {
        CurrentOrderDetailsActivity current = current(orderId);
        // The test waits for btn_online, which shows once the ride has ended. A filled tv_grantee
        // then shows the amounts have loaded.
        waitFor(() -> current.btn_online.isShown());
        click(current, "btn_online");
        PayActivity pay = next(PayActivity.class);
        waitFor(() -> !text(pay, "tv_grantee").isEmpty());
        return pay;
    }

    private static void payWithPassword(PayActivity pay, String password) {
        click(pay, "btn_pay");
        // The pay button opens a dialog whose etInput takes the password and whose tvOk submits
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText(password);
        dialog.findViewById(R.id.tvOk).performClick();
    }

    private static void payDeposit(OrderGranteeActivity deposit, String password) {
        click(deposit, "btn_grantee");
        // The deposit dialog is an AlertDialog whose custom view is the password field itself, and
        // its positive button submits the password.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A customer with a pay password set and that balance. */
    private static State.User payer(String mobile, double balance) {
        State.User user = loggedIn(mobile);
        // The hash is kept with the user's server-side data, and the local profile is flagged as
        // having a pay password, so the pay screens ask for it.
        user.payPassword = MD5Util.getMD5String(PAY_PASSWORD);
        UserManager.getInstance().getUserInfo().setSetPayPwd(true);
        AppData.balances.put(user.id, balance);
        return user;
    }

    /**
     * An order the app's request makes (type 1 now, 0 reserved, 5 out of the city with its deposit paid once the driver
     * arrives), then moved by the driver side to the status, ending with that distance.
     */
    private static long order(State.User user, int type, int status, double km) {
        List<Long> made = new ArrayList<>();
        // The start place is 科技园 at fixed coordinates. Type 1 sends no time or destination; other
        // types send the 2030 reservation time and an airport destination.
        LJOrderHttpApi.makeSingleOrder(RuntimeEnvironment.getApplication(), "科技园", "", type, user.mobile, user.id, -1L,
                type == 1 ? null : "2030-01-01 10:00:00", -1, type == 1 ? null : "深圳宝安国际机场", 113.944937, 22.540503,
                new MakeSingleOrderCallBack() {
                    @Override
                    public void onSuccess(SingleOrderResultBase result) {
                        // The order id comes back through the callback, so it is collected into a
                        // list that the wait below polls.
                        made.add(Long.valueOf(result.getData().getOrderId()));
                    }

                    @Override
                    public void onFail(int statusCode, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        waitFor(() -> !made.isEmpty());
        long id = made.get(0);
        // Status thresholds: above 0 a driver accepts, above 1 the ride arrives and starts, above
        // 3 it ends. So 1 means accepted and 4 means ended, while 2 and 3 both leave the ride
        // started.
        if (status > 0) {
            Driver.accept(id, -1);
        }
        if (status > 1) {
            // isDeposited is set before arrival, and is 1 only for type 5, so out-of-city orders
            // count their deposit as paid.
            AppData.orders.get(id).put("isDeposited", type == 5 ? 1 : 0);
            Driver.arrive(id);
            Driver.start(id);
        }
        if (status > 3) {
            Driver.end(id, km);
        }
        return id;
    }
}
