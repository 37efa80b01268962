/*
 * Static HTTP client for a user's account and car-profile screens: each public method builds a
 * RequestParams, posts it through the shared LGHttp instance and passes the parsed reply to a
 * caller-supplied callback. Requests either send plain form fields or pack their fields into a
 * JSON object that DesUtil encrypts into one "BF" parameter. Most replies are decrypted with
 * DesUtil before JSON parsing, while the avatar upload and agreement calls parse the body
 * directly. Several methods read the current user id from the UserManager singleton at call time.
 * Results reach the caller only through the anonymous LgHttpJsonCallBack handlers, which forward
 * to dc only when dc is non-null.
 */
package com.cyrevik.lj.user.request.mine;

import android.content.Context;

import com.cyrevik.lj.user.callback.DataCarBrandCallback;
import com.cyrevik.lj.user.callback.DataCarColorCallback;
import com.cyrevik.lj.user.callback.DataCarDealCallback;
import com.cyrevik.lj.user.callback.DataCarFeelCallback;
import com.cyrevik.lj.user.callback.DataCarSeriesCallback;
import com.cyrevik.lj.user.callback.DataCarTypeCallback;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.callback.DataMyCarCallback;
import com.cyrevik.lj.user.callback.DataMyMessageCallback;
import com.cyrevik.lj.user.callback.DataUploadPicCallback;
import com.cyrevik.lj.user.config.DesUtil;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.CarFeelListRes;
import com.cyrevik.lj.user.pojo.res.CarBrandRes;
import com.cyrevik.lj.user.pojo.res.CarColorRes;
import com.cyrevik.lj.user.pojo.res.CarDealRes;
import com.cyrevik.lj.user.pojo.res.CarSeriesRes;
import com.cyrevik.lj.user.pojo.res.CarTypeRes;
import com.cyrevik.lj.user.pojo.res.MessageListRes;
import com.cyrevik.lj.user.pojo.res.MyCarsRes;
import com.cyrevik.lj.user.pojo.res.UploadPicRes;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.libary.log.Log;
import com.lg.common.manager.UserManager;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Holds no fields; every method is static and creates its own params and callback, so separate
 * calls share no state inside this class.
 */
public class LJMineHttpApi {

	public static void requestAllCarsBrand(Context context, boolean isShowLoading, final DataCarBrandCallback dc) {

		// The brand request carries no fields at all, unlike the series and type requests below,
		// which filter by a parent id.
		RequestParams params = new RequestParams();

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/201", params, new LgHttpJsonCallBack<CarBrandRes>() {

			@Override
			protected CarBrandRes parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				// Logs the raw body first. A null or empty body returns null instead of throwing,
				// so onSuccess and dc can receive a null CarBrandRes and must check for it.
				// Otherwise the body is decrypted with the fixed key and the plaintext is mapped
				// onto CarBrandRes. Any exception from decrypt or parse leaves parseResponse,
				// which is declared to throw Throwable, and goes to the HTTP library.
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CarBrandRes.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, CarBrandRes arg3) {
				// dc is optional. With a null callback the request still runs, but the parsed
				// result is discarded.
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, CarBrandRes arg4) {
				// Failure is only logged here and nothing is passed to dc. Of the methods in this
				// class, only getMyMessage forwards failures to its callback.
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				// The base class's onFinish runs before the caller is notified, so caller code in
				// dc.onFinish runs after it.
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});
	}

	public static void requestSeries(Context context, boolean isShowLoading, final DataCarSeriesCallback dc, int brandId) {

		RequestParams params = new RequestParams();
		// The brand id goes into a JSON object that is encrypted as a whole. For example, brandId
		// 12 becomes the plaintext {"brandId":12} before DesUtil.encrypt turns it into the BF
		// value.
		JSONObject authObject = new JSONObject();
		try {
			authObject.put("brandId", brandId);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		params.put("BF", DesUtil.encrypt(authObject.toString()));
		// The fixed session string is added through params.put like the other fields, not as a
		// request header.
		params.put("Cookie", "JSESSIONID=232323213");
		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/202", params, new LgHttpJsonCallBack<CarSeriesRes>() {

			@Override
			protected CarSeriesRes parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					// This is the same decrypt-then-parse path as the brand request; only the
					// target class differs.
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CarSeriesRes.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, CarSeriesRes arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, CarSeriesRes arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});
	}

	public static void reqCarColors(Context context, boolean isShowLoading, final DataCarColorCallback dc) {

		// Colors, like brands, are requested with an empty parameter set.
		RequestParams params = new RequestParams();

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/207", params, new LgHttpJsonCallBack<CarColorRes>() {

			@Override
			protected CarColorRes parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CarColorRes.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, CarColorRes arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, CarColorRes arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});
	}

	public static void requestTypes(Context context, boolean isShowLoading, final DataCarTypeCallback dc, int seriesId) {

		RequestParams params = new RequestParams();
		// Types are filtered by series id with the same encrypt-into-BF scheme as requestSeries.
		// For example, seriesId 7 is sent as the encrypted form of {"seriesId":7}.
		JSONObject authObject = new JSONObject();
		try {
			authObject.put("seriesId", seriesId);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(authObject.toString()));
		params.put("Cookie", "JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/203", params, new LgHttpJsonCallBack<CarTypeRes>() {

			@Override
			protected CarTypeRes parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CarTypeRes.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, CarTypeRes arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, CarTypeRes arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});
	}

	public static void delMyCar(Context context, String id, final DataCommonCallback dc) {

		RequestParams params = new RequestParams();
		// Delete sends plain, unencrypted fields: the current user's id from UserManager and the
		// car record id exactly as the caller gives it.
		params.put("customerId", UserManager.getInstance().getUserId());
		params.put("id", id);

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/206", params, new LgHttpJsonCallBack<BaseParam>() {

			@Override
			protected BaseParam parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					// The reply is parsed into BaseParam, the common type that edit, message
					// delete, feedback and add-car also use for their replies.
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, BaseParam.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, BaseParam arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, BaseParam arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});

	}
	
	public static void editMyCar(Context context, String id, String type, final DataCommonCallback dc) {

		RequestParams params = new RequestParams();
		// The user id is sent the same way as in delMyCar, so both calls identify the owner
		// identically.
		params.put("customerId", UserManager.getInstance().getUserId());
		params.put("id", id);
		// The caller's type argument is sent under the field name model. id selects which car
		// record the edit applies to.
		params.put("model", type);

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/205", params, new LgHttpJsonCallBack<BaseParam>() {

			@Override
			protected BaseParam parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, BaseParam.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, BaseParam arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, BaseParam arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});

	}

	public static void delMsg(Context context, String ids, final DataCommonCallback dc) {

		RequestParams params = new RequestParams();

		// ids is passed through unchanged as one string, so any joining of several message ids
		// happens in the caller. Unlike the car edits, no user id is sent.
		params.put("customerMessageIds", ids);
		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/219", params, new LgHttpJsonCallBack<BaseParam>() {

			@Override
			protected BaseParam parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, BaseParam.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, BaseParam arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, BaseParam arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});
	}

	// 获取心得
	public static void getCarFeelList(Context context, int page, int id, final DataCarFeelCallback dc) {

		// Paging uses plain form fields. pageNum is the caller's int and pageSize is fixed at the
		// string "10", so callers cannot change the page size.
		RequestParams params = new RequestParams();
		// Any exception from these puts is only printed. The post still goes out with the fields
		// added before the failure.
		try {
			params.put("driverId", id);
			params.put("pageNum", page);
			params.put("pageSize", "10");
		} catch (Exception e) {
			e.printStackTrace();
		}

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/113", params, new LgHttpJsonCallBack<CarFeelListRes>() {

			@Override
			protected CarFeelListRes parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				// Unlike the other decrypting handlers, this one does not log the raw body. It
				// logs only the decrypted text.
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, CarFeelListRes.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, CarFeelListRes arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, CarFeelListRes arg4) {
				// Failures are logged under their own tag, DRIVER. As in most methods, nothing
				// reaches dc on failure.
				Log.i("DRIVER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}

			}
		});

	}

	// 获取我的车型
	public static void getMyCar(Context context, final DataMyCarCallback dc) {

		RequestParams params = new RequestParams();

		// Only the user id is sent, as a plain field. The reply is decrypted and parsed into
		// MyCarsRes like the others.
		params.put("customerId", UserManager.getInstance().getUserId());
		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/200", params, new LgHttpJsonCallBack<MyCarsRes>() {

			@Override
			protected MyCarsRes parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, MyCarsRes.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, MyCarsRes arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, MyCarsRes arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});

	}

	// 获取我的消息
	public static void getMyMessage(Context context, int page, final DataMyMessageCallback dc) {

		RequestParams params = new RequestParams();
		// The message list uses the encrypted BF scheme. The plaintext object holds the user id,
		// the page as a number and pageSize as the string "10", for example
		// {"customerId":…,"page":1,"pageSize":"10"}.
		JSONObject authObject = new JSONObject();
		try {
			authObject.put("customerId", UserManager.getInstance().getUserId());
			authObject.put("page", page);
			authObject.put("pageSize", "10");

		} catch (Exception e) {
			// A put failure is only printed. The object as built so far is still encrypted and
			// sent.
			e.printStackTrace();
		}
		params.put("BF", DesUtil.encrypt(authObject.toString()));
		params.put("Cookie", "JSESSIONID=232323213");

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/217", params, new LgHttpJsonCallBack<MessageListRes>() {

			@Override
			protected MessageListRes parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, MessageListRes.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, MessageListRes arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, MessageListRes arg4) {
				// This is the only failure handler here that forwards the error. dc.onFail
				// receives the HTTP status code and the raw response text, and onFinish is handled
				// separately below.
				Log.i("USEER", arg3);
				if (dc != null) {
					dc.onFail(statusCode, arg3);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});
	}

	// 反馈意见
	public static void saveFeedback(Context context, String content, final DataCommonCallback dc) {

		RequestParams params = new RequestParams();

		// Feedback sends the UserManager id under the name userId, not customerId. mobile is
		// always sent as an empty string.
		params.put("userId", UserManager.getInstance().getUserId());
		params.put("content", content);
		params.put("mobile", "");

		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/app/108", params, new LgHttpJsonCallBack<BaseParam>() {

			@Override
			protected BaseParam parseResponse(String jsonData, boolean isCanceled) throws Throwable {
				com.lg.common.libary.log.Log.i("response", jsonData);
				if (jsonData != null && !jsonData.equals("")) {
					// The reply is decrypted and parsed into BaseParam exactly as in the car
					// delete and edit calls.
					String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
					com.lg.common.libary.log.Log.i("login", decrypt);
					return JsonUtils.shareJsonUtils().parseJson2Obj(decrypt, BaseParam.class);
				}
				return null;
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, BaseParam arg3) {
				if (dc != null) {
					dc.onSuccess(arg3);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] header, Throwable arg2, String arg3, BaseParam arg4) {
				Log.i("USEER", arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (dc != null) {
					dc.onFinish();
				}
			}
		});

	}
	

	// 车型添加
	public static void addCar(Context context, String no, String brand,
			String series, String model, String color, String file,
			final DataCommonCallback dc) {

		 // imgFile stays null when the caller passes an empty path.
		 File imgFile = null;
		RequestParams params = new RequestParams();
		try {
		  // All text fields are put before the file. If the file put throws FileNotFoundException,
		  // the post still carries the car details and only the image is left out.
		  params.put("customerId", UserManager.getInstance().getUserId());
		  params.put("plateNum", no);
		  params.put("brand", brand);
		  params.put("series", series);
		  params.put("model", model);
		  params.put("color", color);
		  // file must be non-null. An empty string means no photo and skips the file field, but
		  // null would throw NullPointerException from equals, which the FileNotFoundException
		  // catch does not handle.
		  if(!file.equals("")) {
			  imgFile = new File(file);
			  params.put("file",imgFile);
		  }

		} catch (FileNotFoundException e) {
		 e.printStackTrace();
		}

		// This upload goes to a separate upload path on the same host. Its reply is decrypted with
		// DesUtil like the other car calls.
		LGHttp.getInstance().doPost(context, "http://mng.carservice.example/appUpload/204", params,
				new LgHttpJsonCallBack<BaseParam>() {
					@Override
					protected BaseParam parseResponse(String jsonData,
							 boolean isCanceled) throws Throwable {
						 com.lg.common.libary.log.Log.i("response", jsonData);
						 // An empty body yields null, which onSuccess passes on to dc unchanged.
						 if (jsonData != null && !jsonData.equals("")) {
						 String decrypt = DesUtil.decrypt(jsonData, "DES_KEY_PLACEHOLDER");
						 com.lg.common.libary.log.Log.i("login", decrypt);
						 return JsonUtils.shareJsonUtils()
						 .parseJson2Obj(decrypt, BaseParam.class);
						 }
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] arg1,
							 String arg2, BaseParam arg3) {
						if (dc != null) {
							dc.onSuccess(arg3);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] header,
							Throwable arg2, String arg3, BaseParam arg4) {
						Log.i("USEER", arg3);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dc != null) {
							dc.onFinish();
						}
					}
				});
	}

	// 个人中心_头像
	public static void updateHeadPic(Context context, String hUrl,
			final DataUploadPicCallback dc) {

		RequestParams params = new RequestParams();
		try {
			// The avatar is attached with an explicit image/png content type, whatever the file's
			// real format. If the path does not exist, the exception is only printed and the post
			// goes out with just uId.
			params.put("uId", UserManager.getInstance().getUserId());
			params.put("file", new File(hUrl),"image/png");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// This service is on a different host and replies in plain JSON. parseResponse below maps
		// the body directly onto UploadPicRes with no DesUtil step.
		LGHttp.getInstance().doPost(context, "http://common.carservice.example/api/customer/uploadPhoto", params,
				new LgHttpJsonCallBack<UploadPicRes>() {
					@Override
					protected UploadPicRes parseResponse(String jsonData,
							boolean isCanceled) throws Throwable {
						com.lg.common.libary.log.Log.i("response", jsonData);
						if (jsonData != null && !jsonData.equals("")) {
							// With no decryption, the same body is logged twice, once under each
							// tag.
							com.lg.common.libary.log.Log.i("login", jsonData);
							return JsonUtils.shareJsonUtils()
									.parseJson2Obj(jsonData, UploadPicRes.class);
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] arg1,
							String arg2, UploadPicRes arg3) {
						// The parsed UploadPicRes, or null for an empty body, goes straight to dc.
						if (dc != null) {
							 dc.onSuccess(arg3);
						 }
					}

					@Override
					public void onFailure(int statusCode, Header[] header,
							Throwable arg2, String arg3, UploadPicRes arg4) {
						Log.i("USEER", arg3);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dc != null) {
							dc.onFinish();
						}
					}
				});
	}
	
	// 获取协议
	public static void getCarDeal(Context context, String type,
			final DataCarDealCallback dc) {

		RequestParams params = new RequestParams();

		// The only field is the caller's type string, sent unencrypted.
		params.put("type", type);
		
		LGHttp.getInstance().doPost(context, "http://common.carservice.example/api/agreement/agreementService.json", params,
				new LgHttpJsonCallBack<CarDealRes>() {
					@Override
					protected CarDealRes parseResponse(String jsonData,
							boolean isCanceled) throws Throwable {
						com.lg.common.libary.log.Log.i("response", jsonData);
						// Like the avatar upload, the agreement reply skips DesUtil and is parsed
						// straight into CarDealRes. A null or empty body still gives dc.onSuccess
						// a null result.
						if (jsonData != null && !jsonData.equals("")) {
							com.lg.common.libary.log.Log.i("login", jsonData);
							return JsonUtils.shareJsonUtils()
									.parseJson2Obj(jsonData, CarDealRes.class);
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] arg1,
							String arg2, CarDealRes arg3) {
						if (dc != null) {
							 dc.onSuccess(arg3);
						 }
					}

					@Override
					public void onFailure(int i, Header[] header, Throwable arg2,
							String arg3, CarDealRes arg4) {
						// The failure handler's status parameter is named i here, but it is only
						// logged, and dc gets nothing on failure.
						Log.i("USEER", arg3);
					}

					@Override
					public void onFinish() {
						// The same order as every other method applies: the base class's onFinish
						// first, then dc.onFinish if a callback was supplied.
						super.onFinish();
						if (dc != null) {
							dc.onFinish();
						}
					}
				});
	}

}
