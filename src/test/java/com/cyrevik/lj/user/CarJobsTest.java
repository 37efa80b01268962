/*
 * Drives the My Cars screens of the app against the stub server: it lists the seeded cars in
 * AppData, adds a car by going through each picker, and deletes one through the toolbar menu.
 * choose() runs one picker at a time and hands its result back to AddCarActivity, and screen()
 * turns the visible text into one string to compare. The tests check the plate-number rule and how
 * choosing a brand, series or type clears the fields that depend on it. Server-side results are
 * read back from AppData.cars, filtered to the user's id.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cyrevik.lj.user.activity.AddCarActivity;
import com.cyrevik.lj.user.activity.CarBrandListActivity;
import com.cyrevik.lj.user.activity.CarColorActivity;
import com.cyrevik.lj.user.activity.CarSeriesActivity;
import com.cyrevik.lj.user.activity.CarTypeActivity;
import com.cyrevik.lj.user.activity.EditCarNoActivity;
import com.cyrevik.lj.user.activity.MyCarsActivity;
import com.cyrevik.lj.user.customerview.LoadingProgressDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import stubserver.AppData;
import stubserver.State;

/** My cars: the list, adding one through its pickers and deleting one; the plate check and the chain of choices. */
public class CarJobsTest extends CommonTestCase {

    @Test
    public void myCarsAddOneWithPlateBrandSeriesTypeColourAndPhotoThenDeleteOne() throws Exception {
        // The returned user's id is the key the car records point to through customerId.
        State.User user = loggedIn("13900050021");
        // customerId is put in as a string, and cars() compares it as a long.
        AppData.cars.add(new JSONObject().fluentPut("id", "c21").fluentPut("customerId", String.valueOf(user.id)).fluentPut("plateNum", "粤A00001")
                .fluentPut("brand", "大众").fluentPut("series", "朗逸").fluentPut("model", "2016款 1.6L 舒适版").fluentPut("color", "黑色").fluentPut("photo", ""));
        click(mine(), "rlCar");
        MyCarsActivity cars = next(MyCarsActivity.class);
        // A car shows as brand and series on one line, then the model with the colour, then the
        // plate.
        waitFor(() -> screen(cars).contains("大众朗逸\n2016款 1.6L 舒适版 黑色\n粤A00001\n"));
        // The list shows its loading dialog while fetching and has dismissed it by the time the
        // car appears.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingProgressDialog && !d.isShowing()));
        // Item 0 of the menu is the one that leads to AddCarActivity.
        menu(cars, 0);

        AddCarActivity add = next(AddCarActivity.class);
        choose(add, "carno", EditCarNoActivity.class, plate -> {
            type(plate, "et_edit_profile", "粤B12345");
            click(plate, "tvToolBarRight");
        });
        choose(add, "carbrand", CarBrandListActivity.class, brands -> {
            // The stub data offers eight brands.
            waitFor(() -> brands.listView.mListView.getCount() == 8);
            View index = brands.listView.getChildAt(1);
            // Touches the list's second child, 5 px from its left and at 23.5/26 of its height;
            // the next lines check that this shows X and scrolls the list.
            index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 23.5f / 26, 0));
            // The looper is run so that the touch's effects are shown before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen(brands).contains("X\n"));
            // The list has scrolled off its top and its last row, position 7, is now in view.
            assertTrue(brands.listView.mListView.getFirstVisiblePosition() > 0 && brands.listView.mListView.getLastVisiblePosition() == 7);
            shadowOf(brands.listView.mListView).performItemClick(7);
        });
        choose(add, "carseries", CarSeriesActivity.class, series -> tap(series.listview, 0));
        choose(add, "cartype", CarTypeActivity.class, types -> tap(types.listview, 0));
        choose(add, "carcolor", CarColorActivity.class, colours -> tap(colours.color_list, 0));
        // Each picker's result has been handed back, so its field shows the chosen value.
        assertTrue(screen(add).contains("粤B12345\n品牌\n现代\n车系\n索纳塔\n车型\n2016款 2.0L 领先型\n颜色\n白色\n"));
        click(add, "carphoto");
        // Item 0 of the photo dialog opens the album, which cropFromAlbum expects as a GET_CONTENT
        // intent.
        pick(0);
        cropFromAlbum(add);
        // Saving starts a fresh MyCarsActivity.
        click(add, "tvToolBarRight");

        MyCarsActivity two = next(MyCarsActivity.class);
        // Two children in rgindex match the two cars now listed.
        waitFor(() -> two.dataRl.isShown() && ((android.view.ViewGroup) two.findViewById(R.id.rgindex)).getChildCount() == 2);
        // Cars keep their order in AppData, so the seeded car is at 0 and the new one at 1.
        List<JSONObject> mine = cars(user);
        assertEquals("粤B12345 现代 索纳塔 2016款 2.0L 领先型 白色", String.join(" ", mine.get(1).getString("plateNum"),
                mine.get(1).getString("brand"), mine.get(1).getString("series"), mine.get(1).getString("model"), mine.get(1).getString("color")));
        // The cropped photo is uploaded, and its stored value is a URL, not a local path.
        assertTrue(mine.get(1).getString("photo").startsWith("http://"));
        // Item 1 of the menu deletes a car; the hint dialog must be confirmed first.
        menu(two, 1);
        confirm();
        waitFor(() -> ShadowToast.showedToast("删除成功！"));
        // Only the new car's plate is left on the server.
        assertEquals("粤B12345", cars(user).stream().map(c -> c.getString("plateNum")).collect(Collectors.joining()));
        waitFor(() -> screen(two).contains("粤B12345\n") && !screen(two).contains("粤A00001"));
    }

    @Test
    public void thePlateNumberIsOneHanziALetterThenFiveLettersDigitsOrAFinalHanzi() {
        loggedIn("13900050022");
        // Opened directly with no intent, since the plate rule needs no car list.
        AddCarActivity add = open(AddCarActivity.class, null);
        click(add, "carno");
        EditCarNoActivity plate = next(EditCarNoActivity.class);
        click(plate, "tvToolBarRight");
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // A digit after the Hanzi, four or six characters after the letter, and a letter where the
        // Hanzi should be are all refused.
        for (String wrong : new String[]{"粤812345", "粤B1234", "粤B123456", "BB12345"}) {
            type(plate, "et_edit_profile", wrong);
            click(plate, "tvToolBarRight");
            assertEquals(wrong, "车牌号格式错误,请重新输入", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(plate.isFinishing());
        // Surrounding spaces are trimmed, a lowercase letter passes, and the final Hanzi takes the
        // place of a fifth character.
        type(plate, "et_edit_profile", " 粤b1234学 ");
        click(plate, "tvToolBarRight");
        // The screen finishes with the plate under the extra "name".
        assertEquals("粤b1234学", shadowOf(plate).getResultIntent().getStringExtra("name"));
        back(add, plate);
        assertEquals("粤b1234学", text(add, "tv_carno"));
    }

    @Test
    public void aChangedBrandSeriesOrTypeClearsWhatDependsOnItUntilChosenAgain() {
        State.User user = loggedIn("13900050023");
        AddCarActivity add = open(AddCarActivity.class, null);
        // Series cannot be picked before a brand.
        click(add, "carseries");
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());
        choose(add, "carno", EditCarNoActivity.class, plate -> {
            type(plate, "et_edit_profile", "粤C54321");
            click(plate, "tvToolBarRight");
        });
        choose(add, "carbrand", CarBrandListActivity.class, brands -> tap(brands.listView.mListView, 0));
        // Type cannot be picked before a series.
        click(add, "cartype");
        assertEquals("请先选择车系", ShadowToast.getTextOfLatestToast());
        choose(add, "carseries", CarSeriesActivity.class, series -> tap(series.listview, 0));
        choose(add, "cartype", CarTypeActivity.class, types -> tap(types.listview, 1));
        choose(add, "carcolor", CarColorActivity.class, colours -> {
            assertEquals(1012, colours.getIntent().getIntExtra("id", 0)); // the type's id, from A4L (series 101)
            tap(colours.color_list, 1);
        });
        assertTrue(screen(add).contains("奥迪\n车系\nA4L\n车型\n2016款 2.0T 豪华型\n颜色\n黑色\n"));
        // Choosing a type again clears the colour, so the save just after is refused.
        choose(add, "cartype", CarTypeActivity.class, types -> tap(types.listview, 0));
        click(add, "tvToolBarRight");
        assertEquals("请确认车牌.品牌.车系.车型.颜色所有参数都已选择", ShadowToast.getTextOfLatestToast());

        // A different brand clears series, type and colour, which show as empty lines.
        choose(add, "carbrand", CarBrandListActivity.class, brands -> tap(brands.listView.mListView, 2));
        assertTrue(screen(add).contains("本田\n车系\n\n车型\n\n颜色\n\n"));
        choose(add, "carseries", CarSeriesActivity.class, series -> tap(series.listview, 0));
        choose(add, "cartype", CarTypeActivity.class, types -> tap(types.listview, 0));
        click(add, "tvToolBarRight");
        // With series and type chosen again, the colour is still missing.
        assertEquals("请确认车牌.品牌.车系.车型.颜色所有参数都已选择", ShadowToast.getTextOfLatestToast());
        choose(add, "carcolor", CarColorActivity.class, colours -> tap(colours.color_list, 0));
        click(add, "tvToolBarRight");
        // The car reaches the server only once all five fields are set.
        waitFor(() -> cars(user).size() == 1);
        assertEquals("本田 雅阁 2016款 2.0L 舒适版 白色", String.join(" ", cars(user).get(0).getString("brand"), cars(user).get(0).getString("series"),
                cars(user).get(0).getString("model"), cars(user).get(0).getString("color")));
    }

    @Test
    public void withNoCarTheLoadingEndsAlsoOnComingBackFromTheAddScreen() {
        loggedIn("13900050024");
        click(mine(), "rlCar");
        MyCarsActivity cars = next(MyCarsActivity.class);
        // With no cars the list shows its empty-state view.
        waitFor(() -> cars.nullTv.isShown());
        // With no car the toolbar button leads straight to the add screen, without a pick dialog.
        click(cars, "tvToolBarRight");
        // Gives the button's turn 200 ms of looper time, as menu does, before the add screen is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(AddCarActivity.class);
        // Coming back from the add screen pauses and then resumes the list.
        resume(cars);
        assertTrue(cars.nullTv.isShown());
        // No loading dialog may stay showing over the empty state after the resume.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingProgressDialog && d.isShowing()));
    }

    /** The toolbar's add button turns, then offers to add or delete a car (or adds one when there is none). */
    private static void menu(MyCarsActivity cars, int item) {
        click(cars, "tvToolBarRight");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The pick dialog is the latest one shown, so this taps the item the turned button offers.
        pick(item);
    }

    private static List<JSONObject> cars(State.User user) {
        // getLongValue reads customerId as a number even where it was stored as a string, as it
        // was for the seeded car.
        return AppData.cars.stream().filter(c -> c.getLongValue("customerId") == user.id).collect(Collectors.toList());
    }

    /** Opens a row's picker, makes the choice there and hands its result back. */
    private static <T extends Activity> void choose(AddCarActivity add, String row, Class<T> picker, Consumer<T> choice) {
        click(add, row);
        T screen = next(picker);
        choice.accept(screen);
        // Every picker must finish itself after the choice, or its result would not be final.
        assertTrue(screen.isFinishing());
        // The parent only learns the choice once the result is handed back.
        back(add, screen);
    }

    private static void tap(ListView list, int position) {
        // Picker lists load from the server, so the tap waits until the row exists.
        waitFor(() -> list.getCount() > position);
        shadowOf(list).performItemClick(position);
    }
}
