/*
 * Exercises LGCommon's about, agreement, colorful home (banner and app showcase) and shadow
 * screens against the stub server, checking both the first fetch and a later opening that reads
 * ACache. Screens are opened through LGCommon with host and taken with next(). Two tests lock the
 * StubServer class while opening a screen and assert that screen's early state inside the block.
 * Downloads are checked through DownloadService, bound by hand, and its database table.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lg.common.LGCommon;
import com.lg.common.download.DownloadBean;
import com.lg.common.download.db.DataBase;
import com.lg.common.download.service.DownloadService;
import com.lg.common.fragment.colorful.ColorFulHomeFragment;
import com.lg.common.fragment.common.AgreementFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.cache.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** About and the agreement, the banner, the shadow concierge tab and the app showcase with its downloads. */
public class ShowcaseJobsTest extends CommonTestCase {

    /**
     * The driver agreement is fetched and cached under Agreement_5, and a second opening shows the
     * same text; type 3 has no agreement, so its screen shows the not-found message.
     */
    @Test
    public void aboutAndAgreementFetchedThenCached() {
        LGCommon.getInstance().obtianLGAboutInstance(host, false);
        assertTrue(screen(next()).contains("关于来过"));
        AgreementFragment.startAgreementFragment(host, AgreementFragment.AGREEMEN_TYPE_DRIVER);
        LGFrameFragmentActivity fetched = next();
        waitFor(() -> text(fetched, "lgc_tvAgreemen").startsWith("委托代驾服务协议\n一、用户委托代驾司机"));
        assertEquals("委托代驾服务协议", text(fetched, "tvToolBarTitle"));
        assertNotNull(ACache.get(host).getAsJSONObject("Agreement_5"));
        AgreementFragment.startAgreementFragment(host, AgreementFragment.AGREEMEN_TYPE_DRIVER);
        assertEquals(text(fetched, "lgc_tvAgreemen"), text(next(), "lgc_tvAgreemen"));
        AgreementFragment.startAgreementFragment(host, 3);
        LGFrameFragmentActivity missing = next();
        waitFor(() -> screen(missing).contains("没有找到服务协议"));
    }

    @Test
    public void bannerFromServerThenFromCache() throws Exception {
        LGCommon.getInstance().obtianColorFulInstance(host, false, "小王", null);
        ViewPager banner = view(next(), "asViewPager");
        // The server serves three banners; the cache key must then hold them, checked through the
        // third picture's name.
        waitFor(() -> banner.getAdapter().getCount() == 3);
        assertTrue(ACache.get(host).getAsString("banner0214").contains("banner3.png"));
        LGCommon.getInstance().obtianColorFulInstance(host, false, "小王", null);
        // Asserted without waiting, so the second opening must show three pages straight from the
        // cache.
        assertEquals(3, ((ViewPager) view(next(), "asViewPager")).getAdapter().getCount());

        answered();
        String served = ACache.get(host).getAsString("banner0214"); // a cached list with a banner the server has since dropped
        // Adds one extra entry ahead of the served ones, so the cache holds four banners against
        // the server's three.
        ACache.get(host).put("banner0214", served.replace("[", "[{\"id\":9,\"pictureUrl\":\"http://static.service.example/img/old.png\"},"));
        LGFrameFragmentActivity cached;
        synchronized (StubServer.class) { // the server answers once the cached list is shown
            LGCommon.getInstance().obtianColorFulInstance(host, false, "小王", null);
            cached = next();
            // Inside the lock the screen must show the four cached pages; after the lock is
            // released the pager must drop back to the three served ones.
            assertEquals(4, ((ViewPager) view(cached, "asViewPager")).getAdapter().getCount());
        }
        ViewPager pager = view(cached, "asViewPager");
        waitFor(() -> pager.getAdapter().getCount() == 3);
        List<ImageView> pages = ((ColorFulHomeFragment) fragment(cached)).mCommonBannerFragment.mViews;
        // Every page the pager holds must be one of the banner fragment's current views, so no
        // page of the dropped banner remains.
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertTrue(pages.contains(pager.getChildAt(i))); // the pages shown are the served banners'
        }
    }

    @Test
    public void shadowTabServicesAndContacts() {
        // External storage is mounted so the long press on llWeixin can save its image and toast
        // success.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        LGCommon.getInstance().obtianShadowInstance(host, false);
        LGFrameFragmentActivity shadow = next();
        // The services area must hold 31 child views.
        assertEquals(31, ((ViewGroup) view(shadow, "llService")).getChildCount());
        click(shadow, "lgc_rboShadowOnline");
        // The online radio button switches the pager to page 1.
        assertEquals(1, ((ViewPager) view(shadow, "lgc_pager")).getCurrentItem());
        click(shadow, "llCallPhone");
        Intent dial = shadowOf(app).getNextStartedActivity();
        // The call row starts a dial intent for the service number instead of calling directly.
        assertEquals(Intent.ACTION_DIAL + " tel:5550100", dial.getAction() + " " + dial.getData());
        click(shadow, "llQQ");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100000001", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());
        view(shadow, "llWeixin").performLongClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存成功:"));
    }

    /**
     * Download address the download table uses as its key.
     */
    private static final String APK = "http://static.service.example/apk/com.lg.assistant.apk";

    @Test
    public void appShowcaseAndDownload() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the service's own binder for bindService, so the download screens reach a real
        // DownloadService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        ColorFulHomeFragment left;
        // The first home screen is destroyed while holding the lock; the wait afterwards shows its
        // fragment still received the app list.
        synchronized (StubServer.class) { // a screen left before the app list answers takes the answer without a crash
            LGCommon.getInstance().obtianColorFulInstance(host, false, "小王", null);
            ActivityController<LGFrameFragmentActivity> screen = Robolectric.buildActivity(LGFrameFragmentActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            left = (ColorFulHomeFragment) fragment(screen.get());
            screen.pause().stop().destroy();
        }
        waitFor(() -> left.mAppInformationResult != null);
        LGCommon.getInstance().obtianColorFulInstance(host, false, "小王", null);
        LGFrameFragmentActivity home = next();
        // Two apps are listed as not downloaded and one as downloaded; tapping the first
        // not-downloaded app opens its detail screen.
        waitFor(() -> ((ViewGroup) view(home, "lgc_llNoDownloadApp")).getChildCount() == 2);
        assertEquals(1, ((ViewGroup) view(home, "lgc_llDownloadApp")).getChildCount());
        ((ViewGroup) view(home, "lgc_llNoDownloadApp")).getChildAt(0).performClick();
        LGFrameFragmentActivity detail = next();
        assertTrue(screen(detail).contains("影子助手\n下载\n如影随形的私人生活助理。"));
        click(detail, "lgc_tvDownload");
        // Confirms the download dialog; the label turning to 安装 (install) shows the download
        // finished.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> text(detail, "lgc_tvDownload").equals("安装"));
        final Map<String, DownloadBean> stored = new HashMap<>();
        waitFor(() -> { // the download thread stores its end just after the label can show it
            DataBase.getInstance(app).getTableDownload().getDownloadBeans(stored, new HashMap<Long, DownloadBean>());
            return stored.containsKey(APK) && stored.get(APK).getStatus() == 200;
        });
        DownloadBean bean = stored.get(APK);
        // Both the current and total lengths must equal 65536, and so must the file on disk.
        assertEquals(65536 + " " + 65536, bean.getCurrentLength() + " " + bean.getLength());
        assertEquals(65536, new File(bean.getFileName()).length());
    }
}
