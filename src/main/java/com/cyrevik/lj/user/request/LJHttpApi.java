/*
 * Static helpers that each send one POST request to the app's backend and pass the outcome to a
 * callback supplied by the caller. Most methods put their fields into a JSONObject and encrypt its
 * text with DesUtil. That text is sent as the single form field "BF", next to a fixed "Cookie"
 * field. Their response handlers decrypt the body before parsing it into a pojo. requestPayOrder
 * differs: it sends plain form fields and parses the reply without decrypting it. Every method
 * returns void, so results reach the caller only through the callback.
 */
package com.cyrevik.lj.user.request;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.avos.avoscloud.AVInstallation;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.callback.OnBaseCallBack;
import com.cyrevik.lj.user.callback.OnOrderPriceCallback;
import com.cyrevik.lj.user.callback.QueryCollectCallBack;
import com.cyrevik.lj.user.callback.onDriverDetailsCallBack;
import com.cyrevik.lj.user.config.DesUtil;
import com.cyrevik.lj.user.pojo.BaseBean;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.CollectList;
import com.cyrevik.lj.user.pojo.DriverDetails;
import com.cyrevik.lj.user.pojo.PayOrderBean;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.manager.UserManager;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Describe:网络请求类
 */
public class LJHttpApi {

    /**
     * 发送DeviceKey
     *
     * @param context 上下文
     * @param key     key
     * @param dc      回调
     */
    public static void sendDeviceKey(Context context, String key, final DataCommonCallback dc) {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // Once JSONObject.put throws, the catch only prints the trace and skips the remaining
        // puts. The request is still sent with whatever fields were added before the failure.
        try {
            jsonObject.put("deviceType", 0);
            Log.d("key", "key:" + key);
            jsonObject.put("deviceKey", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server sees the fields only as the one DesUtil-encrypted string under "BF". "Cookie"
        // is added to the same request parameters as BF, not set through a header call.
        requestParams.put("BF", DesUtil.encrypt(jsonObject.toString()));
        requestParams.put("Cookie", "JSESSIONID=232323213");

        LGHttp.getInstance().doPost(context, LJRequestURL.SEND_INSTALLATIONkEY, requestParams, new LgHttpJsonCallBack<BaseParam>() {
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, BaseParam baseParam) {
                // dc gets the status code and the raw response text s, not the parsed baseParam.
                dc.onFail(i, s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s, BaseParam baseParam) {
                dc.onSuccess(baseParam);
            }

            @Override
            protected BaseParam parseResponse(String s, boolean b) throws Throwable {
                // The body is decrypted with DesUtil.decrypt and the key literal, then mapped onto
                // BaseParam. An exception from either step leaves through the throws clause.
                return JsonUtils.shareJsonUtils().parseJson2Obj(DesUtil.decrypt(s, "YOUR_KEY"), BaseParam.class);
            }

            @Override
            public void onFinish() {
                // dc is notified before the superclass's own finish handling runs. The other
                // methods here call super first.
                dc.onFinish();
                super.onFinish();
            }
        });
    }

    /**
     * 发送DeviceKey_after_login
     *
     * @param context 上下文
     * @param isShow  是否显示加载框
     * @param dc      回调
     */
    public static void sendDeviceKeyAfterLogin(Context context, boolean isShow, final DataCommonCallback dc) {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike sendDeviceKey, the key comes from the current AVInstallation rather than from
            // the caller. It is sent with the user id held by UserManager.
            String key = AVInstallation.getCurrentInstallation().getInstallationId();
            jsonObject.put("deviceType", 0);
            jsonObject.put(LJRequestParam.USER_ID, UserManager.getInstance().getUserId());
            jsonObject.put("deviceKey", key);
            // loginMobileType carries the device brand string from Build.BRAND. deviceType and
            // appSource are fixed at 0.
            jsonObject.put("loginMobileType", Build.BRAND);
            jsonObject.put("appSource", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParams.put("BF", DesUtil.encrypt(jsonObject.toString()));
        requestParams.put("Cookie", "JSESSIONID=232323213");

        LGHttp.getInstance().doPost(context, LJRequestURL.SEND_INSTALLATIONkEY_AFTER_LOGIN, requestParams, new LgHttpJsonCallBack<BaseParam>() {
            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, BaseParam baseParam) {


            }

            @Override
            public void onSuccess(int i, Header[] headers, String s, BaseParam params) {
                dc.onSuccess(params);
            }

            @Override
            protected BaseParam parseResponse(String s, boolean b) throws Throwable {
                return JsonUtils.shareJsonUtils().parseJson2Obj(DesUtil.decrypt(s, "YOUR_KEY"), BaseParam.class);
            }

            @Override
            public void onFinish() {
                dc.onFinish();
                super.onFinish();
            }
        });
    }

    /**
     * Sends a logout request for the given userID. cb.onSuccess and cb.onFail run only when the
     * body was decrypted and parsed into a non-null BaseBean. If it wasn't, the only method of cb
     * this handler calls is onFinish.
     */
    public static void requestExit(Context context, final long userID, final OnBaseCallBack cb) {
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(LJRequestParam.USER_ID, userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParams.put("BF", DesUtil.encrypt(jsonObject.toString()));
        requestParams.put("Cookie", "JSESSIONID=232323213");
        LGHttp.getInstance().doPost(context, LJRequestURL.USER_EXIT, requestParams, new LgHttpJsonCallBack<BaseBean>() {

            @Override
            public void onSuccess(int i, Header[] headers, String s, BaseBean baseBean) {
                if (baseBean != null) {
                    cb.onSuccess(baseBean);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, BaseBean baseBean) {
                if (baseBean != null) {
                    // The message passed on comes from the decrypted body, not from the raw text
                    // s.
                    cb.onFail(i, baseBean.getMessage());
                }
            }

            @Override
            protected BaseBean parseResponse(String s, boolean b) throws Throwable {
                return JsonUtils.shareJsonUtils().parseJson2Obj(DesUtil.decrypt(s, "YOUR_KEY"), BaseBean.class);
            }

            @Override
            public void onFinish() {
                // The superclass finishes first, and only then is cb notified.
                super.onFinish();
                if (cb != null) {
                    cb.onFinish();
                }
            }
        });

    }


    /**
     * Requests a payment order id for money from the common-service base address. Unlike the other
     * methods, the fields go as plain form parameters, with no encryption and no Cookie field. The
     * user id is sent twice, as uId and as customerId.
     */
    public static void requestPayOrder(Context context, float money, final OnOrderPriceCallback cb) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uId", UserManager.getInstance().getUserId());
        requestParams.put("payMoney", money);
        // projectId, productOrderCode, userOrder and returnUrl have the same fixed values on every
        // call, and returnUrl is always empty.
        requestParams.put("projectId","02");
        requestParams.put("productOrderCode","LJ");
        requestParams.put("userOrder","1");
        requestParams.put("returnUrl","");
        requestParams.put("customerId", UserManager.getInstance().getUserId());

        Log.d("httpRequest", requestParams.toString());

        LGHttp.getInstance().doPost(context, LJRequestURL.GET_PAY_ORDERID, requestParams, new LgHttpJsonCallBack<PayOrderBean>() {

            @Override
            public void onSuccess(int i, Header[] headers, String s, PayOrderBean baseBean) {
                if (baseBean != null) {
                    // Only the order id inside data reaches cb. The rest of PayOrderBean is
                    // dropped.
                    cb.onSuccess(baseBean.getData().getOrderId());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, PayOrderBean baseBean) {
                // When parseResponse has rejected the body, baseBean is null and s holds the
                // server message. In that case cb.onFail receives the message from s.
                cb.onFail(baseBean != null ? baseBean.getMessage() : s);
            }

            @Override
            protected PayOrderBean parseResponse(String s, boolean b) throws Throwable {
                Log.d("httpRequest", s);


                // The reply is parsed as plain JSON with no DesUtil.decrypt, matching the
                // unencrypted request.
                PayOrderBean obj = JsonUtils.shareJsonUtils().parseJson2Obj(s, PayOrderBean.class);

                // A reply whose result flag is false becomes a failure here. onFailure is called
                // directly with code 1 and the server message as s, and null is returned, so if
                // onSuccess then runs, its null check skips cb. For example, result false with
                // message "x" ends in cb.onFail("x").
                if (!obj.getResult()) {
                    onFailure(1, null, null, obj.getMessage(), null);
                    obj = null;
                }

                return obj;
            }
        });
    }

    /**
     * 删除收藏的司机网络请求
     *
     * @param context  上下文
     * @param driverId 司机id
     */
    public static void requestDelCollect(Context context, String[] driverId, final OnBaseCallBack cb) {

        RequestParams params = new RequestParams();

        // The text from parseObj2Json is stored as a string value. So driverIds reaches the server
        // as serialised text inside a string field, not as a JSON array of the outer object.
        String listStr = JsonUtils.shareJsonUtils().parseObj2Json(driverId);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(LJRequestParam.USER_ID, UserManager.getInstance().getUserId());

            jsonObject.put("driverIds", listStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("BF", DesUtil.encrypt(jsonObject.toString()));
        params.put("Cookie", "JSESSIONID=232323213");

        LGHttp.getInstance().doPost(context, LJRequestURL.COLLECT_DEL, params, new LgHttpJsonCallBack<BaseBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s, BaseBean baseBean) {
                if (baseBean != null) {
                    // cb is only called when the decrypted body parsed to a non-null BaseBean. The
                    // same holds for onFail below.
                    cb.onSuccess(baseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String
                    errorMsg, BaseBean baseBean) {
                if (baseBean != null) {
                    cb.onFail(statusCode, baseBean.getMessage());
                }
            }

            @Override
            protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return JsonUtils.shareJsonUtils().parseJson2Obj(DesUtil.decrypt(rawJsonData, "YOUR_KEY"), BaseBean
                        .class);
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
     * 查询收藏列表
     *
     * @param context
     * @param currentLongitude
     * @param currentLatitude
     * @param page
     * @param pageNum
     * @param cb
     */
    public static void queryCollectList(Context context, double currentLongitude, double currentLatitude, int page, int pageNum, final QueryCollectCallBack cb) {
        // page goes under the key "page" (CURRENT_PAGE_T). The argument pageNum is the page size
        // and is sent under "pageSize".
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(LJRequestParam.USER_ID, UserManager.getInstance().getUserId());
            // JSONObject.put throws for NaN or infinite doubles. If currentLongitude is NaN, the
            // catch swallows the exception, latitude, page and pageSize are never added, and the
            // request still goes out.
            jsonObject.put("longitude", currentLongitude);
            jsonObject.put("latitude", currentLatitude);
            jsonObject.put(LJRequestParam.CURRENT_PAGE_T, page);
            jsonObject.put(LJRequestParam.PAGE_SIZE, pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("BF", DesUtil.encrypt(jsonObject.toString()));
        params.put("Cookie", "JSESSIONID=232323213");

        LGHttp.getInstance().doPost(context, LJRequestURL.COLLECT_QUERY, params, new LgHttpJsonCallBack<CollectList>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, CollectList collectList) {
                if (collectList != null) {
                    // cb receives only the favorDrivers list taken from data, not the CollectList
                    // wrapper.
                    cb.onSuccess(collectList.getData().getFavorDrivers());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, CollectList collectList) {
                if (collectList != null) {
                    cb.onFail(collectList.getMessage());
                }
            }

            @Override
            protected CollectList parseResponse(String s, boolean b) throws Throwable {
                // The collect list is decrypted into a local string first, then parsed into
                // CollectList.
                String dataStr = DesUtil.decrypt(s, "YOUR_KEY");
                return JsonUtils.shareJsonUtils().parseJson2Obj(dataStr, CollectList.class);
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
     * 添加收藏的网络请求
     *
     * @param context  上下文
     * @param driverId 司机id
     */
    public static void requestAddCollect(Context context, long driverId, final OnBaseCallBack cb) {
        RequestParams params = new RequestParams();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(LJRequestParam.USER_ID, UserManager.getInstance().getUserId());
            // One numeric driver id goes under driverId. requestDelCollect instead sends
            // serialised ids under driverIds.
            jsonObject.put(LJRequestParam.DRIVER_ID, driverId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("BF", DesUtil.encrypt(jsonObject.toString()));
        params.put("Cookie", "JSESSIONID=232323213");

        LGHttp.getInstance().doPost(context, LJRequestURL.COLLECT_ADD, params, new LgHttpJsonCallBack<BaseBean>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s, BaseBean baseBean) {
                if (baseBean != null) {
                    cb.onSuccess(baseBean);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorMsg, BaseBean baseBean) {
                if (baseBean != null) {
                    cb.onFail(statusCode, baseBean.getMessage());
                }
            }

            @Override
            protected BaseBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                return JsonUtils.shareJsonUtils().parseJson2Obj(DesUtil.decrypt(rawJsonData, "YOUR_KEY"), BaseBean.class);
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
     * 查询司机详情
     * @param context
     * @param currentLongitude
     * @param currentLatitude
     * @param driverId
     * @param cb
     */
    public static void queryDriverDetails(Context context, double currentLongitude, double currentLatitude, long driverId, final onDriverDetailsCallBack cb) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // The fields match queryCollectList without paging, plus the driver id.
            jsonObject.put(LJRequestParam.USER_ID, UserManager.getInstance().getUserId());
            jsonObject.put(LJRequestParam.DRIVER_ID, driverId);
            jsonObject.put("longitude", currentLongitude);
            jsonObject.put("latitude", currentLatitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("BF", DesUtil.encrypt(jsonObject.toString()));
        params.put("Cookie", "JSESSIONID=232323213");

        LGHttp.getInstance().doPost(context, LJRequestURL.QUERY_DRIVER_DETAILS, params, new LgHttpJsonCallBack<DriverDetails>() {
            @Override
            public void onSuccess(int i, Header[] headers, String s, DriverDetails driverDetails) {
                if (driverDetails != null) {
                    // Unlike the collect query, the whole parsed DriverDetails object is passed
                    // on.
                    cb.onSuccess(driverDetails);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, String s, DriverDetails driverDetails) {
                if (driverDetails != null) {
                    // The failure message is read from the parsed DriverDetails. When it is null,
                    // cb gets only onFinish.
                    cb.onFail(driverDetails.getMessage());
                }
            }

            @Override
            protected DriverDetails parseResponse(String s, boolean b) throws Throwable {
                String dataStr = DesUtil.decrypt(s, "YOUR_KEY");
                return JsonUtils.shareJsonUtils().parseJson2Obj(dataStr, DriverDetails.class);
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
