/*
 * Static helpers that build request parameters, post them through the LGHttp singleton and hand
 * each reply, turned into a typed object, to a callback supplied by the caller. Some endpoints
 * wrap their fields in a JSONObject, encrypt its text with DesUtil and send it as the single "BF"
 * parameter, then decrypt the reply before JsonUtils maps it to a pojo; the others send plain form
 * fields and parse plain JSON. Every request is asynchronous, so results reach the caller only
 * through the onSuccess, onFailure and onFinish overrides passed to doPost, never through a return
 * value. Most methods read the customer id from UserManager at call time. The class also keeps
 * public static lists and beans that act as process-wide state shared with other code.
 */
package com.cyrevik.lj.user.data;

import android.content.Context;
import android.util.Log;

import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallbackParam;
import com.cyrevik.lj.user.callback.DataCarFeelCallback;
import com.cyrevik.lj.user.callback.DataCommenCallback;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.callback.DataMyCarCallback;
import com.cyrevik.lj.user.callback.OnBalanceCallback;
import com.cyrevik.lj.user.callback.OnLocationCallBack;
import com.cyrevik.lj.user.callback.OnOrderPriceCallback;
import com.cyrevik.lj.user.callback.OnTransactionRecordCallback;
import com.cyrevik.lj.user.callback.SumbitCommentCallBack;
import com.cyrevik.lj.user.config.DesUtil;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.BrandBean;
import com.cyrevik.lj.user.pojo.CarFeelListRes;
import com.cyrevik.lj.user.pojo.CarInfoResponse;
import com.cyrevik.lj.user.pojo.CarSeriesBean;
import com.cyrevik.lj.user.pojo.CarTypesBean;
import com.cyrevik.lj.user.pojo.CheckOrderIsOrderedBase;
import com.cyrevik.lj.user.pojo.CommentResultBase;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.cyrevik.lj.user.pojo.LocationResult;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.pojo.OrderListItemBase;
import com.cyrevik.lj.user.pojo.OrderPriceBean;
import com.cyrevik.lj.user.pojo.PayDepositResultBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.pojo.TransactionRecordResult;
import com.cyrevik.lj.user.pojo.res.MyCarsRes;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpCallBack;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance state: every field and method is static, so all callers share the same lists and
 * beans.
 */
public class DataDriver {
	public static final String baseurl_gaofeng = "http://192.168.3.2:8013/";
	public static final String baseurl_inner_test = "http://192.168.3.2:2128/";        //内网测试
	public static final String baseurl_zhaodun = "http://192.168.7.55:8080/";
	public static final String baseurl_yepeng = "http://192.168.0.187:8080/";           //本地

	public static final String MY_MESSAGE_LIST = baseurl_yepeng + "app/217";

	public static final String CAR_BARN = baseurl_zhaodun + "app/200";                      // 我的车库网址
	public static final String CAR_FEEL = baseurl_zhaodun + "app/113";                            // 车友感受网址；
	/**
	 * final only fixes the reference; the one shared instance's contents can still be changed by
	 * any code that reads this field.
	 */
	public static final SingleOrderResultBase singleOrderResult = new SingleOrderResultBase();
	public static final CheckOrderIsOrderedBase checkOrderIsOrderedBase = new CheckOrderIsOrderedBase();

	/**
	 * A final list that is never replaced, so code that refills it must clear and add in place
	 * rather than assign a new list.
	 */
	public static final List<CarInfoResponse> carsList = new ArrayList<CarInfoResponse>();
	// 车系
	public static ArrayList<BrandBean> brandlist = new ArrayList<BrandBean>();
	public static ArrayList<CarSeriesBean> carSeriesList = new ArrayList<CarSeriesBean>();
	public static ArrayList<CarTypesBean> carTypesList = new ArrayList<CarTypesBean>();
	/**
	 * Stays null until some other code assigns it.
	 */
	public static String carColors;
	public static List<DriverItemBase> nearDriversForMap = new ArrayList<DriverItemBase>();

	public static boolean isSendInstallationSuccess = false;
	public static boolean isSendInstallationSuccess1 = false;
	/**
	 * Two separate instances, so writing to one never changes the other.
	 */
	public static OrderDetailsBean orderdetails = new OrderDetailsBean();
	public static OrderDetailsBean orderDetailsForShow = new OrderDetailsBean();

	/**
	 * Three independent order lists kept side by side; nothing here fills or clears them.
	 */
	public static ArrayList<OrderListItemBase> orderListNormal = new ArrayList<>();
	public static ArrayList<OrderListItemBase> orderListInCity = new ArrayList<>();
	public static ArrayList<OrderListItemBase> orderListOutCity = new ArrayList<>();

	/**
	 * Sends a deposit payment for an order; the fields are encrypted into "BF", and the decrypted
	 * reply, or the raw text on failure, goes to dc.onFinish.
	 */
	public static void payDepsit(Context context, long orderId, String idNumber, String customerName, double deposit, String payPassword, final DataCallbackParam dc) {
		RequestParams params = new RequestParams();

		// A failing put is only printed, so the request still goes out with whatever fields were
		// added before the failure.
		JSONObject code = new JSONObject();
		try {
			code.put("customerId", UserManager.getInstance().getUserId());
			code.put("orderId", orderId);
			code.put("idNumber", idNumber);
			code.put("deposit", deposit);
			code.put("payPassword", payPassword);
			code.put("customerName", customerName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The whole JSON text is encrypted into one parameter, so the server sees none of these
		// fields as separate form values.
		params.put("BF", DesUtil.encrypt(code.toString()));
		// Sent as an ordinary request parameter named "Cookie", not as an HTTP header.
		params.put("Cookie", "JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context, "http://manage.drivehub.example/app/351", params, new LgHttpJsonCallBack<PayDepositResultBase>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PayDepositResultBase errorResponse) {

				// On failure the callback gets the raw response text instead of a parsed
				// PayDepositResultBase, so the same onFinish sees two different kinds of value.
				dc.onFinish(rawJsonData);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PayDepositResultBase response) {
				dc.onFinish(response);
			}

			@Override
			protected PayDepositResultBase parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				// The reply body is encrypted too, so it must be decrypted before JSON parsing; a
				// decrypt or parse error is thrown out of parseResponse.
				String response = DesUtil.decrypt(rawJsonData, "YOUR_DES_KEY");
				PayDepositResultBase br = new PayDepositResultBase();
				// The fresh instance serves only to supply its class, and the parsed object
				// replaces it.
				br = JsonUtils.shareJsonUtils().parseJson2Obj(response, br.getClass());
				return br;
			}
		});
	}

	/**
	 * 司机评论
	 */
	public static void commentOrder(Context context, long orderId, int driverId, String customerName, float score, String content, String customerCode, final SumbitCommentCallBack cb) {
		// Posts a driver rating and text comment for an order in the same encrypted "BF" form,
		// reporting through SumbitCommentCallBack.
		RequestParams params = new RequestParams();

		JSONObject code = new JSONObject();
		try {
			code.put("customerId", UserManager.getInstance().getUserId());
			code.put("orderId", orderId);
			code.put("driverId", driverId);
			code.put("score", score);
			code.put("content", content);
			// A null customer name is sent as a single space, so the key is always present in the
			// payload.
			code.put("customerName", customerName == null ? " " : customerName);
			code.put("customerCode", customerCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(code.toString()));
		params.put("Cookie", "JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context, "http://manage.drivehub.example/app/355", params, new LgHttpJsonCallBack<BooleanResult>() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BooleanResult errorResponse) {
				// Uses the server's message when an error body could be parsed, otherwise the
				// fixed text "请求失败".
				cb.onFail(errorResponse != null ? errorResponse.getMessage() : "请求失败");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BooleanResult response) {

				if (cb != null)
					cb.onSuccess(response);
			}

			@Override
			protected BooleanResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

				String response = DesUtil.decrypt(rawJsonData, "YOUR_DES_KEY");
				BooleanResult br = new BooleanResult();
				br = JsonUtils.shareJsonUtils().parseJson2Obj(response, br.getClass());
				return br;
			}
		});
	}

	/**
	 * 添加常用地址
	 */
	public static void addUsualAddress(Context context, double longitude, double latitude, String address, String title, final DataCallbackParam dc) {
		// Unlike the encrypted endpoints, this one sends plain form fields and expects a plain
		// JSON reply.
		RequestParams params = new RequestParams();
		try {

			params.put("customerId", UserManager.getInstance().getUserId());
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("address", address);
			params.put("title", title);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LGHttp.getInstance().doPost(context, "http://shared.drivehub.example/api/usefulAddress/saveUsefulAddress.json", params, new LgHttpJsonCallBack<BooleanResult>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BooleanResult errorResponse) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BooleanResult response) {
				dc.onFinish(response);
			}

			@Override
			protected BooleanResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				// getBoolean and getString throw if "result" or "message" is missing, so both keys
				// must be present for a parsed BooleanResult to exist.
				JSONObject obj = new JSONObject(rawJsonData);
				BooleanResult br = new BooleanResult();
				br.setResult(obj.getBoolean("result"));
				br.setMessage(obj.getString("message"));
				return br;
			}
		});
	}

	/**
	 * 请求常用地址
	 */
	public static void reqUsualAddress(Context context, final CommonResultCallback cb) {
		// The only field sent is the customer id, so the list returned belongs to the current
		// user.
		RequestParams params = new RequestParams();
		try {
			params.put("customerId", UserManager.getInstance().getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		LGHttp.getInstance().doPost(context, "http://shared.drivehub.example/api/usefulAddress/queryUsefulAddress.json", params, new LgHttpJsonCallBack<ArrayList<AddressItemBase>>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ArrayList<AddressItemBase> errorResponse) {
				cb.onFailure(rawJsonData);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ArrayList<AddressItemBase> response) {
				if (cb != null) {
					cb.onSuccess(response);
				}
			}

			@Override
			public void onFinish() {
				// The base handling runs first, then the caller is told the request has ended; cb
				// is used without a null check here.
				super.onFinish();
				cb.onFinish();
			}

			@Override
			protected ArrayList<AddressItemBase> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				// Reads the plain JSON envelope, then builds the address list only when "result"
				// is true.
				JSONObject obj = new JSONObject(rawJsonData);
				BooleanResult br = new BooleanResult();
				br.setResult(obj.getBoolean("result"));
				br.setMessage(obj.getString("message"));
				// The list starts empty, so a false result gives an empty list rather than null;
				// for example a true result with two "data" entries gives a list of two.
				ArrayList<AddressItemBase> addrList = new ArrayList<AddressItemBase>();
				if (br.isResult()) {
					JSONArray array = obj.getJSONArray("data");
					for (int i = 0, length = array.length(); i < length; i++) {
						// Each array element is taken as JSON text and mapped one at a time to
						// AddressItemBase.
						String address = array.getString(i);
						AddressItemBase addrBase = JsonUtils.shareJsonUtils().parseJson2Obj(address, AddressItemBase.class);
						addrList.add(addrBase);
					}
				}

				return addrList;
			}
		});
	}

	/**
	 * 剔除常用地址
	 */
	public static void delUsualAddress(Context context, String idList, final DataCallbackParam dc) {
		// idList is passed through as a single string, in whatever format the caller built it.
		RequestParams params = new RequestParams();
		try {
			params.put("customerId", UserManager.getInstance().getUserId());
			params.put("idList", idList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LGHttp.getInstance().doPost(context, "http://shared.drivehub.example/api/usefulAddress/batchDeleteCustomerAddress.json", params, new LgHttpJsonCallBack<BooleanResult>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BooleanResult errorResponse) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BooleanResult response) {
				dc.onFinish(response);
			}

			@Override
			protected BooleanResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				JSONObject obj = new JSONObject(rawJsonData);
				BooleanResult br = new BooleanResult();
				br.setResult(obj.getBoolean("result"));
				br.setMessage(obj.getString("message"));
				return br;
			}
		});
	}

	/**
	 * 司机评价 driverId,pageNum
	 */
	public static RequestHandle getDriveComment(Context context, long driverId, final int pageNum, final DataCommenCallback dc) {
		// Fetches one page of a driver's comments; the returned RequestHandle belongs to this
		// request.
		RequestParams params = new RequestParams();
		try {
			params.put("driverId", driverId);
			params.put("pageNum", pageNum);
			// The page size is fixed at 10, so pageNum alone selects which slice comes back.
			params.put("pageSize", "10");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return LGHttp.getInstance().doPost(context, "http://manage.drivehub.example/app/109", params, new LgHttpJsonCallBack<CommentResultBase>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResultBase response) {
				dc.onFail(statusCode, rawJsonData);

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResultBase response) {

				dc.onSuccess(response);

			}

			@Override
			protected CommentResultBase parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				CommentResultBase res = null;
				// A null or empty body yields a null result, which is what onSuccess or onFailure
				// then receives.
				if (rawJsonData != null && !rawJsonData.equals("")) {
					String decryptResponse = DesUtil.decrypt(rawJsonData, "YOUR_DES_KEY");
					// Logs the decrypted reply text.
					Log.i("LGHttp", decryptResponse);
					res = JsonUtils.shareJsonUtils().parseJson2Obj(decryptResponse, CommentResultBase.class);
				}
				return res;
			}

			@Override
			public void onFinish() {
				// Here the caller's onFinish runs before the base class's, the reverse of the
				// other methods.
				dc.onFinish();
				super.onFinish();
			}
		});
	}

	/**
	 * 车友感受 driverId,pageNum
	 */
	public static RequestHandle getCarFeelList(Context context, final int pageIndex, long driverId, final DataCarFeelCallback dc) {
		// Pages through a driver's car-owner feedback, 10 items per page, with the same encrypted
		// reply handling as getDriveComment.
		RequestParams params = new RequestParams();
		try {
			params.put("driverId", driverId);
			// The pageIndex argument is sent under the name "pageNum".
			params.put("pageNum", pageIndex);
			params.put("pageSize", "10");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return LGHttp.getInstance().doPost(context, "http://manage.drivehub.example/app/113", params, new LgHttpJsonCallBack<CarFeelListRes>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CarFeelListRes errorResponse) {
				dc.onFail(statusCode, rawJsonData);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarFeelListRes response) {

				if (dc != null)
					dc.onSuccess(response);

			}

			@Override
			protected CarFeelListRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				CarFeelListRes res = null;
				if (rawJsonData != null && !rawJsonData.equals("")) {
					String decryptResponse = DesUtil.decrypt(rawJsonData, "YOUR_DES_KEY");
					Log.i("LGHttp", decryptResponse);
					res = JsonUtils.shareJsonUtils().parseJson2Obj(decryptResponse, CarFeelListRes.class);
				}
				return res;
			}

			@Override
			public void onFinish() {
				super.onFinish();

				if (dc != null)
					dc.onFinish();
			}
		});
	}

	/**
	 * 我的车库接口
	 */
	public static void getMyCar(Context context, final DataMyCarCallback dc) {
		// Loads the current customer's cars; the reply is decrypted and mapped to MyCarsRes.
		RequestParams params = new RequestParams();
		params.put("customerId", UserManager.getInstance().getUserId());

		LGHttp.getInstance().doPost(context, "http://manage.drivehub.example/app/200", params, new LgHttpJsonCallBack<MyCarsRes>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyCarsRes errorResponse) {
				// Failure is only logged, so dc learns that the request ended only through
				// onFinish.
				Log.i("USEER", String.valueOf(rawJsonData));

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyCarsRes response) {

				if (dc != null)
					dc.onSuccess(response);
			}

			@Override
			protected MyCarsRes parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				Log.i("legang", rawJsonData);
				MyCarsRes res = null;
				if (rawJsonData != null && !rawJsonData.equals("")) {
					String decryptResponse = DesUtil.decrypt(rawJsonData, "YOUR_DES_KEY");
					Log.i("login", decryptResponse);
					res = JsonUtils.shareJsonUtils().parseJson2Obj(decryptResponse, MyCarsRes.class);
				}
				return res;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null)
					dc.onFinish();
			}
		});
	}

	/**
	 * userId,mobile,content,customerType
	 */
	public static void saveFeedback(Context context, String content, final DataCommonCallback dc) {
		// Sends user feedback text tagged with the user's id and mobile number and the fixed
		// customer type "customer".
		RequestParams params = new RequestParams();

		params.put("userId", UserManager.getInstance().getUserId());
		params.put("content", content);
		// getUserInfo() is dereferenced directly, so user info must already be loaded before this
		// call.
		params.put("mobile", UserManager.getInstance().getUserInfo().getMobile());
		params.put("customerType", "customer");

		LGHttp.getInstance().doPost(context, "http://manage.drivehub.example/" + "app/108", params, new LgHttpJsonCallBack<BaseParam>() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseParam errorResponse) {
				Log.i("USEER", String.valueOf(rawJsonData));
				if (dc != null)
					dc.onFail(statusCode, rawJsonData);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseParam response) {

				if (dc != null)
					dc.onSuccess(response);
			}

			@Override
			protected BaseParam parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				Log.i("legang", rawJsonData);
				BaseParam res = null;
				if (rawJsonData != null && !rawJsonData.equals("")) {
					String decryptResponse = DesUtil.decrypt(rawJsonData, "YOUR_DES_KEY");
					Log.i("login", decryptResponse);
					res = JsonUtils.shareJsonUtils().parseJson2Obj(decryptResponse, BaseParam.class);
				}
				return res;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null)
					dc.onFinish();
			}
		});
	}

	/**
	 * 交易记录
	 * 
	 * @param type
	 *            0, 1 或 2
	 * @param cb
	 */
	public static RequestHandle requestTransactionRecord(Context context, int type, int pageNum, int pageSize, final OnTransactionRecordCallback cb) {
		// Requests one page of transaction records; this endpoint takes "uId" and "pageNo" where
		// others use "customerId" and "pageNum".
		RequestParams params = new RequestParams();
		params.put("uId", UserManager.getInstance().getUserId());
		params.put("pageNo", pageNum);
		params.put("pageSize", pageSize);

		// 0 和 1 原样发送，2 发送为 -1
		if (0 == type) {
			type = 0;
		}
		else if (1 == type) {
			type = 1;
		}
		else if (2 == type) {
			type = -1;
		}
		
		params.put("type", type);

		// The URL comes from LgCommonHttpApi instead of a literal, unlike the other methods here.
		String url = LgCommonHttpApi.obtainTransactionRecordUrl();

		return LGHttp.getInstance().doPost(context, url, params, new LgHttpJsonCallBack<TransactionRecordResult>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, TransactionRecordResult response) {
				if (cb != null)
					cb.onSuccess(response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, TransactionRecordResult errorResponse) {
				if (cb != null)
					cb.onFail(statusCode, rawJsonData);
			}

			@Override
			protected TransactionRecordResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

				TransactionRecordResult baseBean = null;
				if (rawJsonData != null && !rawJsonData.equals("")) {
					// This reply is plain JSON, so it is parsed without decryption; a null or
					// empty body yields null.
					baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, TransactionRecordResult.class);
				}
				return baseBean;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (cb != null)
					cb.onFinish();
			}
		});
	}

	/**
	 * 查询余额和头像
	 */
	public static void requestBalance(Context context, long uid, final OnBalanceCallback cb) {
		// Fetches the balance and photo for the given uid rather than the signed-in user's id,
		// using the encrypted "BF" form.
		RequestParams params = new RequestParams();

		JSONObject code = new JSONObject();
		try {
			code.put("customerId", uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(code.toString()));
		params.put("Cookie", "JSESSIONID=232323213");

		Log.d("LGHttp", "uid:" + uid);

		// Uses the plain LgHttpCallBack, so decrypting and parsing happen inside onSuccess instead
		// of parseResponse.
		LGHttp.getInstance().doPost(context, "http://manage.drivehub.example/app/216", params, new LgHttpCallBack() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
				// Only the base handling runs on failure; cb is never told about it.
				super.onFailure(statusCode, headers, responseBytes, throwable);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);

				// The body is decrypted only when it is non-empty and a callback exists to receive
				// the result.
				if (response != null && !response.equals("") && cb != null) {
					String json = DesUtil.decrypt(response, "YOUR_DES_KEY");
					com.lg.common.libary.log.Log.d("LGHttp", json);

					try {
						// Both values are read as strings from the "data" object; a missing key
						// throws, the exception is only printed, and cb.onSuccess is then never
						// called.
						JSONObject dataJsonObject = new JSONObject(json).getJSONObject("data");
						String money = dataJsonObject.getString("customerMoney");
						String photo = dataJsonObject.getString("photo");

						cb.onSuccess(money, photo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public static void getCityCode(Context context, String x, String y, final OnLocationCallBack cb) {
		// Sends the coordinates as the strings given, with add rather than put, to a location
		// endpoint that answers in plain JSON.
		RequestParams params = new RequestParams();
		params.add("x", x);
		params.add("y", y);
		Log.e("http", "http://manage.drivehub.example//price?cityCode=");
		LGHttp.getInstance().doPost(context, "http://shared.drivehub.example/api/area/location", params, new LgHttpJsonCallBack<LocationResult>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, LocationResult response) {
				if (cb != null)
					cb.onSuccess(response);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, LocationResult errorResponse) {
				if (cb != null)
					cb.onFail(statusCode, rawJsonData);
			}

			@Override
			protected LocationResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

				// A null or empty body yields null, which cb.onSuccess may then receive.
				LocationResult baseBean = null;
				if (rawJsonData != null && !rawJsonData.equals("")) {
					baseBean = JsonUtils.shareJsonUtils().parseJson2Obj(rawJsonData, LocationResult.class);
				}
				return baseBean;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (cb != null)
					cb.onFinish();
			}
		});

	}
	
	public static void requestOrderPrice(Context context, String cityCode, double distanceKm, final OnOrderPriceCallback cb) {
		// Asks for the price of a trip of distanceKm in the given city; cb is used without null
		// checks, so it must not be null.
		RequestParams params = new RequestParams();
		params.put("cityCode", cityCode);
		params.put("distanceKm", distanceKm);
		String url ="http://manage.drivehub.example/" + "app/373";

		LGHttp.getInstance().doPost(context, url, params, new LgHttpCallBack() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);

				// The caller gets onSuccess only when the body is non-empty, decrypts and parses,
				// and has non-null data with a non-null money value; every other path calls onFail
				// with "请求失败".
				if (response != null && !response.equals("")) {
					String json = DesUtil.decrypt(response, "YOUR_DES_KEY");
					OrderPriceBean orderPriceBean = JsonUtils.shareJsonUtils().parseJson2Obj(json, OrderPriceBean.class);
					if (orderPriceBean != null && orderPriceBean.getData() != null && orderPriceBean.getData().getMoney()!=null) {
						cb.onSuccess(orderPriceBean.getData().getMoney());
					} else {
						cb.onFail("请求失败");
					}
				} else {
					cb.onFail("请求失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				
				// Network or HTTP failures pass the response text, which may be null, straight to
				// onFail.
				cb.onFail(responseString);
			}
		});
	}
}
