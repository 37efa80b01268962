/*
 * Boots MainActivity with Robolectric and clicks through its bottom tabs, using mLastFragment to
 * check which fragment is current and visible. While no user is logged in, the mine tab and the
 * menu_rainbow item each start a screen whose first fragment is a LoginFragment. After a logged-in
 * UserInfo is saved through UserManager, the same two clicks show MeFragment and
 * ColorFulHomeFragment instead.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.fragment.MapFragment;
import com.cyrevik.lj.user.fragment.MeFragment;
import com.cyrevik.lj.user.fragment.OrderFragment;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.fragment.colorful.ColorFulHomeFragment;
import com.lg.common.fragment.common.LoginFragment;
import com.lg.common.fragment.shadow.ShadowFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app starts on the order tab above its bottom navigation; each tab opens, the login-only ones via the login screen. */
public class MainActivityTest extends AppTestCase {
    @Test
    public void startsOnOrderTabAndSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.btn_order.isChecked() && main.navigation.isShown());
        assertShown(main, OrderFragment.class);
        main.btn_near.performClick();
        assertShown(main, MapFragment.class);
        main.btn_shadow.performClick();
        assertShown(main, ShadowFragment.class);

        main.btn_mine.performClick();
        assertLoginOpens(main);
        main.findViewById(R.id.menu_rainbow).performClick();
        assertLoginOpens(main);

        UserInfoResult.UserInfo user = new UserInfoResult.UserInfo(); // as a new account logs in: no sex, no nickname
        user.setLogin(true);
        // This must come after the logged-out clicks, because those clicks have to find no user.
        UserManager.getInstance().saveUserInfo(main, user);
        main.btn_mine.performClick();
        assertShown(main, MeFragment.class);
        main.findViewById(R.id.menu_rainbow).performClick();
        assertShown(main, ColorFulHomeFragment.class);
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> tab) {
        // The class is compared exactly, so a subclass of the expected fragment would fail.
        assertEquals(tab, main.mLastFragment.getClass());
        assertTrue(main.mLastFragment.getView().isShown());
    }

    private static void assertLoginOpens(MainActivity main) {
        // getNextStartedActivity consumes the intent, so each call checks the screen started by
        // the click just before it.
        Intent next = shadowOf(main).getNextStartedActivity();
        // The intent is rebuilt as its host activity so the fragment it carries can be inspected.
        LGFrameFragmentActivity host = Robolectric.buildActivity(LGFrameFragmentActivity.class, next).setup().get();
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
    }
}
