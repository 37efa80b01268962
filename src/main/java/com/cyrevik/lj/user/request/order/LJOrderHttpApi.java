/*
 * Static helpers that send order requests to the order server and hand the parsed replies to
 * caller callbacks. Most methods build a JSONObject of order fields, encrypt its string with
 * DesUtil into one "BF" form parameter, add a JSESSIONID string as a "Cookie" parameter, and post
 * to ORDER_BASE_URL plus a numeric path segment. An anonymous LgHttpJsonCallBack then decrypts the
 * raw body in parseResponse, maps the JSON to a result type, and forwards that object or the raw
 * text through onSuccess, onFailure and onFinish. cancelOrder and commentOrder send plain form
 * fields instead, but still decrypt the reply. Between calls the only shared state is the
 * constants and the UserManager and LocationManager singletons read while building requests.
 */
package com.cyrevik.lj.user.request.order;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallback;
import com.cyrevik.lj.user.callback.DataCallbackParam;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.config.DesUtil;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.pojo.GranteeBaseDetails;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.pojo.OrderListItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.pojo.pay.PayByCashResultBase;
import com.cyrevik.lj.user.pojo.pay.PayByOnlineResultBase;
import com.cyrevik.lj.user.pojo.pay.PayOnlineOrderDetailsResultBase;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.AsyncHttpResponseHandler;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.libary.log.Log;
import com.lg.common.manager.UserManager;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * @Description: 订单api
 * 
 */
public class LJOrderHttpApi {
	/**
	 * Log tag for the Log.d calls in reqOrderDetails and reqPayOrderOnlineDetails; the other log
	 * calls use literal tags instead.
	 */
	private static final String TAG= "LGHttp"; 
	
	/**
	 * Every request appends a numeric path segment, such as "357" or "363", to this base to choose
	 * the server operation.
	 */
	private static final String ORDER_BASE_URL = "http://mng.orders.example/app/";
	
	// DES key used to decrypt server responses
	private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
	
	public static void makeMultyOrders(Context activity,String customerName, int customerId,
			String startPlace,boolean closeLoad,String customerMobile,DataCallbackParam dc,int orderNum) {
	}
	/**
	 * 
	 * @param activity
	 * @param customerId
	 * @param orderId
	 * @param session
	 * @param dc
	 * @param closeLoad
	 */
	
	public static void checkOrderIsOrdered(Context activity,int customerId,int orderId,String session,DataCallback dc,boolean closeLoad)
	{
		// Only customerId and orderId go into the encrypted payload for this request.
		RequestParams params=new RequestParams();
		JSONObject object =  new JSONObject();
		// The catch only prints the stack trace, so a failed put would still send the object with
		// whatever fields were added before it.
		try{
			object.put("customerId", customerId);
			object.put("orderId", orderId);
			
		}catch(Exception e){
			e.printStackTrace();
		} 
		// The whole JSON body travels as one encrypted string under the form key "BF"; no field is
		// sent in the clear.
		params.put("BF", DesUtil.encrypt(object.toString()));
		String coo = "JSESSIONID="+"232323213";
		// The session string is added to RequestParams, so it goes out as a form field named
		// "Cookie", not as an HTTP header.
		params.put("Cookie", coo);
		 
		// A raw AsyncHttpResponseHandler is used here, so the reply bytes reach these handlers
		// without being decrypted or parsed.
		LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"301", params, new AsyncHttpResponseHandler() {  
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				
			} 
		});  
	}
	
	/**
	 * 订单详情
	 * */
	public static void reqOrderDetails(Context activity, final long orderId,
			final int type, final CommonResultCallback cb) {
		RequestParams params = new RequestParams();
		JSONObject object =  new JSONObject();
		try{
			object.put("orderId", orderId);
			// customerId comes from UserManager at call time rather than from an argument, so a
			// user must be logged in for it to carry a real id.
			object.put("customerId", UserManager.getInstance().getUserId());
			
		}catch(Exception e){
			e.printStackTrace();
		} 
		params.put("BF", DesUtil.encrypt(object.toString()));
		String coo = "JSESSIONID="+"232323213";
		params.put("Cookie", coo);
		// The library calls parseResponse to turn the raw body into an OrderDetailsBean, then
		// passes that object to onSuccess or onFailure.
		LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"357", params, new LgHttpJsonCallBack<OrderDetailsBean>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, OrderDetailsBean driverResult) {
				if(cb!=null){
					cb.onSuccess(driverResult);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData,
					OrderDetailsBean driverResult) {
				// On failure the caller gets the raw response text, not the parsed bean.
				if(cb!=null){
					cb.onFailure(rawJsonData);
				}
			}

			@Override
			protected OrderDetailsBean parseResponse(String rawJsonData,
					boolean isFailure) throws Throwable {
				 
				 
				// A null or empty body returns null without attempting decryption.
				if(rawJsonData != null && !rawJsonData.equals("")){
					OrderDetailsBean base=null;
					// This uses the one-argument decrypt, unlike most methods here, which pass
					// DES_KEY; the key it uses is chosen inside DesUtil.
					String result = DesUtil.decrypt(rawJsonData); 
					 
					JSONObject zj = new JSONObject(result);
					// Only when the decrypted JSON has "result" true is its "data" string mapped
					// to OrderDetailsBean. For example, {"result":false} leaves base null. A
					// missing or non-boolean "result" throws org.json's JSONException out of
					// parseResponse.
					if(zj.getBoolean("result")){
						 String data = zj.getString("data");
						 Log.d(TAG, data);
						  base  = JsonUtils.shareJsonUtils().parseJson2Obj(data, OrderDetailsBean.class); 
					} 
					return base;
				}
				return null;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The caller's onFinish runs after the library's own finish handling.
				if (cb!=null) {
					cb.onFinish();
				}
			}

		});
	}
	/**
	 * 订单列表
	 * */
	 public static RequestHandle reqOrderList(Context activity,int page,int pageSize,final int orderType,final CommonResultCallback cb){
		 RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{
				object.put("page", page);
				object.put("pageSize", pageSize);
				object.put("orderType", orderType);
				// customerId is added only when UserManager holds user info; without it the list
				// request goes out with page, pageSize and orderType alone.
				UserInfoResult.UserInfo userinfo=UserManager.getInstance().getUserInfo();
				if(userinfo!=null){
				 object.put("customerId", userinfo.getuId());
				}
			}catch(Exception e){
				e.printStackTrace();
			} 
			
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			
			// Returns the handle from doPost so the caller keeps a reference to the in-flight list
			// request.
			return LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"356", params, new LgHttpJsonCallBack<List<OrderListItemBase>>() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						List<OrderListItemBase> driverResult) {
					Log.i("legang", rawJsonData);
					// cb must be non-null: this callback and the others below call it without a
					// check.
					cb.onFailure(rawJsonData);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, List<OrderListItemBase> result) {
					cb.onSuccess(result);
				}

				@Override
				protected List<OrderListItemBase> parseResponse(
						String rawJsonData, boolean isFailure) throws Throwable {
					// A null or empty body returns null before any decryption.
					if(rawJsonData != null && !rawJsonData.equals("")){
						List<OrderListItemBase> orderList = null;
						// Unlike reqOrderDetails, this decrypts with DES_KEY and logs the
						// plaintext.
						String decryptResponse = DesUtil.decrypt(rawJsonData, DES_KEY); 
						Log.i("legang", decryptResponse);
						try {
							JSONObject jobj = new JSONObject(decryptResponse);
							// The value is discarded. A reply without "message" makes getString
							// throw org.json's JSONException, which the catch below does not
							// intercept.
							jobj.getString("message"); 
							// The "data" array is mapped to a list only when "result" is true;
							// otherwise orderList stays null and that null is returned.
							if(jobj.getBoolean("result")){
								String data = jobj.getString("data");
								orderList = JsonUtils.shareJsonUtils().parseJson2List(data, OrderListItemBase.class);
								// With "result" true, cb.onFinish fires here and again from the
								// onFinish override, so a successful list request reaches the
								// caller's onFinish twice.
								cb.onFinish();
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
						return orderList;
					}
					return null;
				}
				
				@Override
				public void onFinish() {
					// Here the caller's onFinish runs before super.onFinish, the reverse of
					// reqOrderDetails.
					cb.onFinish();
					super.onFinish();
				}
			});
	}
	 /**
	  * 现金支付
	  * */
	 public static void payByCash(Context activity,long orderId,final DataCallbackParam cb){
			RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{
				object.put("orderId", orderId);
			}catch(Exception e){
				e.printStackTrace();
			} 
			// Only orderId is encrypted into the cash-payment payload.
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			// Success and failure both end in cb.onFinish with the object the library hands over,
			// so the caller can tell the paths apart only by inspecting that object.
			LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"366", params, new LgHttpJsonCallBack<PayByCashResultBase>() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						PayByCashResultBase driverResult) {
					if(cb!=null){
						cb.onFinish(driverResult);
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, PayByCashResultBase result) {
					if(cb!=null){
						cb.onFinish(result);
					}
				}

				@Override
				protected PayByCashResultBase parseResponse(String rawJsonData,
						boolean isFailure) throws Throwable {
					PayByCashResultBase result = null;
					// An empty or null body leaves result null, and that null is what reaches
					// cb.onFinish.
					if (rawJsonData != null && !rawJsonData.equals("")) {
						String decryptResponse = DesUtil.decrypt(rawJsonData, DES_KEY); 
						// The whole decrypted body maps to PayByCashResultBase; no "data" field is
						// unwrapped first, unlike the list and details requests.
						result = JsonUtils.shareJsonUtils()
								.parseJson2Obj(decryptResponse,
										PayByCashResultBase.class);
						// When a data section is present, the deposit is logged through
						// android.util.Log directly, not the library's Log.
						if (result.getData() != null) {
							 android.util.Log.i("legang", result.getData().getDeposit()+"");
						}
					}
					return result;
				}

			});
	 }

	/**
	 * 删除订单
	 * */
	 public static void delOrder(Context activity,int orderId,final CommonResultCallback cb)
	 {
			RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{
				object.put("orderId", orderId);
			}catch(Exception e){
				e.printStackTrace();
			} 
			// Deletion sends only orderId; the int id is widened to the JSON number as given.
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"370", params, new LgHttpJsonCallBack<BooleanResult>() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						BooleanResult driverResult) {
					// cb must be non-null; none of this request's handlers check it.
					cb.onFailure(rawJsonData);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, BooleanResult result) {
					cb.onSuccess(result);
				}

				@Override
				protected BooleanResult parseResponse(String rawJsonData,
						boolean isFailure) throws Throwable {
					// There is no empty-body check, and isFailure is not consulted, so the same
					// decrypt-and-map runs for every body this method receives.
					String response = DesUtil.decrypt(rawJsonData, DES_KEY); 
					BooleanResult br = new BooleanResult();
					br = JsonUtils.shareJsonUtils().parseJson2Obj(response, BooleanResult.class);
					return br;
				}

				@Override
				public void onFinish() {
					// The caller's onFinish runs before super.onFinish.
					cb.onFinish();
					super.onFinish();
				}

			});
	 }
	 /**
	  * 单个订单发起预约
	  * */
	 public static void makeSingleOrder(Context activity,String startPlace, String customerName, int orderType,
				String customerMobile, Long customerId, long driverId,
				final String startTime, int driveTime, String endPlace,double longitude,double latitude,
				final MakeSingleOrderCallBack cb) {
			RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{
				// customerId is a boxed Long; org.json removes a key whose value is put as null,
				// so a null id sends no customerId field.
				object.put("customerId", customerId);
				object.put("startPlace", startPlace);
				object.put("endPlace", endPlace);
				object.put("customerMobile", customerMobile);
				object.put("customerName", customerName);
				object.put("orderType", orderType);
				// The city code is read from the LocationManager instance for this context when
				// the request is built.
				object.put("cityCode", LocationManager.getInstance(activity).getCityCode());
				object.put("longitude", longitude);
				object.put("latitude", latitude);
				
				// -1 means no driver is chosen. For example, driverId -1 leaves driverId out of
				// the payload entirely.
				if(driverId!=-1){
					object.put("driverId", driverId);
				}
				// A non-null startTime turns the order into a reservation carrying that time; null
				// leaves the key out.
				if(startTime!=null){//预约
					object.put("startTime", startTime);
				}
				// driveTime -1 likewise omits the key.
				if(driveTime!=-1){
					object.put("driveTime", driveTime);
				}
				// endPlace was already put above, where null removes the key, so this re-put
				// changes nothing when endPlace is non-null.
				if(endPlace!=null){
					object.put("endPlace", endPlace);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"300", params, new LgHttpJsonCallBack<SingleOrderResultBase>() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, SingleOrderResultBase driverResult) {
						// A null result means parseResponse already reported the failure itself,
						// so this guard keeps cb.onSuccess from receiving null.
						if(cb!=null && driverResult!=null){
								cb.onSuccess(driverResult);
						}		
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						SingleOrderResultBase driverResult) {
					if(cb!=null){
						// Prefers the server's message from the parsed result; otherwise the raw
						// text, which on the parseResponse path already holds that message.
						if (driverResult!=null) {
							cb.onFail(statusCode,driverResult.getMessage());
						}else{
							cb.onFail(statusCode,rawJsonData);
						}
						
					} 
				}

				@Override
				protected SingleOrderResultBase parseResponse(
						String rawJsonData, boolean isFailure) throws Throwable {   
					SingleOrderResultBase result = null;
					// Single-argument decrypt with no empty-body check, so a null body reaches
					// DesUtil as is.
					String decryptResponse = DesUtil.decrypt(rawJsonData);
					result = JsonUtils.shareJsonUtils()
							.parseJson2Obj(decryptResponse,
									SingleOrderResultBase.class);
					// When "result" is false, onFailure is invoked directly with status 0 and null
					// headers, throwable and result. The server message passes as rawJsonData, and
					// null is returned. For example, a reply with result false and message "busy"
					// leads to cb.onFail(0, "busy").
					if(!result.isResult()){
						onFailure(0, null, null,result.getMessage(), null); 
						result = null; 
					} 
					return result;
				}
				@Override
				public void onFinish() {
					// super.onFinish runs first, then the caller's onFinish when a callback was
					// given.
					super.onFinish();
					if (cb!=null) {
						cb.onFinish();
					}
				}
			});
	 }
	
	 
	 /**
	  * Fetches details for one order; customerId is passed in here instead of read from
	  * UserManager.
	  */
	 public static void reqGranteeDetails(Context activity, final long orderId,
				final long customerId, final CommonResultCallback cb) {
			RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{
				object.put("customerId", customerId);
				object.put("orderId", orderId); 
			}catch(Exception e){
				e.printStackTrace();
			}
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"369", params, new LgHttpJsonCallBack<GranteeBaseDetails>() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						GranteeBaseDetails driverResult) {
					// Only the failure path checks cb for null; onSuccess and onFinish call it
					// directly, so cb must be non-null.
					if(cb!=null){
						cb.onFailure(rawJsonData);
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, GranteeBaseDetails result) {
					cb.onSuccess(result);
				}

				@Override
				protected GranteeBaseDetails parseResponse(String rawJsonData,
						boolean isFailure) throws Throwable {
					// isFailure is ignored; the body is decrypted with DES_KEY and mapped whole to
					// GranteeBaseDetails.
					String response = DesUtil.decrypt(rawJsonData, DES_KEY);
					GranteeBaseDetails br = new GranteeBaseDetails();
					br = JsonUtils.shareJsonUtils().parseJson2Obj(response, GranteeBaseDetails.class);
					return br;
				}

				@Override
				public void onFinish() { 
					// The caller's onFinish runs before super.onFinish.
					cb.onFinish();
					super.onFinish();
				}  

			});
		}	 
	 
	 
	 public static void cancelUserOrder(Context activity,long orderId,String reason,int type,long customerId,
				final CommonResultCallback cb){
		    RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{ 
				object.put("customerId", customerId);
				object.put("orderId", orderId);
				// reason and type go inside the encrypted payload. cancelOrder posts to the same
				// "363" path with plain fields and type fixed at 1.
				object.put("reason", reason);
				object.put("type", type);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"363", params, new LgHttpJsonCallBack<BooleanResult>() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						BooleanResult driverResult) {
					 // cb must be non-null; these handlers call it without checks.
					 cb.onFailure(rawJsonData);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, BooleanResult result) {
					cb.onSuccess(result);
				}

				@Override
				protected BooleanResult parseResponse(String rawJsonData,
						boolean isFailure) throws Throwable {
					// The reply is decrypted with DES_KEY and mapped whole to BooleanResult, with
					// no empty check.
					String response = DesUtil.decrypt(rawJsonData, DES_KEY);
					BooleanResult br = new BooleanResult();
					br = JsonUtils.shareJsonUtils().parseJson2Obj(response, BooleanResult.class);
					return br;
				}

				@Override
				public void onFinish() {
					// Here super.onFinish runs before the caller's onFinish.
					super.onFinish();
					cb.onFinish();
				}

			});
	 }
	 
	 public static void reqPayOrderOnlineDetails(Context activity,long orderId,final CommonResultCallback cb){
		 	// Logs the path segment and order id under TAG before the request is built.
		 	Log.d(TAG, "367:"+orderId);
		    RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{ 
				object.put("orderId", orderId); 
			}catch(Exception e){
				e.printStackTrace();
			}
			// Only orderId is encrypted into the payload for the online payment details request.
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"367", params, new LgHttpJsonCallBack<PayOnlineOrderDetailsResultBase>() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						PayOnlineOrderDetailsResultBase driverResult) {
					 cb.onFailure(rawJsonData);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, PayOnlineOrderDetailsResultBase result) {
					cb.onSuccess(result);
				}

				@Override
				protected PayOnlineOrderDetailsResultBase parseResponse(String rawJsonData,
						boolean isFailure) throws Throwable {
					// The decrypted reply is logged under TAG before it is mapped to
					// PayOnlineOrderDetailsResultBase.
					String response = DesUtil.decrypt(rawJsonData, DES_KEY); 
					Log.d(TAG, response);
					PayOnlineOrderDetailsResultBase br ;
					br = JsonUtils.shareJsonUtils().parseJson2Obj(response, PayOnlineOrderDetailsResultBase.class);
					return br;
				}

				@Override
				public void onFinish() {
					super.onFinish();
					cb.onFinish();
				}

			});
		}
	 
	 public static void PayOrderOnline(Context activity,long orderId,String payPassword,int payType,final CommonResultCallback cb){
		    RequestParams params = new RequestParams();
			JSONObject object =  new JSONObject();
			try{ 
				object.put("orderId", orderId); 
				object.put("payPassword", payPassword); 
				// payPassword and payType travel only inside the encrypted BF payload, never as
				// plain form fields.
				object.put("payType", payType); 
			}catch(Exception e){
				e.printStackTrace();
			}
			params.put("BF", DesUtil.encrypt(object.toString()));
			String coo = "JSESSIONID="+"232323213";
			params.put("Cookie", coo);
			LGHttp.getInstance().doPost(activity, ORDER_BASE_URL+"368", params, new LgHttpJsonCallBack<PayByOnlineResultBase>() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, String rawJsonData,
						PayByOnlineResultBase driverResult) {
					 // cb must be non-null; failure, success and finish all call it unchecked.
					 cb.onFailure(rawJsonData);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String rawJsonResponse, PayByOnlineResultBase result) {
					cb.onSuccess(result);
				}

				@Override
				protected PayByOnlineResultBase parseResponse(String rawJsonData,
						boolean isFailure) throws Throwable {
					// The reply is decrypted with DES_KEY and mapped whole to
					// PayByOnlineResultBase; isFailure is not consulted.
					String response = DesUtil.decrypt(rawJsonData, DES_KEY); 
					PayByOnlineResultBase br ;
					br = JsonUtils.shareJsonUtils().parseJson2Obj(response, PayByOnlineResultBase.class);
					return br;
				}

				@Override
				public void onFinish() {
					super.onFinish();
					cb.onFinish();
				}

			});
    }
	 
	/**
	 * 订单取消
	 * @param activity
	 * @param orderId
	 * @param whyS
	 * @param contentS
	 * @param dc
	 */
	public static void cancelOrder(final Context activity,String orderId,String whyS,String contentS,final DataCommonCallback dc){ 
		RequestParams params = new RequestParams();
		// Unlike cancelUserOrder, fields go out as plain form parameters with no BF encryption and
		// no Cookie parameter.
		params.put("orderId", orderId); 
		params.put("reason", whyS);
		// customerId comes from UserManager, and the cancel type is always 1.
		params.put("customerId", UserManager.getInstance().getUserId());
		params.put("type", 1);
		LGHttp.getInstance( ).doPost(activity, ORDER_BASE_URL+"363", params, new LgHttpJsonCallBack<BaseParam>() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData, BaseParam driverResult) {
				// On failure the raw text is only logged; dc receives no failure call and sees
				// just its onFinish afterwards.
				Log.i("USEER", rawJsonData);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, BaseParam result) {
				if (dc!=null) {
					dc.onSuccess(result);
				} 
				
			}

			@Override
			protected BaseParam parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				Log.i("legang", rawJsonData);
				BaseParam res = null;
				// The request is plain, but a non-empty reply is still decrypted with DES_KEY
				// before it is mapped to BaseParam.
				if (rawJsonData != null && !rawJsonData.equals("")) {
					String decryptResponse = DesUtil.decrypt(rawJsonData, DES_KEY); 
					Log.i("login", decryptResponse);
					res = JsonUtils.shareJsonUtils().parseJson2Obj(decryptResponse, BaseParam.class);
				}
				return res;
			} 
			@Override
			public void onFinish() { 
				super.onFinish();
				// dc is optional; both its onSuccess and onFinish calls are null-checked.
				if (dc!=null) {
					dc.onFinish();
				} 
			}
		});
	}

	/**
	 * 订单评价
	 * @param activity
	 * @param orderCode
	 * @param orderId
	 * @param driverId
	 * @param whyS
	 * @param contentS
	 * @param dc
	 */
	public static void commentOrder(final Context activity,String orderCode,String orderId,String driverId,String whyS,String contentS,final DataCommonCallback dc){
		RequestParams params = new RequestParams();
		// Comment fields are sent as plain form parameters; whyS is what goes out as "content".
		params.put("orderId", orderId);
		params.put("orderCode", orderCode);
		params.put("content", whyS);
		params.put("driverId", driverId);
		params.put("customerId", UserManager.getInstance().getUserId());
		// customerName is read from getUserInfo() without a null check, so user info must be
		// loaded before this is called.
		params.put("customerName", UserManager.getInstance().getUserInfo().getUsername());
		LGHttp.getInstance( ).doPost(activity, ORDER_BASE_URL+"221", params, new LgHttpJsonCallBack<BaseParam>() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, String rawJsonData, BaseParam driverResult) {
				// As in cancelOrder, a failure is only logged and dc hears only onFinish.
				Log.i("USEER", rawJsonData);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, BaseParam result) {
				if (dc!=null) {
					dc.onSuccess(result);
				} 
				
			}

			@Override
			protected BaseParam parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				Log.i("legang", rawJsonData);
				BaseParam res = null;
				// A null or empty reply leaves res null; otherwise it is decrypted with DES_KEY
				// and mapped to BaseParam.
				if (rawJsonData != null && !rawJsonData.equals("")) {
					String decryptResponse = DesUtil.decrypt(rawJsonData, DES_KEY); 
					Log.i("login", decryptResponse);
					res = JsonUtils.shareJsonUtils().parseJson2Obj(decryptResponse, BaseParam.class);
				}
				return res;
			} 
			@Override
			public void onFinish() { 
				super.onFinish();
				// The caller's onFinish runs after super.onFinish, and only when dc is non-null.
				if (dc!=null) {
					dc.onFinish();
				} 
			}
		});
	}
	
}
