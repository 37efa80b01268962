/*
 * Drives LGCommon's account screens for a logged-in stub-server user and checks that each change
 * reaches the stub's State.User or the saved preferences. Each test calls an LGCommon obtain entry
 * with host, then takes the started LGFrameFragmentActivity with next(). Verification codes are
 * read from Sms.lastCode after the code button is tapped, so each test waits for the stub to
 * record one before typing it.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AbsListView;

import com.lg.common.LGCommon;
import com.lg.common.fragment.common.SetPayPasswordFramgnet;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Sms;
import stubserver.State;

/** The account screens LGCommon opens for a logged-in user: pay password, account and safety, user info, rebinding the phone. */
public class ProfileJobsTest extends CommonTestCase {

    /**
     * The hint shows the bound mobile masked, with its middle digits replaced by asterisks.
     */
    @Test
    public void setPayPassword() {
        State.User user = loggedIn("13900020001");
        LGCommon.getInstance().obtianSetPayPwdInstance(host, false);
        LGFrameFragmentActivity screen = next();
        assertEquals("139****0001", text(screen, "lgc_tvHint"));
        type(screen, "lgc_etPwd", "246810");
        type(screen, "lgc_etAgainPwd", "246810");
        click(screen, "lgc_btnObtainVerCode");
        // The code is read only after the stub records one for this number; reading it earlier
        // could return null.
        waitFor(() -> Sms.lastCode("13900020001") != null);
        type(screen, "lgc_etSecurityCode", Sms.lastCode("13900020001"));
        click(screen, "tvToolBarRight");

        waitFor(screen::isFinishing);
        // The stored hash is compared against MD5Util's hash of the new password, ignoring hex
        // letter case.
        assertTrue(user.payPassword.equalsIgnoreCase(MD5Util.getMD5String("246810")));
        LGCommon.getInstance().obtianUserSettingFragment(host, false);
        // Once a pay password exists, the settings row offers change or recovery instead of
        // setting one.
        assertEquals("修改/找回", text(next(), "lgc_tvPayPwd"));
    }

    @Test
    public void changeLoginPasswordFromAccountAndSafety() {
        State.User user = loggedIn("13900020002");
        LGCommon.getInstance().obtianUserAndSafetyInstance(host, false);
        click(next(), "lgc_userSafetSetting");
        LGFrameFragmentActivity settings = next();
        // With no pay password yet the row reads 设置 (set), and clicking it opens
        // SetPayPasswordFramgnet; the login-password row is then clicked on the same settings
        // screen.
        assertEquals("设置", text(settings, "lgc_tvPayPwd"));
        click(settings, "lgc_payPwd");
        assertTrue(fragment(next()) instanceof SetPayPasswordFramgnet);
        click(settings, "lgc_loginPwd");
        LGFrameFragmentActivity modify = next();
        // PASSWORD is the inherited constant entered as the old password.
        type(modify, "lgc_etOldPwd", PASSWORD);
        type(modify, "lgc_etPwd", "new456");
        type(modify, "lgc_etAgainPwd", "new456");
        click(modify, "tvToolBarRight");

        waitFor(modify::isFinishing);
        assertTrue(user.passwordIs(MD5Util.getMD5String("new456")));
    }

    /**
     * Fills every user-info field through its own picker, saves, then checks both the stored
     * values and what a reopened info screen shows.
     */
    @Test
    public void editUserInfoWithPickersAndWheels() {
        State.User user = loggedIn("13900020003");
        LGCommon.getInstance().obtianUserAndSafetyInstance(host, false);
        LGFrameFragmentActivity hub = next();
        click(hub, "lgc_userInfo");
        LGFrameFragmentActivity info = next();
        type(info, "lgc_edNickName", "小王");
        click(info, "lgc_edSex");
        // Dialog item 1 is stored as sex "1" and shown as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(info, "lgc_edIndustry");
        LGFrameFragmentActivity industry = next();
        shadowOf((AbsListView) view(industry, "lgc_listView")).performItemClick(1);
        click(info, "lgc_tvAge");
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 7 is August and the stored birthday is 1991-08-03.
        birthday.updateDate(1991, 7, 3);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(info, "lgc_edInterest");
        LGFrameFragmentActivity interest = next();
        shadowOf((AbsListView) view(interest, "gridView")).performItemClick(1);
        // A second tap on the same interest deselects it and leaves the field empty; the third tap
        // selects it again before confirming.
        shadowOf((AbsListView) view(interest, "gridView")).performItemClick(1);
        assertEquals("", text(interest, "lgc_edInterest"));
        shadowOf((AbsListView) view(interest, "gridView")).performItemClick(1);
        click(interest, "tvToolBarRight");
        click(info, "lgc_edHomecity");
        Dialog wheels = ShadowDialog.getLatestDialog();
        WheelView province = (WheelView) wheels.findViewById(ResUtils.getIdResIDByName(info, "lgc_wheel_province"));
        WheelView city = (WheelView) wheels.findViewById(ResUtils.getIdResIDByName(info, "lgc_wheel_city"));
        // Setting the province is retried until the wheel holds index 4, and only then is the city
        // set, so the city is chosen from that province's list.
        waitFor(() -> {
            province.setCurrentItem(4);
            return province.getCurrentItem() == 4;
        });
        city.setCurrentItem(1);
        wheels.findViewById(ResUtils.getIdResIDByName(info, "lgc_btnCommit")).performClick();
        click(info, "tvSave");

        waitFor(info::isFinishing);
        assertEquals(Arrays.asList("1", "互联网软件", "听音乐", "广东广州", "小王", "1991-08-03"), Arrays.asList(user.info.get("sex"),
                user.info.get("industry"), user.info.get("interest"), user.info.get("homecity"), user.info.get("nickName"), user.info.get("birthday")));
        click(hub, "lgc_userInfo");
        LGFrameFragmentActivity again = next();
        assertEquals(Arrays.asList("女", "互联网软件", "听音乐", "广东广州", "小王"), Arrays.asList(text(again, "lgc_edSex"),
                text(again, "lgc_edIndustry"), text(again, "lgc_edInterest"), text(again, "lgc_edHomecity"), text(again, "lgc_edNickName")));
    }

    @Test
    public void rebindPhone() {
        // After this, both the bound-phone row and the pay-password hint must be empty.
        loggedIn(null); // an account with no phone bound yet shows no number
        LGCommon.getInstance().obtianUserAndSafetyInstance(host, false);
        click(next(), "lgc_userBindInfo");
        assertEquals("", text(next(), "lgc_tvPhoneName"));
        LGCommon.getInstance().obtianSetPayPwdInstance(host, false);
        assertEquals("", text(next(), "lgc_tvHint"));

        // A second login with a bound phone shows it masked, then rebinds to a new number using
        // the old password and a code sent to the new number.
        State.User user = loggedIn("13900020004");
        LGCommon.getInstance().obtianUserAndSafetyInstance(host, false);
        click(next(), "lgc_userBindInfo");
        LGFrameFragmentActivity bindInfo = next();
        assertEquals("139****0004", text(bindInfo, "lgc_tvPhoneName"));
        click(bindInfo, "lgc_phone");
        LGFrameFragmentActivity bind = next();
        type(bind, "lgc_etPhone", "13900020005");
        type(bind, "lgc_etOldPwd", PASSWORD);
        click(bind, "lgc_btnObtainVerCode");
        waitFor(() -> Sms.lastCode("13900020005") != null);
        type(bind, "lgc_etVerCode", Sms.lastCode("13900020005"));
        click(bind, "lgc_btnCommit");

        waitFor(bind::isFinishing);
        assertEquals("13900020005", user.mobile);
        // The saved user JSON in the lg_user preferences must contain the new number as well as
        // the stub's record.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lg_user", 0).getString("user", "").contains("13900020005"));
    }
}
