/*
 * Process-wide application object that stores itself in a static field in onCreate, starts the map
 * SDK, the push service and the image loader, and then acts as a static holder for session, device
 * and user settings that the rest of the app reads. The static getters and setters share these
 * fields with no locking, so each returns whatever was last written from any caller. The push
 * callback and loadLocalData both use the "account" preferences file, which ties together the push
 * install id, the device id and the stored session.
 */
package com.cyrevik.lj.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.MainActivity;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.lg.common.libary.LGCommonApplication;
import com.lg.common.libary.display.RoundedBitmapDisplayer;
import com.lg.common.manager.UserManager;
import com.lg.common.push.OnPusCallBack;
import com.lg.common.push.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class LgUserApplication extends LGCommonApplication {

	/**
	 * Assigned in onCreate; until then getContext and getInstance return null.
	 */
	private static LgUserApplication application;

	private static int versionCode = 1;

    /**
     * Stays -1 until setCityId is called.
     */
    private static int cityId = -1;

    /**
     * Set by activities through setResumeActivity so that showToast has a window to show on; null
     * while none is registered.
     */
    private static LJBaseActivity resumeActivity = null;
    
    /**
     * Starts empty so that the first getUserSession call loads it from preferences.
     */
    private static String userSession = "";
    private static String deviceID = "";
    private static String customerCode = "";
    private static boolean commute = true;
    
	// 系统消息
	private static int systemMsgConfig;
	// 推送消息
	private static int pushMsgConfig;
	
	public static String deviceKey = "";

	public static void init() {

	}

	public static Context getContext() {
		return application;
	}

	public static LgUserApplication getInstance() {
		return application;
	}

	/**
	 * Asks the telephony service for the device id only when the cached value is null or empty,
	 * then keeps it in deviceID so later calls skip the system service. It needs onCreate to have
	 * run, because it reaches the service through getContext.
	 */
	public static String getDdeviceID(){
		
		if(deviceID == null || deviceID.equals("")){
		
			TelephonyManager tmManager = (TelephonyManager) LgUserApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);  
			deviceID = tmManager.getDeviceId();
		}
				
		return deviceID;
	}
	
	public static boolean isCommute() {
		return commute;
	}
	
	public static String getCustomerCode() {
		return customerCode;
	}
	public static void setCustomerCode(String customerCode) {
		LgUserApplication.customerCode = customerCode;
	}
	
	
	// 是否已经初始化lg_common
    public static boolean isInitLGCommon = false;
    
	public static LJBaseActivity getResumeActivity() {
		return resumeActivity;
	}
	
	public static void setResumeActivity(LJBaseActivity _resumeActivity) {
		LgUserApplication.resumeActivity = _resumeActivity;
	}
	
	/**
	 * Asks UserManager on every call, so the result follows its current login state rather than
	 * any field here.
	 */
	public static Boolean getIsLogin(){
		
		return UserManager.getInstance().isLogin();
	}
	
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initPush and loadLocalData, which both reach the context through
        // getContext.
        application = this;
        SDKInitializer.initialize(this);
        initPush();
        loadLocalData();
        
        // This initialize for Universal imageLoader
        initImageLoader(getApplicationContext());
        
		// Shared static options: the app icon shows while loading, for an empty URI and on
		// failure. Images are cached in memory and on disk, and RGB_565 stores two bytes per pixel
		// instead of four.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon)
		.showImageForEmptyUri(R.drawable.icon)
		.showImageOnFail(R.drawable.icon)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(180))
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
        
    }
    
    public static DisplayImageOptions options;

	public void initPush(){
		// init receives MainActivity as the class to hand to the push library before startPush
		// runs, so these two calls must stay in this order.
		PushManager.getInstance().init(this,MainActivity.class);
		PushManager.getInstance().startPush(LgUserApplication.getContext(),new OnPusCallBack() {
			
			@Override
			public void onLeanCloudResult(String leanCcloudInstallactionid) {
				Log.d("leanCloud",leanCcloudInstallactionid);
				// A null or empty install id is ignored, which leaves the stored key and device id
				// as they were.
				if(leanCcloudInstallactionid != null && !leanCcloudInstallactionid.equals("")){
					
					// Both outcomes are only logged; the preference write below runs whether or
					// not the upload succeeds.
					LJHttpApi.sendDeviceKey(LgUserApplication.this.getApplicationContext(),
							leanCcloudInstallactionid, new DataCommonCallback() {
								
								@Override
								public void onSuccess(BaseParam response) {
									Log.d("push", "发送key到后台成功");
								}
								
								@Override
								public void onFail(int statusCode, String rawJsonData) {
									Log.d("key", "发送失败");
								}
							});
					TelephonyManager tmManager = (TelephonyManager) LgUserApplication.this.getSystemService(Context.TELEPHONY_SERVICE);  
					deviceID = tmManager.getDeviceId();
			         // These values go into the "account" preferences file, the one that
			         // loadLocalData reads and logout clears.
			         SharedPreferences sp = LgUserApplication.this.getSharedPreferences("account", Context.MODE_PRIVATE);
			         // commit writes synchronously, so both values are on disk by the time the
			         // callback returns.
			         sp.edit().putString("deviceKey", leanCcloudInstallactionid)
			         		.putString("deviceid", deviceID).commit();
				}
				
				
			}
		});
	}
	
	private static void loadLocalData(){

		Context ctx = getContext();
		if (application != null && ctx == null) {
			ctx = application.getApplicationContext();
		}
		
		SharedPreferences settings = ctx.getSharedPreferences(
				"account", Context.MODE_PRIVATE);
		// A missing "ss" entry yields "0", which is not empty, so getUserSession does not reload
		// after that.
		userSession = settings.getString("ss", "0");
	}
	

	public static String getUserSession() {

		// Reloads only for an empty string. For example, after setUserSession("") the next call
		// reads "ss" again, or gets "0" if it is absent.
		if ( userSession.length() < 1 ) {
			loadLocalData();
		}
		
		return userSession;

	}
	
	public static void setUserSession(String _user_session) {
		userSession = _user_session;
	}
	
	/**
	 * Holds an int despite the "is" prefix; the value is stored and returned unchanged.
	 */
	public static int isSystemMsgConfig() {
		return systemMsgConfig;
	}
	public static void setSystemMsgConfig(int _systemMsgConfig) {
		LgUserApplication.systemMsgConfig = _systemMsgConfig;
	}
	
	public static int isPushMsgConfig() {
		return pushMsgConfig;
	}
	public static void setPushMsgConfig(int _pushMsgConfig) {
		LgUserApplication.pushMsgConfig = _pushMsgConfig;
	}
	
	public static void setVersionCode(int _versionCode) {
		versionCode = _versionCode;
	}
	public static void setCommute(boolean _commute){
		commute = _commute;
	}
	public static int getVersionCode() {
		return versionCode;
	}

	public static int getCityId() {
		return cityId;
	}

	public static void setCityId(int _cityId) {
		cityId = _cityId;
	}
	
	public static AddressItemBase userStartAddress;
	
	
	public static void showToast(String msg){
		
		// The message is dropped without notice when no activity is registered.
		if (LgUserApplication.getResumeActivity()!=null){
			LgUserApplication.getResumeActivity().showToast(msg);
		}
		
	}


    /**
     * Only logs a banner before the default handling.
     */
    @Override
    public void onLowMemory() {
        Log.e("runtesttag", "\n===================================");
        Log.e("runtesttag", "========!!!!!!!!!!!!!!!!!!=========");
        Log.e("runtesttag", "=                                 =");
        Log.e("runtesttag", "====系统内存过低,全局参数即将被回收========");
        Log.e("runtesttag", "=                                 =");
        Log.e("runtesttag", "===================================");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Log.e("runtesttag", "\n===================================");
        Log.e("runtesttag", "========!!!!!!!!!!!!!!!!!!=========");
        Log.e("runtesttag", "=                                 =");
        Log.e("runtesttag", "====系统内存过低,application被回收======");
        Log.e("runtesttag", "=                                 =");
        Log.e("runtesttag", "===================================");
        super.onTerminate();
    }

	/**
	 * Returns the cached deviceID written by getDdeviceID, initPush or setDeviceID.
	 */
	public static String getDeviceID() {
		
		if ( deviceID.length() < 1 ) {
			loadLocalData();
		}
		
		return deviceID;

	}
	
	public static void setDeviceID(String _deviceID) {
		deviceID = _deviceID;
	}
}
