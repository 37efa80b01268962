/*
 * Queries the server for drivers near a map position. Each overload puts the user id, latitude,
 * longitude and sort key into a JSON object, encrypts it with DesUtil into the single form field
 * "BF", adds a session cookie and posts it through the shared LGHttp instance. The first overload
 * uses a byte-level response handler. The second decrypts the response, reads data.drivers into a
 * DriverItemBase list and forwards success, failure and finish to a CommonResultCallback when one
 * is given.
 */
package com.cyrevik.lj.user.request.map;

import android.content.Context;

import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallback;
import com.cyrevik.lj.user.config.DesUtil;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.AsyncHttpResponseHandler;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.libary.log.Log;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Holds only static request methods and a constant, so no state is kept between calls.
 */
public class LJMapHttpApi {

    /**
     * Log tag under which the decrypted response text is written.
     */
    private static final String TAG = "LGHttp";

    /**
     * Builds the same encrypted request as the overload below, but takes the uid as an int and
     * answers with a byte-level AsyncHttpResponseHandler.
     */
    public static void reqNearDriversForMap(Context context, String sortBy,
            String session, int uid, double lttd, double lgtd,
            boolean closeLoad, DataCallback dc) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // Errors from put are only printed, so the request is still sent. A NaN or infinite
        // coordinate makes JSONObject.put throw, which leaves that field and every later one out
        // of the body.
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("latitude", lttd);
            jsonObject.put("longitude", lgtd);
            jsonObject.put("sortBy", sortBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server receives no plain fields, only the encrypted JSON text of the whole query.
        params.put("BF", DesUtil.encrypt(jsonObject.toString()));
        params.put("Cookie", "JSESSIONID=" + 232323213);
        LGHttp.getInstance().doPost(context, "http://app-server.example/app/100",
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                            Throwable arg3) {
                    }
                });
    }
    
    /**
     * The uid is a long here, and cb may be null because every callback checks it first.
     */
    public static void reqNearDriversForMap(Context context, String sortBy,
            String session, long uid, double lttd, double lgtd,
            final CommonResultCallback cb) {
        RequestParams params = new RequestParams();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("latitude", lttd);
            jsonObject.put("longitude", lgtd);
            jsonObject.put("sortBy", sortBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("BF", DesUtil.encrypt(jsonObject.toString()));
        params.put("Cookie", "JSESSIONID=" + 232323213);

        LGHttp.getInstance().doPost(context, "http://app-server.example/app/100",
                params, new LgHttpJsonCallBack<List<DriverItemBase>>() {
             
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            String rawJsonResponse,
                            List<DriverItemBase> driverResult) {
                        if(cb != null){
                            cb.onSuccess(driverResult);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            Throwable throwable, String rawJsonData,
                            List<DriverItemBase> driverResult) {
                        if(cb != null){
                            // Only the raw response text reaches the caller; the status code and
                            // throwable stay here.
                            cb.onFailure(rawJsonData);
                        }
                    }

                    @Override
                    protected List<DriverItemBase> parseResponse(
                            String rawJsonData, boolean isFailure)
                            throws Throwable {

                        // The body arrives encrypted, so it is decrypted with a fixed key before
                        // any JSON parsing. A missing "data" object or "drivers" key then throws
                        // from getJSONObject or getString.
                        String desJson = DesUtil.decrypt(rawJsonData, "CHANGEME");
                        Log.d(TAG, desJson);
                        JSONObject jo = new JSONObject(desJson);
                        // The drivers value is read as JSON text and then turned into a list by
                        // JsonUtils as a separate step.
                        String drivers = jo.getJSONObject("data").getString(
                                "drivers");
                        List<DriverItemBase> driverResult = null;
                        if (rawJsonData != null && !rawJsonData.equals("")) {
                            driverResult = JsonUtils
                                    .shareJsonUtils()
                                    .parseJson2List(drivers, DriverItemBase.class);
                        }

                        return driverResult;
                    }
                    
                    @Override
                    public void onFinish() {
                        // The base class's finish handling runs before the caller is told that the
                        // request has ended.
                        super.onFinish();
                        if(cb != null){
                            cb.onFinish();
                        }
                    }
                });
    }

}
