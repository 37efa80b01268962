/*
 * Turns each server endpoint of the common library into one static method: typed arguments become
 * form parameters, which are posted through the LGHttp singleton to a URL constant from
 * LgCommonHttpSetting. The outcome goes to a listener the caller supplies. Almost every method
 * follows the same path: build a fresh RequestParams, usually add the channel id under cid, and
 * call doPost with an anonymous callback. That callback's parseResponse maps the raw JSON text to
 * a bean class, and its onSuccess, onFailure and onFinish are passed on to the listener when the
 * listener is not null. No state is kept between calls, since each request gets its own params and
 * callback objects. Two methods post nothing and only return URL strings.
 */
package com.lg.common.http;

import android.content.Context;

import com.lg.common.LGCommon;
import com.lg.common.bean.AppInformationResult;
import com.lg.common.bean.AreaListResult;
import com.lg.common.bean.Banner;
import com.lg.common.bean.BaseBean;
import com.lg.common.bean.BindResult;
import com.lg.common.bean.ExpiredTimeResult;
import com.lg.common.bean.RechargeResult;
import com.lg.common.bean.ShadowAssistantListResult;
import com.lg.common.bean.ShadowAssistantResult;
import com.lg.common.bean.ShadowBindInfoResult;
import com.lg.common.bean.ShadowBindResult;
import com.lg.common.bean.ShadowCommentListResult;
import com.lg.common.bean.ShadowCostResult;
import com.lg.common.bean.ShadowGetLableListResult;
import com.lg.common.bean.ShadowLableListResult;
import com.lg.common.bean.ShadowServiceCostListResult;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.OnAppInformationCallback;
import com.lg.common.callback.OnAreaListCallBack;
import com.lg.common.callback.OnBaseCallBack;
import com.lg.common.callback.OnBindShadowCallBack;
import com.lg.common.callback.OnCostcallBack;
import com.lg.common.callback.OnExpiredTimeCallBack;
import com.lg.common.callback.OnFindBindInfoCallBack;
import com.lg.common.callback.OnFreezeShadowCallBack;
import com.lg.common.callback.OnLGCommonCallBack;
import com.lg.common.callback.OnLGHttpJsonCallBack;
import com.lg.common.callback.OnLoginCallback;
import com.lg.common.callback.OnRechargeCallBack;
import com.lg.common.callback.OnShadowAssistantCallBack;
import com.lg.common.callback.OnShadowAssistantListCallBack;
import com.lg.common.callback.OnShadowCommentListCallBack;
import com.lg.common.callback.OnShadowCostListCallBack;
import com.lg.common.callback.OnShadowGetLabelListCallBack;
import com.lg.common.callback.OnShadowLabelListCallBack;
import com.lg.common.callback.OnStringCallback;
import com.lg.common.libary.LGCommonApplication;
import com.lg.common.libary.LGCommonUtils;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpCallBack;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.libary.log.Log;

import java.util.List;

import org.apache.http.Header;

/**
 * All members are static, and nothing here is kept in instance fields. The string constants below
 * are the form field names the server reads, so renaming a value changes what every method using
 * it sends.
 */
public class LgCommonHttpApi {
    /**
     * The public keys let code outside this class name the same form fields, and the private ones
     * further down are used only by methods here. Several fields, such as deviceId, deviceType,
     * uId, payMoney and projectId, are written as string literals inside the methods rather than
     * through a constant.
     */
    public static final String PARAMS_GENDER = "gender";
    public static final String PARAMS_LANGUAGE = "language";
    public static final String PARAMS_CITY = "city";
    public static final String PARAMS_SERVICEDAY = "serviceDay";
    public static final String PARAMS_PAGEID = "pageId";
    public static final String PARAMS_MOBILETERMINALCODE = "mobileTerminalcode";
    public static final String PARAMS_CID = "cid";
    public static final String PARAMS_SORT = "sort";
    public static final String PARAMS_PAGEINDEX = "pageIndex";
    public static final String PARAMS_PAGEITEMCOUNT = "pageItemCount";
    public static final String PARAMS_SHADOWID = "shadowAssistantId";
    public static final String PARAMS_CUSTOMERID = "customerId";
    public static final String PARAMS_BINDORIGIN = "bindOrigin";
    public static final String PARAMS_SERVICETIME = "serviceTime";
    public static final String PARAMS_LABELS = "labelIds";
    public static final String PARAMS_COMMENT = "comment";
    public static final String PARAMS_COMPLAIN = "complain";
    public static final String PARAMS_COSTID = "costId";
    public static final String PARAMS_MOBILECODE = "mobileCode";
    /**
     * PARAMS_PAYPASSWORD is "PayPassword" with a capital P and is used only by requestResetPayPwd,
     * while LGPay sends the literal key "payPassword". To the server these are two different field
     * names, so each method must keep its own spelling when edited.
     */
    public static final String PARAMS_PAYPASSWORD = "PayPassword";
    private static final String PARAMS_VERCODE = "code";
    private static final String PARAMS_SPECIFIER = "specifier";
    private static final String PARAMS_MOBILE = "mobile";
    /**
     * The generic "id" key carries different values depending on the method: the argument named
     * id, info.getuId() in requestUpdateInfo, uid in requestResetPayPwd, customerId in
     * requestFindShadowBind and both freeze calls, and shadowAssistantId in
     * requestFindShadowLabel(Long, ...).
     */
    private static final String PARAMS_ID = "id";
    private static final String PARAMS_PASSWORD = "password";

    /**
     * 首页Banner，成功时返回 List<Banner>
     */
    public static void requestBannerInfos(Context context, final String mobileTerminalcode, final int pageId,
                                          final OnLGCommonCallBack<List<Banner>> cb) {
        // Unlike most requests here, this one takes the caller's Context and reports through
        // OnLGCommonCallBack, whose onSuccess also receives the status code and message string.
        // The result is a List<Banner> parsed directly from the body rather than a wrapper bean.
        RequestParams params = new RequestParams();
        // mobileTerminalcode goes in as a string and pageId as an int, both unchanged; no range
        // check is made on pageId before posting.
        params.put(PARAMS_MOBILETERMINALCODE, mobileTerminalcode);
        params.put(PARAMS_PAGEID, pageId);
        // The channel id is looked up from the same context that is then handed to doPost, so the
        // one Context argument serves both steps.
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        // The anonymous OnLGHttpJsonCallBack is the only link between the response and cb. Each of
        // its overrides checks cb for null, so a null cb still sends the request but discards
        // every outcome.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SHADOW_BANNER_REQUEST, params,
                new OnLGHttpJsonCallBack<List<Banner>>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String msg, List<Banner> response) {
                        if (cb != null) {
                            cb.onSuccess(statusCode, msg, response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String msg,
                                          List<Banner> errorResponse) {
                        // On failure only the status code and msg reach cb. The errorResponse list
                        // and the throwable are not passed on.
                        if (cb != null) {
                            cb.onFail(statusCode, msg);
                        }
                    }

                    @Override
                    protected List<Banner> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        return JsonUtils.shareJsonUtils().parseJson2List(rawJsonData, Banner.class);
                    }

                    @Override
                    public void onFinish() {
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * 登陆。
     */
    public static void requestLogin(String userName, String password, final OnLoginCallback cb) {
        // The Context comes from the application singleton instead of a parameter, so this method
        // and the others written this way depend on LGCommonApplication.getInstance() returning a
        // live application when they are called.
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        RequestParams params = new RequestParams();
        // userName is sent under the mobile key, the same key requestRegister uses for its user
        // name and requestObtianSmsVerCode uses for the phone.
        params.put(PARAMS_MOBILE, userName);
        params.put(PARAMS_PASSWORD, password);
        // Device details go with every login: the id from getUDID, a fixed deviceType of 0, the
        // brand and the OS version. requestRegister sends the same four fields with the same
        // values.
        params.put("deviceId", LGCommonUtils.getUDID(context));
        params.put("deviceType", 0);
        params.put("deviceBrand", LGCommonUtils.getBrand());
        params.put("deviceVersion", LGCommonUtils.getOsVersion());
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.LOGIN_REQUEST, params,
                new LgHttpJsonCallBack<UserInfoResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UserInfoResult
                            userInfoResult) {
                        // Only the parsed UserInfoResult is forwarded. Status code, headers and
                        // raw text stay behind, so cb sees only what the bean holds.
                        if (cb != null) {
                            cb.onSuccess(userInfoResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          UserInfoResult userInfoResult) {
                        // On failure cb gets the HTTP status and the raw body text rather than the
                        // parsed bean, so any error detail must be read from that string.
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected UserInfoResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        // Returns null for a null or empty body and otherwise the bean built by
                        // parseJson2Obj. isFailure is ignored, so a failure body is parsed the
                        // same way. For example, a body of "" yields null, and a non-empty JSON
                        // object yields a filled UserInfoResult.
                        UserInfoResult userInfoResult = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            userInfoResult = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                                    UserInfoResult.class);
                            return userInfoResult;
                        }
                        return userInfoResult;
                    }

                    @Override
                    public void onFinish() {
                        // The base class's onFinish runs first and cb's second. Every later JSON
                        // callback in this class keeps that order.
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }

                });
    }


    /**
     * 获取验证码。
     */
    public static void requestObtianSmsVerCode(String phone, String specifier, final OnBaseCallBack cb) {
        // Sends the phone, the caller's specifier, LGCommon.APPID as projectId and the channel id.
        // requestCheckCodeIsCorrect sends the same mobile and specifier keys when a code is
        // checked.
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        RequestParams params = new RequestParams();
        params.put(PARAMS_MOBILE, phone);
        params.put(PARAMS_SPECIFIER, specifier);
        // projectId here is LGCommon.APPID, whereas requestUserRecharge takes projectId from its
        // appid argument.
        params.put("projectId", LGCommon.APPID);
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SMSVERCODE_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            // The BaseBean passed on can be null when the body was empty, because
                            // parseResponse returns null in that case; listeners must allow for
                            // it.
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            // cb gets the status and raw body, so a rejected phone or specifier is
                            // seen only as text.
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });

    }


    /**
     * Checks a verification code for a phone and specifier. The params hold only mobile, specifier
     * and code; unlike requestObtianSmsVerCode, no channel id is added.
     */
    public static void requestCheckCodeIsCorrect(String phone, String verCode, String specifier, final OnBaseCallBack
            cb) {
        RequestParams params = new RequestParams();
        params.put(PARAMS_MOBILE, phone);
        params.put(PARAMS_SPECIFIER, specifier);
        // The code goes under the key "code", whereas requestRegister and requestResetpsw send a
        // code under mobileCode, so the keys are not interchangeable between these endpoints.
        params.put(PARAMS_VERCODE, verCode);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.CHECKCODEISCORRECT_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        // The throwable's text is logged under the tag LGHttp before cb hears of
                        // the failure. requestReBindPhone logs the same way, and the other methods
                        // do not log.
                        Log.d("LGHttp", throwable.toString());
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 绑定手机号
     */
    public static void requestReBindPhone(long id, String mobile, String mobileCode, String password, final
    OnBaseCallBack cb) {
        // Sends the id, the new mobile, its SMS code under mobileCode and the password together
        // with the channel id in a single post. None of the values is checked here before sending.
        RequestParams params = new RequestParams();
        params.put(PARAMS_ID, id);
        params.put(PARAMS_MOBILE, mobile);
        params.put(PARAMS_MOBILECODE, mobileCode);
        params.put(PARAMS_PASSWORD, password);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        // The channel id is added after the context is fetched, because getChannelID needs that
        // context.
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.RE_BIND_PHONE, params, new
                LgHttpJsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        // Logged as in requestCheckCodeIsCorrect; cb still receives only the
                        // status and raw body.
                        Log.d("LGHttp", throwable.toString());
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 注册
     */
    public static void requestRegister(String userName, String password, String verCode, final OnBaseCallBack cb) {
        // Builds the largest parameter set among the account calls: credentials, the code under
        // mobileCode, the app id under registerFromSystem, four device fields and the channel id.
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        RequestParams params = new RequestParams();
        params.put(PARAMS_MOBILE, userName);
        params.put(PARAMS_PASSWORD, password);
        params.put(PARAMS_MOBILECODE, verCode);
        // registerFromSystem carries LGCommon.APPID, the same value requestObtianSmsVerCode sends
        // as projectId.
        params.put("registerFromSystem", LGCommon.APPID);
        params.put("deviceId", LGCommonUtils.getUDID(context));
        // deviceType is the fixed int 0, as in requestLogin; both must change together if the
        // server's device codes change.
        params.put("deviceType", 0);
        params.put("deviceBrand", LGCommonUtils.getBrand());
        params.put("deviceVersion", LGCommonUtils.getOsVersion());
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SIGNIN_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 忘记密码 重置密码
     */
    public static void requestResetpsw(String userName, String password, String verCode, final OnBaseCallBack cb) {
        // Uses the same mobile, password and mobileCode keys as requestRegister, but sends no
        // device fields and no registerFromSystem.
        RequestParams params = new RequestParams();
        params.put(PARAMS_MOBILE, userName);
        params.put(PARAMS_PASSWORD, password);
        // A code under mobileCode is sent with the password, so obtaining a code with
        // requestObtianSmsVerCode comes before this call for the code to have a value.
        params.put(PARAMS_MOBILECODE, verCode);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));

        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.RESETPASSWORD_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 修改密码
     */

    public static void requestModifypwd(long uId, String oldPwd, String password, final OnBaseCallBack cb) {
        // Identifies the user by the literal uId key with a long value and sends both passwords
        // under literal keys oldPassword and newPassword, plus the channel id.
        RequestParams params = new RequestParams();
        params.put("oldPassword", oldPwd);
        params.put("newPassword", password);
        // uId is a long here, and requestUserRecharge also sends a long, while LGPay sends an int
        // under the same key.
        params.put("uId", uId);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.MODIFY_PWD_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 重置支付密码
     */

    public static void requestResetPayPwd(String uid, String mobile, String password, String verCode, final
    OnBaseCallBack cb) {
        // The user id is a String under the generic id key, and the new pay password goes under
        // PARAMS_PAYPASSWORD. mobile and mobileCode carry the phone and its code.
        RequestParams params = new RequestParams();
        params.put(PARAMS_ID, uid);
        params.put(PARAMS_MOBILE, mobile);
        // The value is the password argument, sent under "PayPassword"; LGPay later sends a pay
        // password under "payPassword".
        params.put(PARAMS_PAYPASSWORD, password);
        params.put(PARAMS_MOBILECODE, verCode);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.RESETPAYPASSWORD_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 获取本地助手
     */
    public static RequestHandle requestGetShadowList(int sort, int pageIndex, int pageItemCount, String city,
                                                     String serviceDay, String serviceTime, String gender, String
                                                             language,
                                                     final OnShadowAssistantListCallBack cb) {
        // The only method that returns the RequestHandle from doPost, so the caller can keep a
        // reference to this list request. It adds no channel id. sort, pageIndex and pageItemCount
        // go in as ints, and the six filters as strings passed through as given.
        RequestParams params = new RequestParams();
        params.put(PARAMS_SORT, sort);
        params.put(PARAMS_CITY, city);
        params.put(PARAMS_SERVICEDAY, serviceDay);
        params.put(PARAMS_SERVICETIME, serviceTime);
        params.put(PARAMS_GENDER, gender);
        params.put(PARAMS_LANGUAGE, language);
        params.put(PARAMS_PAGEINDEX, pageIndex);
        // Paging is left entirely to the server. For example, pageIndex 2 with pageItemCount 20 is
        // sent as those two numbers, and no offset is worked out here.
        params.put(PARAMS_PAGEITEMCOUNT, pageItemCount);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        // The handle is returned whether or not cb is null, so a caller may start the request
        // without a listener and still hold the handle.
        return LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SHADOWLIST_REQUEST, params, new
                LgHttpJsonCallBack<ShadowAssistantListResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowAssistantListResult shadowAssistantListResult) {
                        if (cb != null) {
                            // The parsed ShadowAssistantListResult is forwarded whole and can be
                            // null for an empty body.
                            cb.onSuccess(shadowAssistantListResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowAssistantListResult shadowAssistantListResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowAssistantListResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowAssistantListResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj
                                    (rawJsonData, ShadowAssistantListResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * 绑定影子助手
     */
    public static void requestBindShadow(Long customerId, Long shadowAssistantId, String bindOrigin,
                                          int costId, final OnBindShadowCallBack cb) {
        // customerId and shadowAssistantId are boxed Long values passed straight to put.
        // bindOrigin is a string and costId an int; the channel id is added after them.
        RequestParams params = new RequestParams();
        params.put(PARAMS_CUSTOMERID, customerId);
        params.put(PARAMS_SHADOWID, shadowAssistantId);
        params.put(PARAMS_BINDORIGIN, bindOrigin);
        // costId is the only int among the four bind values; requestFindShadowCost and
        // requestCostByServiceTime are the methods here that fetch cost data.
        params.put(PARAMS_COSTID, costId);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.BINDSHADOW_REQUEST, params, new
                LgHttpJsonCallBack<BindResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BindResult
                            bindResult) {
                        if (cb != null) {
                            // The parsed BindResult goes to cb and, like every JSON result here,
                            // is null if the body was empty.
                            cb.onSuccess(bindResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                          BindResult bindResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BindResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BindResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BindResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 获取本地绑定的影子
     */
    public static void requestFindShadowBind(Long customerId, final OnFindBindInfoCallBack cb) {
        // The customer id goes under the generic id key, not under customerId as in
        // requestBindShadow, so the same customer id travels under different keys to these two
        // endpoints.
        RequestParams params = new RequestParams();
        // A Long argument is used, so a null customerId reaches put as null; what RequestParams
        // does with it is decided there.
        params.put(PARAMS_ID, customerId);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.FINDBINDSHADOW_REQUEST, params, new
                LgHttpJsonCallBack<ShadowBindInfoResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowBindInfoResult shadowBindInfoResult) {
                        if (cb != null) {
                            cb.onSuccess(shadowBindInfoResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowBindInfoResult shadowBindInfoResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowBindInfoResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowBindInfoResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ShadowBindInfoResult
                                    .class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 根据ID获取本地绑定的影子
     */
    public static void requestFindShadowBindById(Long id, final OnShadowAssistantCallBack cb) {
        // Has the same parameter shape as requestFindShadowBind, id plus cid, but the reply is
        // parsed as ShadowAssistantResult and delivered through OnShadowAssistantCallBack.
        RequestParams params = new RequestParams();
        params.put(PARAMS_ID, id);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.FINDBINDSHADOWBYID_REQUEST, params, new
                LgHttpJsonCallBack<ShadowAssistantResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowAssistantResult shadowAssistantResult) {
                        if (cb != null) {
                            // cb receives the whole ShadowAssistantResult, or null for an empty
                            // body.
                            cb.onSuccess(shadowAssistantResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowAssistantResult shadowAssistantResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowAssistantResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowAssistantResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ShadowAssistantResult
                                    .class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });

    }

    /**
     * 根据ID解绑本地绑定的影子
     */
    public static void requestUnBindById(Long id, final OnBaseCallBack cb) {
        // Only id and cid are sent, and the reply is reduced to a BaseBean with no extra fields.
        RequestParams params = new RequestParams();
        params.put(PARAMS_ID, id);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.UNBINDSHADOWBYID_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            // Success here means the HTTP layer reported success; any result code
                            // inside the bean is left for cb to read.
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean
                                    .class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * 根据ID冻结本地绑定的影子
     */
    public static void requestFreezeBind(Long customerId, final OnExpiredTimeCallBack cb) {
        // Sends the customer id under id plus cid. The reply is parsed as ExpiredTimeResult and
        // handed to OnExpiredTimeCallBack.
        RequestParams params = new RequestParams();
        params.put(PARAMS_ID, customerId);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.FREEZESHADOW_REQUEST, params, new
                LgHttpJsonCallBack<ExpiredTimeResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ExpiredTimeResult expiredTimeResult) {
                        if (cb != null) {
                            // The ExpiredTimeResult is forwarded unchanged.
                            cb.onSuccess(expiredTimeResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ExpiredTimeResult expiredTimeResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ExpiredTimeResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ExpiredTimeResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ExpiredTimeResult
                                    .class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * 根据ID解冻本地绑定的影子
     */
    public static void requestUnFreezeBind(Long customerId, final OnFreezeShadowCallBack cb) {
        // Uses the same id and cid fields as requestFreezeBind, but the reply type is
        // ShadowBindResult and the listener type is OnFreezeShadowCallBack.
        RequestParams params = new RequestParams();
        params.put(PARAMS_ID, customerId);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.UNFREEZESHADOW_REQUEST, params, new
                LgHttpJsonCallBack<ShadowBindResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowBindResult shadowBindResult) {
                        if (cb != null) {
                            // cb receives the whole ShadowBindResult, or null for an empty body.
                            cb.onSuccess(shadowBindResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowBindResult shadowBindResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowBindResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowBindResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ShadowBindResult
                                    .class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 根据助手ID获取本地绑定的标签
     */
    public static void requestFindShadowLabel(Long shadowAssistantId, final OnShadowGetLabelListCallBack cb) {
        // This overload sends the assistant id under the generic id key, while
        // requestLabelingToShadow, requestCommentToShadow and requestComplainShadow send an
        // assistant id under shadowAssistantId.
        RequestParams params = new RequestParams();
        // The reply is parsed as ShadowGetLableListResult, a different class from the
        // ShadowLableListResult of the no-argument overload below.
        params.put(PARAMS_ID, shadowAssistantId);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SHADOWLABLE_REQUEST, params, new
                LgHttpJsonCallBack<ShadowGetLableListResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowGetLableListResult shadowFindLabelResult) {
                        if (cb != null) {
                            cb.onSuccess(shadowFindLabelResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowGetLableListResult shadowFindLabelResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowGetLableListResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowGetLableListResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                                    ShadowGetLableListResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }


    /**
     * 获取所有标签
     */
    public static void requestFindShadowLabel(final OnShadowLabelListCallBack cb) {
        // The no-argument overload has no fields to send.
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        // null is passed in place of RequestParams, so no cid is sent, and how the body is built
        // from a null params object is left to doPost. The reply is parsed as
        // ShadowLableListResult.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SHADOWLABLELIST_REQUEST, null, new
                LgHttpJsonCallBack<ShadowLableListResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowLableListResult shadowLabelResult) {
                        if (cb != null) {
                            cb.onSuccess(shadowLabelResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowLableListResult shadowLabelResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowLableListResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowLableListResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ShadowLableListResult
                                    .class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });

    }


    /**
     * 给助手打标签
     */
    public static void requestLabelingToShadow(Long shadowAssistantId, String labelIds, final OnBaseCallBack cb) {
        // Sends the assistant id under shadowAssistantId and the labels under labelIds. No channel
        // id is added.
        RequestParams params = new RequestParams();
        params.put(PARAMS_SHADOWID, shadowAssistantId);
        // labelIds is a single String, so any set of labels reaches the server only in the form
        // the caller has already encoded into this one string.
        params.put(PARAMS_LABELS, labelIds);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.LABLETOSHADOW_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 给助手评论
     */
    public static void requestCommentToShadow(Long shadowAssistantId, Long customerId, String comment, final
    OnBaseCallBack cb) {
        // Sends assistant id, customer id and the comment text, plus cid. The text is posted as
        // given, with no length or emptiness check here.
        RequestParams params = new RequestParams();
        params.put(PARAMS_SHADOWID, shadowAssistantId);
        params.put(PARAMS_CUSTOMERID, customerId);
        // An empty or null comment is still sent; rejecting it is left to the server's reply.
        params.put(PARAMS_COMMENT, comment);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.COMMENTTOSHADOW_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 根据助手ID获取助手评论内容
     */
    public static void requestFindShadowComment(int pageIndex, int pageItemCount, Long shadowAssistantId, final
    OnShadowCommentListCallBack cb) {
        // Paging values go under pageIndex and pageItemCount as in requestGetShadowList, but this
        // method adds cid and does not return the request handle.
        RequestParams params = new RequestParams();
        params.put(PARAMS_SHADOWID, shadowAssistantId);
        params.put(PARAMS_PAGEINDEX, pageIndex);
        // As with the assistant list, the numbers are sent as given and no page arithmetic happens
        // on this side.
        params.put(PARAMS_PAGEITEMCOUNT, pageItemCount);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        // The reply is parsed as ShadowCommentListResult and forwarded whole.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.FINDSHADOWCOMMENT_REQUEST, params, new
                LgHttpJsonCallBack<ShadowCommentListResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowCommentListResult shadowCommentListResult) {
                        if (cb != null) {
                            cb.onSuccess(shadowCommentListResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowCommentListResult shadowCommentListResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowCommentListResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowCommentListResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                                    ShadowCommentListResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * Fetches the service cost list. Nothing is sent apart from what doPost itself adds, and the
     * parsed ShadowServiceCostListResult goes to cb.
     */
    public static void requestFindShadowCost(final OnShadowCostListCallBack cb) {
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        // Like requestFindShadowLabel() and requestCityList, this posts null params, so no cid is
        // included.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.FINDSHADOWCOST_REQUEST, null, new
                LgHttpJsonCallBack<ShadowServiceCostListResult>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          ShadowServiceCostListResult shadowServiceCostListResult) {
                        if (cb != null) {
                            cb.onSuccess(shadowServiceCostListResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowServiceCostListResult shadowCostListResult) {
                        // Only status and raw body reach cb; the partly parsed
                        // shadowCostListResult argument is dropped.
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowServiceCostListResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        ShadowServiceCostListResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                                    ShadowServiceCostListResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * 投诉助手
     */
    public static void requestComplainShadow(Long shadowAssistantId, Long customerId, String complain, final
    OnBaseCallBack cb) {
        // Has the same three-field shape as requestCommentToShadow, with the text under complain,
        // but adds no channel id.
        RequestParams params = new RequestParams();
        params.put(PARAMS_SHADOWID, shadowAssistantId);
        params.put(PARAMS_CUSTOMERID, customerId);
        // complain is posted as the caller passes it, and the reply is reduced to a BaseBean.
        params.put(PARAMS_COMPLAIN, complain);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.COMPLAINSHADOW_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * 根据服务时长获取绑定花费
     */
    public static void requestCostByServiceTime(String serviceTime, final OnCostcallBack cb) {
        // serviceTime is sent under the same key that requestGetShadowList uses for its
        // service-time filter, plus cid.
        RequestParams params = new RequestParams();
        params.put(PARAMS_SERVICETIME, serviceTime);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SHADOWBYSERVICETIME_REQUEST, params, new
                LgHttpJsonCallBack<ShadowCostResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ShadowCostResult
                            shadowCost) {
                        if (cb != null) {
                            // Unlike every other JSON callback here, cb receives
                            // shadowCost.getData() rather than the whole bean, so the listener
                            // never sees the ShadowCostResult wrapper itself.
                            cb.onSuccess(shadowCost.getData());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          ShadowCostResult baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected ShadowCostResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        // Empty bodies give null here as in the other parsers, and onSuccess then
                        // calls getData on that value.
                        ShadowCostResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, ShadowCostResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * Takes the caller's Context, like requestBannerInfos and LGPay, instead of reading the
     * application singleton.
     */
    public static void requestCityList(Context context, final OnAreaListCallBack cb) {
        // Posts null params, so no cid is sent; the area list comes back parsed as AreaListResult.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.CITYLIST_REQUEST, null, new
                LgHttpJsonCallBack<AreaListResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          AreaListResult areaListResult) {
                        if (cb != null) {
                            cb.onSuccess(areaListResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          AreaListResult areaListResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected AreaListResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        AreaListResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, AreaListResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }

                    }

                });


    }

    /**
     * 更新个人信息
     */
    public static void requestUpdateInfo(UserInfoResult.UserInfo info, final OnBaseCallBack cb) {
        // info is dereferenced at once, so a null info throws NullPointerException before any
        // request is built. Several bean fields go out under different server names: birthday as
        // proxyBirthday, homecity as appearPlace, interest as hobby and nowcity as address. Those
        // pairs must be kept when fields are added.
        RequestParams params = new RequestParams();
        // The id sent is info.getuId() under the generic id key, so the bean must carry the user's
        // id for the update to target that user.
        params.put(PARAMS_ID, info.getuId());
        params.put("nickName", info.getNickName());
        // Each getter's value is passed to put unchanged; no field is skipped when empty, so every
        // key is sent on each update.
        params.put("proxyBirthday", info.getBirthday());
        params.put("sex", info.getSex());
        params.put("industry", info.getIndustry());
        params.put("school", info.getSchool());
        params.put("appearPlace", info.getHomecity());
        params.put("hobby", info.getInterest());
        params.put("weixin", info.getWeixin());
        params.put("qq", info.getQq());
        params.put("customerName", info.getCustomerName());
        params.put("address", info.getNowcity());
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        // The whole profile is sent in one post, and the reply is reduced to a BaseBean.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.SAVE_USERINFO_REQUEST, params, new
                LgHttpJsonCallBack<BaseBean>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });

    }


    /**
     * 取得协议
     */
    public static void requestAgreement(int type, final OnStringCallback cb) {
        // type is an int chosen by the caller and sent with cid. The reply is not treated as JSON.
        RequestParams params = new RequestParams();
        params.put("type", type);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        // LgHttpCallBack delivers the response as text, so there is no parseResponse step and no
        // bean; cb receives a String on success.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.AGREEMENT_REQUEST, params, new LgHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Each override in this callback calls its super method first and then notifies
                // cb.
                super.onSuccess(statusCode, headers, response);
                // The body is passed on as the raw text, an empty one included.
                if (cb != null) {
                    cb.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (cb != null) {
                    cb.onFail(statusCode, responseString);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (cb != null) {
                    cb.onFinish();
                }
            }
        });


    }

    /**
     * Builds the URL by appending both values to BAOFUPAY_REQUEST as query parameters, exactly as
     * passed. For example, orderId "A1" and productOrderCode "P9" give BAOFUPAY_REQUEST +
     * "?orderId=A1&productOrderCode=P9". Through Java string concatenation, a null argument
     * becomes the text "null".
     */
    public static String obtainBaofuPayUrl(String orderId, String productOrderCode) {
        return LgCommonHttpSetting.BAOFUPAY_REQUEST + "?orderId=" + orderId + "&productOrderCode=" +
                productOrderCode;
    }

    /**
     * Returns the constant unchanged, with no query part added here.
     */
    public static String obtainTransactionRecordUrl() {
        return LgCommonHttpSetting.TRANSACTIONRECORD_REQUEST;
    }

    /**
     * 支付
     */
    public static void LGPay(Context context, int uId, String payPassword, double payMoney, String orderId, final
    OnBaseCallBack cb) {
        // Context comes from the caller. uId is an int here, unlike the long in requestModifypwd
        // and requestUserRecharge, and payMoney is a double passed to put as given.
        RequestParams params = new RequestParams();
        params.put("uId", uId);
        params.put("orderId", orderId);
        params.put("payMoney", payMoney);
        // The pay password goes under a literal key rather than a constant; orderId is the same
        // name obtainBaofuPayUrl puts in its query.
        params.put("payPassword", payPassword);
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        // The reply is reduced to a BaseBean, and cb is told of success or failure the same way as
        // the account calls.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.CYREVIK_PAY_REQUEST, params,
                new LgHttpJsonCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean
                            baseBean) {
                        if (cb != null) {
                            cb.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                          BaseBean baseBean) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        BaseBean baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, BaseBean.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * 用户充值
     */
    public static void requestUserRecharge(long uId, double money, String appid, String productID,
                                            final OnRechargeCallBack cb) {
        // Sends uId, payMoney, projectId taken from the appid argument and productOrderCode taken
        // from productID, plus cid. The reply is parsed as RechargeResult.
        RequestParams params = new RequestParams();
        params.put("uId", uId);
        params.put("payMoney", money);
        // projectId is caller-supplied here, whereas requestObtianSmsVerCode always sends
        // LGCommon.APPID under the same key.
        params.put("projectId", appid);
        // productOrderCode is also the query name obtainBaofuPayUrl uses, so the same value can be
        // sent to both.
        params.put("productOrderCode", productID);
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.RECHARGE_REQUEST, params, new
                LgHttpJsonCallBack<RechargeResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RechargeResult
                            rechargeResult) {
                        if (cb != null) {
                            cb.onSuccess(rechargeResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          RechargeResult rechargeResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected RechargeResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                        RechargeResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, RechargeResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }

    /**
     * Asks for the app list. Only a fixed appType and the channel id are sent.
     */
    public static void requestLGApps(final OnAppInformationCallback cb) {
        RequestParams params = new RequestParams();
        // appType is the literal "android" on every call, so no caller can request another
        // platform's list through this method.
        params.put("appType", "android");
        Context context = LGCommonApplication.getInstance().getApplicationContext();
        params.put(PARAMS_CID, LGCommonUtils.getChannelID(context));
        // The reply is parsed as AppInformationResult and forwarded whole, or as null for an empty
        // body.
        LGHttp.getInstance().doPost(context, LgCommonHttpSetting.APPLIST_REQUEST, params, new
                LgHttpJsonCallBack<AppInformationResult>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                          AppInformationResult appInformationResult) {
                        if (cb != null) {
                            cb.onSuccess(appInformationResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,

                                          AppInformationResult appInformationResult) {
                        if (cb != null) {
                            cb.onFail(statusCode, rawJsonData);
                        }
                    }

                    @Override
                    protected AppInformationResult parseResponse(String rawJsonData, boolean isFailure) throws
                            Throwable {
                        AppInformationResult baseBean = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData,
                                    AppInformationResult.class);
                            return baseBean;
                        }
                        return baseBean;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (cb != null) {
                            cb.onFinish();
                        }
                    }
                });


    }
}
