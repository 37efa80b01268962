package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.fragment.user.TransactionRecordDataFragment;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.cyrevik.lj.user.widget.dialog.PickDialog;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.UserManager;
import com.soundcloud.android.crop.CropImageActivity;
import com.unionpay.UPPayStandInActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.State;

/**
 * Base of the common library's job tests: the app's LgUserApplication, LGCommon set up as MainActivity does, and the screens
 * the library opens followed as the system would open them.
 */
public abstract class CommonTestCase extends AppTestCase {
    protected static final String PASSWORD = "abc123";
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    protected Activity host;

    @Before
    public void setUpLibrary() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        OPENED.add(controller);
        host = controller.setup().get();
        LGCommon.getInstance().init(host, "02", 1);
    }

    /**
     * Closes the screens the test opened, so that their fragments leave the event bus as they do on a device. The app's
     * requests still under way answer first, as they do while a user looks at the screen that asked.
     */
    @After
    public void closeScreens() throws Exception {
        answered();
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Waits until the app's requests under way have answered on the main looper. */
    protected static void answered() throws Exception {
        ThreadPoolExecutor requests = requests();
        waitFor(() -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** LGHttp's pool, whose active threads are the app's requests still under way. */
    protected static ThreadPoolExecutor requests() throws Exception {
        Field pool = LGHttp.class.getDeclaredField("mExecutor");
        pool.setAccessible(true);
        return (ThreadPoolExecutor) pool.get(LGHttp.getInstance());
    }

    /** Waits for the library to start its next screen, and opens it. */
    protected static LGFrameFragmentActivity next() {
        return next(LGFrameFragmentActivity.class);
    }

    /** Waits until the screen last started is one of that class, and opens it. */
    protected static <A extends Activity> A next(Class<A> cls) {
        started(cls);
        return open(cls, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Waits until the screen last started is one of that class. */
    protected static void started(Class<? extends Activity> cls) {
        final Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** Opens a screen as the system would, to be closed after the test. */
    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(cls, intent);
        OPENED.add(screen);
        return screen.setup().get();
    }

    /** Brings the user back to a screen that another covered: it pauses, then resumes. */
    protected static void resume(Activity screen) {
        OPENED.stream().filter(c -> c.get() == screen).findFirst().get().pause().resume();
    }

    /** The screen made anew from its saved state, as the system makes it after a configuration change or the process's end. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A recreate(A screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen) {
                return (A) controller.recreate().get();
            }
        }
        throw new AssertionError("not opened: " + screen);
    }

    /** Runs the step with the network down: a gateway that reaches no server answers the app's requests with an error. */
    protected static void offline(Runnable step) throws IOException {
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] body = "网络不可用".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gateway.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            gateway.stop(0);
        }
    }

    /** Scrolls the list to its end, taps its "查看更多" and waits until the answer is shown. */
    protected static void loadMore(ListView list) {
        list.setSelection(list.getCount() - 1);
        waitFor(() -> clickText(list, "查看更多"));
        waitFor(() -> !texts(list).contains("正在加载..."));
    }

    /** The payment page hands its order to the UnionPay screen it starts, and takes that screen's answer back. */
    protected static void payInUnionPay(LGFrameFragmentActivity page) {
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult plugin = shadowOf(page).getNextStartedActivityForResult();
        Activity unionPay = open(UPPayStandInActivity.class, plugin.intent);
        shadowOf(page).receiveResult(plugin.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void back(Activity parent, Activity screen) {
        shadowOf(parent).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Hands the screen a picture from the album it opened, and crops it in android-crop's screen, which hands it back. */
    protected static void cropFromAlbum(Activity screen) throws IOException {
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File photo = new File(screen.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropImageActivity crop = next(CropImageActivity.class);
        waitFor(() -> { // done takes once the picture is laid out under the crop frame
            click(crop, "btn_done");
            return crop.isFinishing();
        });
        back(screen, crop);
    }

    /** Taps the item at index in the app's latest pick dialog. */
    protected static void pick(int index) {
        shadowOf(((PickDialog) ShadowDialog.getLatestDialog()).mList).performItemClick(index);
    }

    /** Taps the left (confirming) button of the app's latest hint dialog. */
    protected static void confirm() {
        ((HintDialog) ShadowDialog.getLatestDialog()).mTvDialogLeft.performClick();
    }

    /** The app's main screen on its "me" tab, for a user logged in as loggedIn leaves it. */
    protected static MainActivity mine() {
        MainActivity main = open(MainActivity.class, null);
        main.btn_mine.performClick();
        return main;
    }

    /** The transaction record page of that tab on a screen that holds the record tabs. */
    protected static TransactionRecordDataFragment page(LGFrameFragmentActivity screen, int tab) {
        return (TransactionRecordDataFragment) fragment(screen).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionRecordDataFragment && ((TransactionRecordDataFragment) f).mCurrentTab == tab).findFirst().get();
    }

    protected static Fragment fragment(LGFrameFragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(com.lg.common.libary.R.id.lgFrameContainer);
    }

    /** A view of the screen's fragment (its toolbar first, not the host's hidden one), else of the screen. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity screen, String id) {
        int resId = ResUtils.getIdResIDByName(screen, id);
        View v = screen instanceof LGFrameFragmentActivity ? fragment((LGFrameFragmentActivity) screen).getView().findViewById(resId) : null;
        return (V) (v != null ? v : screen.findViewById(resId));
    }

    protected static void type(Activity screen, String id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    protected static void click(Activity screen, String id) {
        view(screen, id).performClick();
    }

    protected static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** What the screen shows: the text of each visible TextView, one a line. */
    protected static String screen(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** Taps the first visible view under root that shows the text; false when there is none. */
    protected static boolean clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append(((TextView) v).getText()).append('\n');
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A user the server knows (password PASSWORD), logged in on this device as the login screen leaves it. */
    protected static State.User loggedIn(String mobile) {
        State.User user = State.addUser(mobile, MD5Util.getMD5String(PASSWORD));
        UserInfoResult.UserInfo info = JSON.parseObject(user.json().toJSONString(), UserInfoResult.UserInfo.class);
        info.setUsername(mobile);
        info.setLogin(true);
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), info);
        return user;
    }
}
