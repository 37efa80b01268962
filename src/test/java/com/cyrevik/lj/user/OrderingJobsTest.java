/*
 * Drives the user app's ordering screens under Robolectric against the stub server and checks what
 * each flow stores in AppData. Tests open MainActivity or a form with the helpers inherited from
 * CommonTestCase (open, next, click, type, waitFor, loggedIn). Each order is read back through
 * ordered, which uses the orderId extra of the WaitingDriverActivity that the flow starts. Places
 * are chosen through pickPlace, which types into InputAddressActivity, taps the first result and
 * hands that screen's result back to the caller. Times are chosen through pickTomorrow and
 * pickWheel, which turn the wheels of the latest popup; freshStart clears two static fields before
 * every test.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.cyrevik.lj.user.activity.DriverDetailsActivity;
import com.cyrevik.lj.user.activity.DriverListActivity;
import com.cyrevik.lj.user.activity.InputAddressActivity;
import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.activity.MakeInCityOrderActivity;
import com.cyrevik.lj.user.activity.MakeOrderNowLocateActivity;
import com.cyrevik.lj.user.activity.MakeOutCityOrderActivity;
import com.cyrevik.lj.user.activity.PriceActivity;
import com.cyrevik.lj.user.activity.ReserveDriveInputMsgActivity;
import com.cyrevik.lj.user.activity.RoutePlanActivity;
import com.cyrevik.lj.user.activity.WaitingDriverActivity;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.cyrevik.lj.user.timepicker.WheelView;
import com.lg.common.fragment.common.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.AppData;

/** From the order tab and the map: locating, choosing places, ordering now, booking, route planning, drivers, prices. */
public class OrderingJobsTest extends CommonTestCase {
    /**
     * Start address the tests expect from the location fix, both on screen and as an order's
     * startPlace; only the route-plan and order-now tests compare against it.
     */
    private static final String HERE = "广东省深圳市南山区科苑路";

    /**
     * Both fields are static and outlive a single test, so they are cleared before every test to
     * keep one test's start address or location manager out of the next.
     */
    @Before
    public void freshStart() {
        LgUserApplication.userStartAddress = null;
        LocationManager.mInstance = null;
    }

    /**
     * The first back press only shows a toast and keeps the activity alive; the second finishes
     * it. The rest of the test checks how location fixes are counted once the app is opened again.
     */
    @Test
    public void backTwiceLeavesTheApp() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        app.pause().stop().destroy();
        // The manager is fetched after the first main screen is destroyed, and its count is read
        // before reopening, so the final equality counts only fixes that arrive after the new
        // start.
        LocationManager location = LocationManager.getInstance(main);
        int fixes = location.count;
        open(MainActivity.class, null); // started again, it takes each fix once
        waitFor(() -> location.count > fixes);
        // Equality rather than greater-than makes a fix delivered twice fail, for example count
        // going from 3 to 5 instead of 4.
        assertEquals(fixes + 1, location.count);
    }

    /**
     * The near tab loads driver markers; each one must carry an on-duty DriverItemBase, and there
     * must be exactly as many as AppData has drivers with dutyStatus 1.
     */
    @Test
    public void mapShowsMyPlaceAndOnDutyDriversAndRecentres() {
        MainActivity main = open(MainActivity.class, null);
        main.btn_near.performClick();
        BaiduMap map = ((MapView) view(main, "bmapView")).getMap();
        waitFor(() -> !map.getOverlays().isEmpty());
        for (Object marker : map.getOverlays()) {
            assertEquals(1, ((DriverItemBase) ((Marker) marker).getExtraInfo().getSerializable("info")).getDutyStatus());
        }
        assertEquals(AppData.drivers.values().stream().filter(d -> d.getIntValue("dutyStatus") == 1).count(), map.getOverlays().size());
        assertEquals(HERE, text(main, "tv_start_addr"));
        // Moving the camera away first means the coordinates asserted after imgMyLocation prove
        // the map was recentred and did not just stay put.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(22.6, 114.1)));
        click(main, "imgMyLocation");
        assertEquals(22.540503, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(113.944937, map.getMapStatus().target.longitude, 1e-9);

        // Tapping the last marker must open the details screen, which shows the name AppData holds
        // for that marker's driverId.
        Marker tapped = (Marker) map.getOverlays().get(map.getOverlays().size() - 1);
        assertTrue(map.performMarkerClick(tapped));
        DriverDetailsActivity details = next(DriverDetailsActivity.class);
        long driverId = ((DriverItemBase) tapped.getExtraInfo().getSerializable("info")).getDriverId();
        waitFor(() -> text(details, "tvName").equals(AppData.drivers.get(driverId).getString("name")));
    }

    /**
     * A pickup chosen through ll_map_address becomes the shown start, and an order placed from the
     * order tab carries that place's address and latitude instead of the located start.
     */
    @Test
    public void pickupChosenOnTheMapIsWhereOrdersStart() {
        MainActivity main = main("13900040001");
        main.btn_near.performClick();
        click(main, "ll_map_address");
        pickPlace(main, "世界之窗");
        assertEquals("世界之窗", text(main, "tv_start_addr"));
        main.btn_order.performClick();
        click(main, "imgImmediatelyOrder");
        JSONObject order = ordered(next(WaitingDriverActivity.class));
        // The stored startPlace is the address of the first search result, not the keyword typed.
        assertEquals("深圳市南山区深南大道", order.getString("startPlace"));
        assertEquals(22.53452, order.getDoubleValue("latitude"), 1e-9);

        // Route planning also starts from the chosen pickup, so its budget (42) and distance
        // (10.2) differ from the located-start route in planARouteSeeItsPriceAndOrderAlongIt (45,
        // 11.6).
        main.btn_near.performClick();
        click(main, "imgPlan");
        RoutePlanActivity plan = next(RoutePlanActivity.class);
        click(plan, "layout_end");
        pickPlace(plan, "深圳北站");
        click(plan, "btn_go_order");
        waitFor(() -> text(plan, "tvBudgetPrice").equals("42"));
        assertEquals("10.2", text(plan, "tvKmNum"));
        click(plan, "btn_go_order");
        assertEquals(22.53452, ordered(next(WaitingDriverActivity.class)).getDoubleValue("latitude"), 1e-9);
    }

    /**
     * The first search proves the list can fill, so the zero count after the second search shows
     * that the old rows were cleared.
     */
    @Test
    public void addressSearchThatFindsNothingLeavesNoRows() {
        loggedIn("13900040011");
        InputAddressActivity input = open(InputAddressActivity.class, null);
        type(input, "searchInput", "深圳");
        waitFor(() -> input.search_address_list.getCount() > 0);
        type(input, "searchInput", "没有这个地方");
        waitFor(() -> ShadowToast.showedToast("搜索不到对应的地址."));
        assertEquals(0, input.search_address_list.getCount());
    }

    /**
     * Before login, tv_order_now opens the login fragment; after login the same click places an
     * order at once. Both entry points must give a type-1 order for this customer starting at
     * HERE.
     */
    @Test
    public void orderNowFromTheMapAndFromTheOrderTab() {
        MainActivity main = open(MainActivity.class, null);
        main.btn_near.performClick();
        click(main, "tv_order_now");
        assertTrue(fragment(next()) instanceof LoginFragment);
        assertTrue(open(MakeOrderNowLocateActivity.class, new Intent().putExtra("frag", 3)).isFinishing()); // for login, closed after

        long customer = loggedIn("13900040002").id;
        click(main, "tv_order_now");
        JSONObject fromMap = ordered(next(WaitingDriverActivity.class));
        main.btn_order.performClick();
        click(main, "imgImmediatelyOrder");
        JSONObject fromTab = ordered(next(WaitingDriverActivity.class));
        for (JSONObject order : new JSONObject[]{fromMap, fromTab}) {
            assertEquals(customer, order.getLongValue("customerId"));
            assertEquals(1, order.getIntValue("orderType"));
            assertEquals(HERE, order.getString("startPlace"));
        }
    }

    @Test
    public void orderRefusedWhereTheServiceIsNotOpen() {
        // This property is set before the main screen locates, so the fix reports a city code the
        // service refuses; the finally block clears it for the other tests.
        System.setProperty("baidu.location.cityCode", "999");
        try {
            MainActivity main = main("13900040010");
            click(main, "imgImmediatelyOrder");
            waitFor(() -> ShadowToast.showedToast("该城市暂未开通代驾服务"));
            // No activity may start after the refusal, so no order screen is reached.
            assertNull(shadowOf(main).peekNextStartedActivity());
        } finally {
            System.clearProperty("baidu.location.cityCode");
        }
    }

    /**
     * In-city booking: drive-time wheel index 2 shows six hours and becomes driveTime 6, and
     * orderType is 4.
     */
    @Test
    public void bookInCityWithTimeAndHours() {
        MainActivity main = main("13900040003");
        click(main, "layoutBusinessDriving");
        MakeInCityOrderActivity form = next(MakeInCityOrderActivity.class);
        assertAgreementOpens(form, "inCity_deal_tv");
        String time = pickTomorrow(form, "layout_time");
        click(form, "tv_set_drivetime");
        pickWheel("hours", 2);
        assertEquals("6小时", text(form, "tv_set_drivetime"));
        click(form, "layout_start");
        pickPlace(form, "深圳北站");
        click(form, "layout_end");
        pickPlace(form, "深圳站");
        ((CheckBox) view(form, "in_mg_check")).setChecked(true);
        click(form, "make_order");
        JSONObject order = ordered(next(WaitingDriverActivity.class));
        // fields joins the values in key order, so a single string comparison covers all four.
        assertEquals("[4, 深圳北站, 深圳站, 6]", fields(order, "orderType", "startPlace", "endPlace", "driveTime"));
        // Only the first 16 characters are compared, because pickTomorrow returns minutes
        // precision (yyyy-MM-dd HH:mm) and the stored time may carry more.
        assertEquals(time, order.getString("reserveTime").substring(0, 16));
        // The latitude is that of the chosen start place, not of the location fix.
        assertEquals(22.609725, order.getDoubleValue("latitude"), 1e-9);
    }

    /**
     * Out-of-city booking stores orderType 5 with a deposit of 200 not yet paid (isDeposited 0);
     * startPlace is the full name of the first place found for the keyword.
     */
    @Test
    public void bookOutOfCity() {
        MainActivity main = main("13900040004");
        click(main, "layoutLongDriving");
        MakeOutCityOrderActivity form = next(MakeOutCityOrderActivity.class);
        assertAgreementOpens(form, "outCity_deal_tv");
        String time = pickTomorrow(form, "layout_set_time");
        click(form, "layout_start");
        pickPlace(form, "机场");
        click(form, "layout_end");
        pickPlace(form, "科技园");
        click(form, "layout_lisence");
        click(form, "btn_make_order");
        JSONObject order = ordered(next(WaitingDriverActivity.class));
        assertEquals("[5, 深圳宝安国际机场, 科技园, 200, 0]", fields(order, "orderType", "startPlace", "endPlace", "deposit", "isDeposited"));
        assertEquals(time, order.getString("reserveTime").substring(0, 16));
        assertEquals(22.639258, order.getDoubleValue("latitude"), 1e-9);
    }

    /**
     * The phone field is prefilled with the logged-in mobile, and the number typed over it becomes
     * the order's customerMobile; orderType is 0.
     */
    @Test
    public void reserveForLater() {
        MainActivity main = main("13900040005");
        click(main, "layoutSubscribeDriving");
        ReserveDriveInputMsgActivity form = next(ReserveDriveInputMsgActivity.class);
        assertAgreementOpens(form, "sub_deal_tv");
        assertEquals("13900040005", text(form, "ed_phone"));
        type(form, "ed_phone", "13900049999");
        String time = pickTomorrow(form, "layout_set_time");
        click(form, "layout_start");
        pickPlace(form, "深圳湾");
        click(form, "layout_end");
        pickPlace(form, "蛇口");
        ((CheckBox) view(form, "img_check")).setChecked(true);
        click(form, "go_reserve_driver");
        JSONObject order = ordered(next(WaitingDriverActivity.class));
        assertEquals("[0, 深圳湾公园, 蛇口港, 13900049999]", fields(order, "orderType", "startPlace", "endPlace", "customerMobile"));
        assertEquals(time, order.getString("reserveTime").substring(0, 16));
    }

    /**
     * Submitting with no end place only toasts. Once an end is picked, the first submit fetches a
     * route (price, distance, overlays) and relabels the button, and the second submit places a
     * type-1 order.
     */
    @Test
    public void planARouteSeeItsPriceAndOrderAlongIt() {
        MainActivity main = main("13900040006");
        main.btn_near.performClick();
        click(main, "imgPlan");
        RoutePlanActivity plan = next(RoutePlanActivity.class);
        assertEquals(HERE, text(plan, "tv_my_addr"));
        click(plan, "btn_go_order");
        assertEquals("请选择终点位置", ShadowToast.getTextOfLatestToast());
        click(plan, "layout_end");
        pickPlace(plan, "深圳北站");
        click(plan, "btn_go_order");
        waitFor(() -> text(plan, "tvBudgetPrice").equals("45"));
        assertEquals("11.6", text(plan, "tvKmNum"));
        assertEquals("下单", text(plan, "btn_go_order"));
        assertFalse(((MapView) view(plan, "bmapView")).getMap().getOverlays().isEmpty());
        click(plan, "btn_go_order");
        JSONObject order = ordered(next(WaitingDriverActivity.class));
        assertEquals("[1, " + HERE + ", 深圳北站]", fields(order, "orderType", "startPlace", "endPlace"));
    }

    /**
     * A controller is used so the screen can be destroyed while its route search is still pending.
     */
    @Test
    public void leaveTheRoutePlanBeforeItsRouteArrives() {
        loggedIn("13900040012");
        ActivityController<RoutePlanActivity> screen = Robolectric.buildActivity(RoutePlanActivity.class).setup();
        RoutePlanActivity plan = screen.get();
        click(plan, "layout_end");
        pickPlace(plan, "深圳北站");
        click(plan, "btn_go_order");
        plan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(plan.isFinishing());
        screen.pause().stop().destroy();
        // Running the looper delivers the late answer to the closed screen; the test passes if
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idle(); // the route search answers after the screen has closed
    }

    /**
     * Covers the driver list's default, sales and score orders, a details fetch that fails offline
     * and one that succeeds, collecting and uncollecting a driver, and an order tied to that
     * driver.
     */
    @Test
    public void driverListSortedThenADriversDetailsCollectionAndOrder() throws Exception {
        long customer = loggedIn("13900040007").id;
        MainActivity main = open(MainActivity.class, null);
        main.btn_near.performClick();
        click(main, "imgUserList");
        DriverListActivity list = next(DriverListActivity.class);
        ListView rows = view(list, "driver_list");
        // More than one row is awaited because names and the loops read only positions 1 to
        // getCount() - 2, which leaves out the first and last positions.
        waitFor(() -> rows.getCount() > 1);
        assertEquals("[张师傅, 李师傅, 王师傅, 赵师傅, 陈师傅, 刘师傅]", names(rows));
        click(list, "xhtablin3");
        // The sales order is kept so the score loop can check that ties keep their earlier
        // relative order.
        String bySales = names(rows);
        assertEquals("[王师傅, 刘师傅, 张师傅, 李师傅, 赵师傅, 陈师傅]", bySales);
        click(list, "xhtablin2");
        assertEquals(5, ((DriverItemBase) rows.getItemAtPosition(1)).getScore());
        // Compares each adjacent pair of driver rows. Example: scores 5, 4, 4 pass only if the two
        // 4s appear in the same relative order as in bySales.
        for (int i = 2; i < rows.getCount() - 1; i++) { // highest first; equal scores keep the order they had
            DriverItemBase above = (DriverItemBase) rows.getItemAtPosition(i - 1), below = (DriverItemBase) rows.getItemAtPosition(i);
            assertTrue(above.getScore() > below.getScore() || above.getScore() == below.getScore() && bySales.indexOf(above.getName()) < bySales.indexOf(below.getName()));
        }

        // The first tap happens offline, so the details request fails; the test only waits until
        // the fragment's dialog is no longer showing.
        rows.performItemClick(null, 1, 0);
        // A one-element array lets the lambda store the screen, since a captured local must be
        // effectively final.
        DriverDetailsActivity[] down = new DriverDetailsActivity[1];
        offline(() -> {
            down[0] = next(DriverDetailsActivity.class);
            waitFor(() -> !((LJBaseFragment) down[0].getSupportFragmentManager().findFragmentById(R.id.container)).mDialog.isShowing());
        });
        rows.performItemClick(null, 1, 0);
        DriverDetailsActivity details = next(DriverDetailsActivity.class);
        long driverId = ((DriverItemBase) rows.getItemAtPosition(1)).getDriverId();
        waitFor(() -> text(details, "tvName").equals(AppData.drivers.get(driverId).getString("name")));
        // The rating bar must show exactly the score AppData holds for this driver.
        assertEquals(AppData.drivers.get(driverId).getIntValue("score"), ((RatingBar) view(details, "scoreBar")).getRating(), 0);
        waitFor(() -> screen(details).contains("欢迎预约。"));
        click(details, "rboEvaluate");
        waitFor(() -> screen(details).contains("态度好，路线熟悉"));
        // Collecting adds an AppData collection for this driver, expected as the first entry;
        // tapping again removes every collection of this customer.
        click(details, "llCollect");
        waitFor(() -> text(details, "tvCollectHint").equals("已收藏"));
        assertEquals(driverId, AppData.collections.get(0).getLongValue("driverId"));
        click(details, "llCollect");
        waitFor(() -> text(details, "tvCollectHint").equals("收藏"));
        assertTrue(AppData.collections.stream().noneMatch(c -> c.getLongValue("customerId") == customer));
        click(details, "btn_go_order");
        // Ordering from the details screen ties the order to the shown driver.
        assertEquals(driverId, ordered(next(WaitingDriverActivity.class)).getLongValue("driverId"));
    }

    /**
     * The price page must load the address built for the located city's code, 340.
     */
    @Test
    public void pricePageOfTheCurrentCity() {
        MainActivity main = main("13900040008");
        main.btn_mine.performClick();
        click(main, "rlPrice");
        WebView page = view(next(PriceActivity.class), "priceWebView");
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://mng.app.example//price?cityCode=340", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Each of the three booking forms must refuse in turn for missing time, start, end and
     * agreement; the unchanged order count shows that no refusal reached the server as an order.
     */
    @Test
    public void orderFormsRefuseMissingTimePlacesOrAgreement() {
        MainActivity main = main("13900040009");
        int orders = AppData.orders.size();
        click(main, "layoutBusinessDriving");
        assertRefusals(next(MakeInCityOrderActivity.class), "make_order", "请选择预约时间", "layout_time", "请选择起点", "layout_start", "请选择终点",
                "layout_end", "请选择同意代驾用户协议");
        click(main, "layoutLongDriving");
        assertRefusals(next(MakeOutCityOrderActivity.class), "btn_make_order", "请选择出发时间", "layout_set_time", "请输入起点位置",
                "layout_start", "请输入终点位置", "layout_end", "请选择同意代驾用户协议");
        click(main, "layoutSubscribeDriving");
        assertRefusals(next(ReserveDriveInputMsgActivity.class), "go_reserve_driver", "请选择出发时间", "layout_set_time", "请选择起始地址",
                "layout_start", "请选择到达地址", "layout_end", "请选择同意代驾用户协议");
        assertEquals(orders, AppData.orders.size());
    }

    /**
     * Submits the form and expects each refusal in turn, each time mending what it names (a time or a place). A time picked
     * and then cancelled in the popup is no time.
     */
    private static void assertRefusals(Activity form, String submit, String... refusalThenMend) {
        // The arguments come in pairs: refusal text at i, then the id to mend at i + 1. The last
        // refusal has no pair, so the loop ends after checking it. In the in-city trace, i = 0
        // expects the time refusal and mends layout_time, i = 2 mends layout_start, i = 4 mends
        // layout_end, and i = 6 only expects the agreement refusal.
        for (int i = 0; i < refusalThenMend.length; i += 2) {
            click(form, submit);
            assertEquals(refusalThenMend[i], ShadowToast.getTextOfLatestToast());
            // Ids ending in time (layout_time, layout_set_time) are mended through the date popup;
            // every other id is mended by picking a place.
            if (i + 1 < refusalThenMend.length && refusalThenMend[i + 1].endsWith("time")) {
                pickTomorrow(form, refusalThenMend[i + 1]);
                // Reopens the popup and cancels it after a valid pick, then expects the same
                // refusal again before picking for real.
                click(form, refusalThenMend[i + 1]);
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel).performClick();
                click(form, submit);
                assertEquals(refusalThenMend[i], ShadowToast.getTextOfLatestToast());
                pickTomorrow(form, refusalThenMend[i + 1]);
            } else if (i + 1 < refusalThenMend.length) {
                click(form, refusalThenMend[i + 1]);
                pickPlace(form, "深圳");
            }
        }
    }

    /**
     * Logs in first so the main screen starts with that user's session.
     */
    private MainActivity main(String mobile) {
        loggedIn(mobile);
        return open(MainActivity.class, null);
    }

    static JSONObject ordered(WaitingDriverActivity waiting) {
        // The orderId extra is a string, so it is parsed to Long before it is used as the
        // AppData.orders key.
        return AppData.orders.get(Long.valueOf(waiting.getIntent().getStringExtra("orderId")));
    }

    private static String names(ListView rows) {
        List<String> names = new ArrayList<>();
        // Skips the first and last list positions, so only DriverItemBase rows are read.
        for (int i = 1; i < rows.getCount() - 1; i++) {
            names.add(((DriverItemBase) rows.getItemAtPosition(i)).getName());
        }
        return names.toString();
    }

    static String fields(JSONObject order, String... keys) {
        List<Object> values = new ArrayList<>();
        for (String key : keys) {
            // Raw values are added, so numbers print without quotes and a missing key prints null.
            values.add(order.get(key));
        }
        return values.toString();
    }

    /** Searches the address screen the caller opened for the keyword and picks the first place found. */
    private static void pickPlace(Activity caller, String keyword) {
        // Takes the address screen that the caller's last click started.
        InputAddressActivity input = next(InputAddressActivity.class);
        type(input, "searchInput", keyword);
        waitFor(() -> input.search_address_list.getCount() > 0);
        input.search_address_list.performItemClick(null, 0, 0);
        // The address screen's result code and intent are fed to the caller's shadow, matched by
        // the intent that started the address screen, so the caller's result handling runs.
        shadowOf(caller).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /** Picks tomorrow at the current hour in the date-time popup; returns the time as the order carries it. */
    private static String pickTomorrow(Activity form, String id) {
        click(form, id);
        // Index 1 of the day wheel is taken to be tomorrow, and the hour is left as shown.
        pickWheel("day", 1);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, 1);
        // Minutes are rounded down to a multiple of ten; for example 14:37 becomes 14:30, the
        // value the order is expected to carry.
        time.set(Calendar.MINUTE, time.get(Calendar.MINUTE) / 10 * 10);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time.getTime());
    }

    private static void pickWheel(String wheel, int item) {
        // Uses the most recently shown popup, so it must be called right after the click that
        // opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((WheelView) content.findViewById(content.getResources().getIdentifier(wheel, "id", "com.cyrevik.lj.user"))).setCurrentItem(item);
        content.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * Clicking the agreement link must start a screen whose text contains the service agreement
     * title.
     */
    private static void assertAgreementOpens(Activity form, String id) {
        click(form, id);
        assertTrue(screen(next()).contains("委托代驾服务协议"));
    }
}
