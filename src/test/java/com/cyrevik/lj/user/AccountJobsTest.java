/*
 * Drives the account screens of the common library through LGCommon.doLogin and doLogout against
 * the stub server, typing and tapping by view id name. Each test seeds users in State, follows
 * each screen the library starts with next(), and waits with waitFor until requests answer on the
 * main looper. Every login, whether typed, reached after registering or reached after a password
 * reset, ends in one onSuccess Bundle collected in logins, and the tests check that Bundle
 * together with the stored server state, UserManager and which screens are finishing.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import com.lg.common.LGCommon;
import com.lg.common.bean.BaseBean;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.callback.OnCommonLoginCallBack;
import com.lg.common.callback.OnLogoutBack;
import com.lg.common.fragment.common.LoginFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.util.MD5Util;
import com.lg.common.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Sms;
import stubserver.State;

/** Log in, register, reset the password and log out, from LGCommon.doLogin/doLogout as the app calls them. */
public class AccountJobsTest extends CommonTestCase {
    /**
     * Filled on the main looper by loginCallBack, so its size tells the tests how many logins have
     * completed.
     */
    private final List<Bundle> logins = new ArrayList<>();
    private final OnCommonLoginCallBack loginCallBack = new OnCommonLoginCallBack() {
        @Override
        public void onSuccess(Bundle data) {
            logins.add(data);
        }

        @Override
        public void onCancel() {
        }
    };

    @Test
    public void logIn() {
        // The server side holds the MD5 digest of the password, the same form that passwordIs and
        // loggedIn use elsewhere.
        State.addUser("13900010001", MD5Util.getMD5String(PASSWORD));
        LGCommon.getInstance().doLogin(host, loginCallBack);
        // next() waits until the library has started its LGFrameFragmentActivity and then builds
        // that screen.
        LGFrameFragmentActivity login = next();
        click(login, "lgc_btnLogin");
        // Empty fields are refused before any request is made, so the toast can be read at once
        // without waiting.
        assertEquals(login.getString(com.lg.common.R.string.lg_common_input_phone), ShadowToast.getTextOfLatestToast());
        type(login, "lgc_etUserName", "13900010001");
        click(login, "lgc_btnLogin");
        assertEquals(login.getString(com.lg.common.R.string.lg_common_input_pwd), ShadowToast.getTextOfLatestToast());
        type(login, "lgc_etPwd", "wrong1");
        click(login, "lgc_btnLogin");
        click(login, "lgc_btnLogin"); // a second tap while the first is under way: no loading dialog stays
        // Two toasts already came from the empty-field checks, so a count of four means two more
        // have appeared, and the test then requires that no dialog is still showing.
        waitFor(() -> ShadowToast.shownToastCount() == 4 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(ShadowToast.showedToast("密码错误"));
        assertTrue(logins.isEmpty());

        type(login, "lgc_etPwd", PASSWORD);
        click(login, "lgc_btnLogin");
        // Logging in sends no further taps after this, so the waitFor covers the whole request and
        // the callback.
        waitFor(() -> logins.size() == 1);
        // The Bundle carries the logged-in user as a serialized UserInfo under the key "user".
        assertEquals("13900010001", ((UserInfoResult.UserInfo) logins.get(0).getSerializable("user")).getMobile());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(login.getString(com.lg.common.R.string.lg_common_login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertNotEquals(PASSWORD, ACache.get(login).getAsString(LoginFragment.KEY_PWD)); // the password is kept nowhere
        // The stored user record is searched for the plain password text.
        assertFalse(login.getSharedPreferences("lg_user", 0).getString("user", "").contains(PASSWORD));
    }

    @Test
    public void registerWithSmsCodeThenLogInAutomatically() {
        LGCommon.getInstance().doLogin(host, loginCallBack);
        LGFrameFragmentActivity login = next();
        click(login, "lgc_registerBtn");
        LGFrameFragmentActivity register = next();
        type(register, "lgc_etPhone", "13900010002");
        click(register, "lgc_btnObtainVerCode");
        // The success toast appears only after the send request has answered, so the code can be
        // read from Sms afterwards.
        waitFor(() -> ShadowToast.showedToast(register.getString(com.lg.common.R.string.lg_commom_send_code_success)));
        type(register, "lgc_etVerCode", Sms.lastCode("13900010002"));
        ((CheckBox) view(register, "lgc_cbAgreement")).setChecked(true);
        click(register, "lgc_btnCommit");
        LGFrameFragmentActivity setPassword = next();
        type(setPassword, "lgc_etPwd", PASSWORD);
        type(setPassword, "lgc_etAgainPwd", PASSWORD);
        click(setPassword, "lgc_btnRegister");

        // No login tap follows registration, so a login callback here means the library logged in
        // on its own.
        waitFor(() -> logins.size() == 1);
        assertTrue(ShadowToast.showedToast("注册成功"));
        // The server now holds the MD5 of the password typed on the set-password screen.
        assertTrue(State.userByMobile("13900010002").passwordIs(MD5Util.getMD5String(PASSWORD)));
        assertEquals("13900010002", UserManager.getInstance().getUserInfo().getMobile());
        // All three screens of the chain close once the automatic login succeeds.
        assertTrue(setPassword.isFinishing() && register.isFinishing() && login.isFinishing());
    }

    @Test
    public void resetForgottenPasswordThenLogInAutomatically() {
        State.addUser("17700010003", MD5Util.getMD5String("old123")); // a 17x number, like 13x, 14x, 16x or 19x ones
        LGCommon.getInstance().doLogin(host, loginCallBack);
        LGFrameFragmentActivity login = next();
        click(login, "lgc_forgetBtn");
        LGFrameFragmentActivity forget = next();
        type(forget, "lgc_etPhone", "17700010003");
        click(forget, "lgc_btnObtainVerCode");
        // Here the test waits for the server to have issued a code for the number, not for a
        // toast.
        waitFor(() -> Sms.lastCode("17700010003") != null);
        type(forget, "lgc_etVerCode", Sms.lastCode("17700010003"));
        click(forget, "lgc_btnCommit");
        LGFrameFragmentActivity setPassword = next();
        type(setPassword, "lgc_etPwd", "new123");
        type(setPassword, "lgc_etAgainPwd", "new123");
        click(setPassword, "lgc_btnRegister");

        waitFor(() -> logins.size() == 1);
        assertTrue(ShadowToast.showedToast("密码修改成功,请牢记"));
        // The server's stored digest has changed from old123 to new123.
        assertTrue(State.userByMobile("17700010003").passwordIs(MD5Util.getMD5String("new123")));
        assertTrue(forget.isFinishing() && login.isFinishing());
    }

    @Test
    public void logOut() {
        // loggedIn stores the user through UserManager directly, so no login screen is opened.
        loggedIn("13900010004");
        final List<String> results = new ArrayList<>();
        LGCommon.getInstance().doLogout(host, new OnLogoutBack() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFail(String msg) {
                results.add(msg);
            }
        });
        // No waitFor comes before this assertion, so onSuccess must already have run by the time
        // doLogout returns.
        assertEquals(Arrays.asList("success"), results);
        assertFalse(UserManager.getInstance().isLogin());
        LGCommon.getInstance().doLogin(host, loginCallBack);
        // After logging out, doLogin opens the login screen again instead of answering at once.
        assertTrue(fragment(next()) instanceof LoginFragment);
    }

    @Test
    public void doLoginWhenLoggedInAnswersAtOnceWithoutAScreen() {
        loggedIn("13900010005");
        LGCommon.getInstance().doLogin(host, loginCallBack);
        // The callback is checked with no waiting, so a user who is already logged in is answered
        // synchronously.
        assertEquals(1, logins.size());
        assertEquals("13900010005", ((UserInfoResult.UserInfo) logins.get(0).getSerializable("user")).getMobile());
        // No activity was started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A refusal (result=false) is a parsed answer: it reaches onSuccess, not onFail; only the right code passes the check. */
    @Test
    public void smsCodeCheckRefusesWrongCodeAsParsedAnswer() {
        final List<String> events = new ArrayList<>();
        OnBaseCallBack record = new OnBaseCallBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                events.add(bean.isResult() + " " + bean.getMessage());
            }

            @Override
            public void onFail(int statusCode, String msg) {
                events.add("fail " + statusCode);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        LgCommonHttpApi.requestObtianSmsVerCode("13900010006", "1", record);
        waitFor(() -> events.contains("finish"));
        String code = Sms.lastCode("13900010006");
        // The code plus one, wrapped at a million and padded to six digits, always differs from
        // the real code: 004211 gives 004212 and 999999 gives 000000.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        // The send request's events are dropped so that the list holds only the two checks.
        events.clear();
        LgCommonHttpApi.requestCheckCodeIsCorrect("13900010006", wrong, "1", record);
        waitFor(() -> events.contains("finish"));
        LgCommonHttpApi.requestCheckCodeIsCorrect("13900010006", code, "1", record);
        // Each check records its answer and then a finish, so four events means both checks are
        // done.
        waitFor(() -> events.size() == 4);
        assertEquals(Arrays.asList("false 验证码错误", "finish", "true 成功", "finish"), events);
    }
}
