/*
 * Exercises the me tab's collected drivers, messages and usual addresses against the stubserver
 * AppData tables. Several entries are deleted at once through each list's selection mode, and the
 * server tables are checked afterwards. Rows are read with row, which idles the main looper first
 * so pending layout is done. One test pages a driver's comments through a failed page, a refresh,
 * and a refresh that races a page. Another checks that a full page of ten stays listed when the
 * next page is empty.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cyrevik.lj.user.activity.AddUsualAddressActivity;
import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.activity.MyUsualAddressesActivity;
import com.cyrevik.lj.user.activity.my.MyMsgDetailsActivity;
import com.cyrevik.lj.user.fragment.DriverDetailFragment;
import com.cyrevik.lj.user.fragment.EvaluateDataFragment;
import com.cyrevik.lj.user.fragment.user.MyCollectFragment;
import com.cyrevik.lj.user.fragment.user.MyMsgFragment;
import com.cyrevik.lj.user.manager.LocationManager;
import com.lg.common.libary.base.LGFrameFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppData;
import stubserver.State;
import stubserver.StubServer;

/** The "me" tab's lists: collected drivers, messages and usual addresses, each with its multi-delete. */
public class MeListsTest extends CommonTestCase {

    /** The row at index of a list, as laid out on screen. */
    private static View row(ListView list, int index) {
        // Idling first lets any pending redraw lay out the rows before one is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only laid-out views, so the index is shifted past the headers and back
        // by the first visible position; with one header and position 0 visible, data row 2 is
        // child 3.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    @Test
    public void collectedDriversAreListedSelectedKeptThroughARedrawDeletedAndOpened() {
        State.User user = loggedIn("13900050011");
        // These three drivers must exist on the server, since their names, years, order counts and
        // duty status are expected below.
        for (long driver : new long[]{2001, 2002, 2004}) {
            AppData.collections.add(new JSONObject().fluentPut("customerId", user.id).fluentPut("driverId", driver));
        }
        click(mine(), "rlCollect");
        LGFrameFragmentActivity screen = next();
        MyCollectFragment collect = (MyCollectFragment) fragment(screen);
        waitFor(() -> collect.mCollectBeanList.size() == 3);
        assertTrue(texts(collect.getView()).contains("张师傅\n8年\n1260次\n上班中\n"));
        assertTrue(texts(collect.getView()).contains("赵师傅\n3年\n310次\n已下班\n"));
        for (int i = 0; i < 3; i++) { // an off-duty driver shows no distance
            assertEquals(collect.mCollectBeanList.get(i).getDutyStatus() != 0, row(collect.mLGListView, i).findViewById(R.id.tvDistance).isShown());
        }
        // The toolbar's right button switches the list into selection mode, with a checkbox per
        // row.
        click(screen, "tvToolBarRight");
        // Rows 0 and 2 are ticked; the redraw that follows must keep both ticks for the delete to
        // remove exactly two.
        row(collect.mLGListView, 0).findViewById(R.id.cbDell).performClick();
        row(collect.mLGListView, 2).findViewById(R.id.cbDell).performClick();
        collect.mCollectAdapter.notifyDataSetChanged(); // a redraw, as a scroll brings
        click(screen, "btnDel");
        confirm();
        // One of the user's three collections remains on the server, and the list drops to that
        // single driver.
        waitFor(() -> AppData.collections.stream().filter(c -> c.getLongValue("customerId") == user.id).count() == 1);
        assertEquals(1, collect.mCollectBeanList.size());
        assertTrue(texts(collect.getView()).contains("李师傅"));
        assertFalse(texts(collect.getView()).contains("张师傅"));

        row(collect.mLGListView, 0).performClick();
        LGFrameFragmentActivity details = next();
        // The remaining driver is 2002, so the ticks on rows 0 and 2 removed 2001 and 2004.
        assertEquals(2002, ((DriverDetailFragment) fragment(details)).mDriverId);
        waitFor(() -> screen(details).contains("李师傅"));
        LGFrameFragmentActivity again = recreate(details); // its posts and comments pages are made anew for the same driver
        waitFor(() -> screen(again).contains("李师傅") && screen(again).contains("代驾5年，熟悉本田 日产，欢迎预约。"));
        click(again, "rboEvaluate");
        waitFor(() -> screen(again).contains("态度好，路线熟悉"));
    }

    @Test
    public void aDriversCommentsPageOnAfterAFailedPageAndAfterARefresh() throws Exception {
        State.User user = loggedIn("13900050015");
        // Driver 2006 is used only here, so its comments can be counted page by page.
        AppData.collections.add(new JSONObject().fluentPut("customerId", user.id).fluentPut("driverId", 2006));
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 13; i++) { // with the two it has, a full page and five
            added.add(new JSONObject().fluentPut("driverId", 2006).fluentPut("score", 4).fluentPut("content", "评价" + i)
                    .fluentPut("customerName", "孙先生").fluentPut("createdDate", "2016-05-01 20:00:00"));
        }
        AppData.comments.addAll(added);
        // The finally removes the added comments so other tests see the shared table as before.
        try {
            click(mine(), "rlCollect");
            MyCollectFragment collect = (MyCollectFragment) fragment(next());
            waitFor(() -> collect.mCollectBeanList.size() == 1);
            row(collect.mLGListView, 0).performClick();
            LGFrameFragmentActivity details = next();
            click(details, "rboEvaluate");
            EvaluateDataFragment comments = (EvaluateDataFragment) fragment(details).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof EvaluateDataFragment).findFirst().get();
            waitFor(() -> comments.mCommenDatas.size() == 10);
            // The next page is requested offline and fails, and the ten rows already listed
            // remain.
            offline(() -> loadMore(comments.mXListView));
            assertTrue(comments.mXListView.isShown());
            assertEquals(10, comments.mCommenDatas.size());
            loadMore(comments.mXListView); // the page that failed
            // The retried page brings the other five, making 15.
            assertEquals(15, comments.mCommenDatas.size());
            // A refresh returns to one page of ten, and the next load reaches 15 again, so paging
            // restarts after a refresh.
            comments.onRefresh();
            waitFor(() -> comments.mCommenDatas.size() == 10);
            loadMore(comments.mXListView);
            assertEquals(15, comments.mCommenDatas.size());

            comments.onRefresh();
            waitFor(() -> comments.mCommenDatas.size() == 10);
            comments.mXListView.setSelection(comments.mXListView.getCount() - 1);
            waitFor(() -> clickText(comments.mXListView, "查看更多"));
            while (requests().getActiveCount() > 0) {
                Thread.sleep(10); // the next page answered, its answer not yet handled
            }
            synchronized (StubServer.class) { // the server holds the answer to the refresh
                // The stale page answer is handled while the refresh answer is held back, and it
                // must not add its five rows.
                comments.onRefresh();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(10, comments.mCommenDatas.size());
            }
            // When the refresh answer lands, the list holds exactly its fresh ten.
            waitFor(() -> !texts(comments.mXListView).contains("正在加载..."));
            assertEquals(10, comments.mCommenDatas.size());
        } finally {
            AppData.comments.removeAll(added);
        }
    }

    @Test
    public void messagesAreListedReadAndDeletedSeveralAtOnceOrOneByOne() {
        State.User user = loggedIn("13900050012");
        for (String title : new String[]{"订单已完成", "司机已接单"}) {
            // Each id is the title's hash code as text.
            AppData.messages.add(new JSONObject().fluentPut("id", title.hashCode() + "").fluentPut("customerId", user.id)
                    .fluentPut("title", title).fluentPut("content", title + "，感谢使用").fluentPut("createdDate", "2016-05-01 20:00:00"));
        }
        click(mine(), "rlMsg");
        LGFrameFragmentActivity screen = next();
        MyMsgFragment messages = (MyMsgFragment) fragment(screen);
        // Three rows: the two added here plus the welcome message the user already has.
        waitFor(() -> messages.mMessageInfoBeanList.size() == 3);
        assertTrue(texts(messages.getView()).contains("订单已完成\n2016-05-01 20:00:00\n订单已完成，感谢使用\n"));
        click(screen, "tvToolBarRight");
        // Rows 1 and 2 are ticked, leaving row 0, which is opened below.
        row(messages.mLGListView, 1).findViewById(R.id.cbDell).performClick();
        row(messages.mLGListView, 2).findViewById(R.id.cbDell).performClick();
        messages.mMyMsgAdapter.notifyDataSetChanged();
        click(screen, "btnDel");
        confirm();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        // Exactly one of the user's messages stays on the server, matching the single row left.
        List<JSONObject> left = AppData.messages.stream().filter(m -> m.getLongValue("customerId") == user.id).collect(java.util.stream.Collectors.toList());
        assertEquals(1, left.size());
        assertEquals(1, messages.mMessageInfoBeanList.size());

        row(messages.mLGListView, 0).performClick();
        MyMsgDetailsActivity details = next(MyMsgDetailsActivity.class);
        assertTrue(screen(details).contains(left.get(0).getString("title")));
        // The details screen deletes its one message after confirmation and then finishes.
        click(details, "tvToolBarRight");
        confirm();
        waitFor(details::isFinishing);
        assertFalse(AppData.messages.contains(left.get(0)));
    }

    @Test
    public void aFullPageOfMessagesOrCollectedDriversStaysListedWhenTheNextPageIsEmpty() {
        State.User user = loggedIn("13900050014");
        for (int i = 0; i < 10; i++) {
            // Driver ids cycle through 2001 to 2006 via i % 6, so the ten collections repeat four
            // drivers.
            AppData.collections.add(new JSONObject().fluentPut("customerId", user.id).fluentPut("driverId", 2001 + i % 6));
            if (i > 0) { // the welcome message makes ten
                AppData.messages.add(new JSONObject().fluentPut("id", String.valueOf(9100 + i)).fluentPut("customerId", user.id)
                        .fluentPut("title", "消息" + i).fluentPut("content", "第" + i + "条").fluentPut("createdDate", "2016-05-01 20:00:00"));
            }
        }
        MainActivity main = mine();
        click(main, "rlMsg");
        MyMsgFragment messages = (MyMsgFragment) fragment(next());
        waitFor(() -> messages.mMessageInfoBeanList.size() == 10);
        assertListedAfterAnEmptyNextPage(messages.mLGListView);
        click(main, "rlCollect");
        MyCollectFragment collect = (MyCollectFragment) fragment(next());
        waitFor(() -> collect.mCollectBeanList.size() == 10);
        assertListedAfterAnEmptyNextPage(collect.mLGListView);
    }

    private static void assertListedAfterAnEmptyNextPage(ListView list) {
        // Scrolling to the last position brings the footer into view.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> clickText(list, "查看更多"));
        waitFor(() -> !texts(list).contains("正在加载..."));
        assertTrue(list.isShown());
        // getCount includes header and footer views, so 12 is the ten rows plus two; the empty
        // next page added none.
        assertEquals(12, list.getCount());
        assertFalse(texts(list).contains("查看更多"));
    }

    @Test
    public void usualAddressesAreAddedBySearchAndByTheCurrentLocationThenSeveralDeleted() {
        State.User user = loggedIn("13900050013");
        click(mine(), "rlAddress");
        MyUsualAddressesActivity addresses = next(MyUsualAddressesActivity.class);
        waitFor(() -> screen(addresses).contains("您还没添加常用地址"));
        click(addresses, "tvToolBarRight");
        AddUsualAddressActivity add = next(AddUsualAddressActivity.class);
        // The locate line must show whatever LocationManager reports as the current address.
        String here = LocationManager.getInstance(add).getLocAddress();
        assertEquals(here, text(add, "tv_addr_locate"));
        type(add, "searchInput", "深圳大学");
        // The search must find exactly one match for the typed text.
        waitFor(() -> add.search_address_list.getCount() == 1);
        shadowOf(add.search_address_list).performItemClick(0);
        // Confirming the chosen result saves it and opens a new addresses screen.
        confirm();
        waitFor(() -> ShadowToast.showedToast("添加常用地址成功"));

        MyUsualAddressesActivity again = next(MyUsualAddressesActivity.class);
        waitFor(() -> screen(again).contains("深圳大学\n深圳市南山区南海大道\n"));
        click(again, "tvToolBarRight");
        // After the toolbar button, pick(0) leads to the add screen and pick(1) to delete mode, as
        // the steps that follow show.
        pick(0);
        click(next(AddUsualAddressActivity.class), "current_address");
        confirm();
        MyUsualAddressesActivity both = next(MyUsualAddressesActivity.class);
        waitFor(() -> screen(both).contains(here));
        click(both, "tvToolBarRight");
        pick(1);
        click(both, "btn_del");
        // Deleting with nothing chosen is refused, and both addresses remain.
        waitFor(() -> ShadowToast.showedToast("请选择要删除的地址"));
        assertEquals(2, both.usual_address_list.getCount());
        click(both, "tvToolBarRight");
        pick(1);
        assertTrue(row(both.usual_address_list, 0).findViewById(R.id.brn_go_edit).isShown());
        // In delete mode, clicking brn_go_edit on both rows marks them for the delete.
        row(both.usual_address_list, 0).findViewById(R.id.brn_go_edit).performClick();
        row(both.usual_address_list, 1).findViewById(R.id.brn_go_edit).performClick();
        click(both, "btn_del");
        waitFor(() -> screen(both).contains("您还没添加常用地址"));
        // No address of the user is left on the server.
        assertFalse(AppData.addresses.stream().anyMatch(a -> a.getLongValue("customerId") == user.id));
    }
}
