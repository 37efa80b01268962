/*
 * Singleton entry point of the shared module. init registers the instance on ManagedEventBus,
 * stores the app id and source in static fields, starts loading province and city data, applies a
 * configured server URL when one is present, and initializes LGCommonAgent. Login and banner
 * results come back as main-thread bus events, which are routed to the one stored login callback
 * or the static banner callback. The obtian methods either return a new fragment for embedding or
 * launch it in LGFrameFragmentActivity and return null.
 */
package com.lg.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lg.common.bean.UserInfoResult;
import com.lg.common.callback.CommonEventBus;
import com.lg.common.callback.OnBannerClickCallBack;
import com.lg.common.callback.OnCommonLoginCallBack;
import com.lg.common.callback.OnLogoutBack;
import com.lg.common.fragment.colorful.ColorFulHomeFragment;
import com.lg.common.fragment.common.AboutFragment;
import com.lg.common.fragment.common.CommonBannerFragment;
import com.lg.common.fragment.common.LoginFragment;
import com.lg.common.fragment.common.SetPayPasswordFramgnet;
import com.lg.common.fragment.shadow.ShadowFragment;
import com.lg.common.fragment.user.UserAndSafetyFragment;
import com.lg.common.fragment.user.UserAndSafetySettingFragment;
import com.lg.common.http.LgCommonHttpSetting;
import com.lg.common.libary.LGCommonAgent;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.util.ConfigUtils;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.LocationManager;
import com.lg.common.manager.SelectCityManager;
import com.lg.common.manager.UserManager;
import com.lg.common.setting.KeyConstants;

public class LGCommon {

	public static final String TAG="LGCommon"   ;
	
	/**
	 * Created lazily inside the synchronized getInstance.
	 */
	private static LGCommon mInstance;
	
	/**
	 * Only the callback from the latest doLogin is kept; an earlier one is replaced and never
	 * called.
	 */
	private  OnCommonLoginCallBack mOnCommonLoginCallBack;
	
	/**
	 * Static and overwritten by each obtianCommonBannerInstance call, so every banner click
	 * reaches the last callback passed.
	 */
	private static OnBannerClickCallBack mOnBannerClickCallBack ;
	/**	
	 * 外层APP业务ID
	 */
	public static String APPID = "-1";
	
	/**
	 * 外层APP 类型
	 */
	public static int APPSOURCE = 1;

	public static synchronized LGCommon getInstance() {

		if (mInstance == null) {
			mInstance = new LGCommon();

		}
		return mInstance;
	}
	
	public  void init(Activity contex,String appId ,int appSource){
		// Registration is what lets the onEventMainThread handlers below receive login and banner
		// events.
		ManagedEventBus.getInstance().register(mInstance);
		this.APPID = appId;
		this.APPSOURCE =appSource;
		LocationManager.obtainProvince(contex, null);
		SelectCityManager.getInstance().initCityDatas(contex, null);
		boolean isDebug =ConfigUtils.getDebugModel(contex);
		Log.DEBUG = true ;
		String serverUrl=ConfigUtils.getServerUrl(contex);
		// A null or empty URL leaves the HTTP setting's current server URL unchanged.
		if(null!=serverUrl&& !serverUrl.equals("") ) {
			LgCommonHttpSetting.setServerUrl(serverUrl);
		}
		
		LGCommonAgent.init(contex, isDebug);
	}
	
	public  void onEventMainThread(CommonEventBus.EventBusOnBundelCallBack callabck) {
		Log.d(TAG,"LGCommon, onEventMainThread callabck , cb is null:" + (null==callabck));
		if(null!=callabck){
			Bundle data = callabck.getBundle();
			// Events whose callback_type is not the login value are ignored. A bundle without
			// isCancel reads false and is treated as a success.
			switch ( data.getInt("callback_type")) {
			case KeyConstants.VALUE_CALLBACK_TYPE_LOGIN:
				boolean isCancel = data.getBoolean("isCancel");
				disposeLoginCallBack(isCancel, data);
				break;

			default:
				break;
			}
		}
		
	}
	
	/**
	 * Without a stored callback, the result is dropped.
	 */
	private void disposeLoginCallBack(boolean isCancel,Bundle bundle) {
			if (null!=mOnCommonLoginCallBack) {
				if(isCancel){
					mOnCommonLoginCallBack.onCancel();
				}else {					
					mOnCommonLoginCallBack.onSuccess(bundle);

				}
			}
	}

	public void doLogin(Activity contex, OnCommonLoginCallBack callback) {

		this.mOnCommonLoginCallBack = callback;
		
		// When the user is not logged in, the login screen is started and the result arrives later
		// as a bus event. When the user is already logged in, the callback fires at once with a
		// bundle holding the user and the login type, and no screen opens.
		if(!isLogin()){		
			LGFrameFragmentActivity.startCommonActivity(contex, LoginFragment.class,true, null);
		}else{
			Bundle bundle = new Bundle();
			bundle.putSerializable("user", UserManager.getInstance().getUserInfo());
			bundle.putInt("callback_type", KeyConstants.VALUE_CALLBACK_TYPE_LOGIN);
			disposeLoginCallBack(false, bundle);
		}
	}

	public void doLogout(Context contex,OnLogoutBack onLogoutBack){
		// User info is removed even when onLogoutBack is null; the removal result decides whether
		// onSuccess or onFail is called.
		boolean isLogut = UserManager.getInstance().removeUserInfo(contex);
		if(null!=onLogoutBack){
			if(isLogut){
				onLogoutBack.onSuccess();
			}else {
				onLogoutBack.onFail("尝试退出登录失败,请重新");
			}
			
		}
		
	}
	
	

	/**
	 * 获取阴影界面 Fragment 实例
	 * 
	 *    
	 * @param contex
	 * @param isEmbed
	 *            是否嵌入 true 是 返回实例对象 false 不是 直接加载
	 * @return
	 */
	public Fragment obtianShadowInstance(Activity contex, boolean isEmbed) {
		if (isEmbed) {
			return new ShadowFragment();
		} else {

			// In this branch the bundle's isEmbed is false, while the embedded branch gives the
			// fragment no arguments.
			Bundle bundle = new Bundle();
			bundle.putBoolean("isEmbed", isEmbed);
			LGFrameFragmentActivity.startCommonActivity(contex,
					ShadowFragment.class, true, bundle);
		}

		return null;
	}
	
	/**
	 * 获取设置支付密码界面
	 * @param contex
	 * @param isEmbed
	 * @return
	 */
	public Fragment obtianSetPayPwdInstance(Activity contex, boolean isEmbed) {
		if (isEmbed) {
			return new SetPayPasswordFramgnet();
		} else {

			Bundle bundle = new Bundle();
			bundle.putBoolean("isEmbed", isEmbed);
			LGFrameFragmentActivity.startCommonActivity(contex,
					SetPayPasswordFramgnet.class, true, bundle);
		}

		return null;
	}
	
	/**
	 * 获取用户设置界面
	 * @param contex
	 * @param isEmbed
	 * @return
	 */
	public Fragment obtianUserSettingFragment(Activity contex, boolean isEmbed) {
		if (isEmbed) {
			return new UserAndSafetySettingFragment();
		} else {

			Bundle bundle = new Bundle();
			bundle.putBoolean("isEmbed", isEmbed);
			LGFrameFragmentActivity.startCommonActivity(contex,
					UserAndSafetySettingFragment.class, true, bundle);
		}

		return null;
	}
	
	/**
	 * 获取 我的 界面
	 * @param contex
	 * @param isEmbed
	 * @return
	 */
	public Fragment obtianUserAndSafetyInstance(Activity contex, boolean isEmbed) {
		if (isEmbed) {
			return new UserAndSafetyFragment();
		} else {

			Bundle bundle = new Bundle();
			bundle.putBoolean("isEmbed", isEmbed);
			LGFrameFragmentActivity.startCommonActivity(contex,
					UserAndSafetyFragment.class, true, bundle);
		}

		return null;
	}
	
	/**
	 * 获取彩富首页颜色页面
	 * @param contex
	 * @param isEmbed
	 * @param nickName
	 * @param picUrl
	 * @return
	 */
	public Fragment obtianColorFulInstance(Activity contex, boolean isEmbed ,String nickName ,String picUrl) {
		// Unlike the other obtian methods, the bundle is built for both branches, so the embedded
		// fragment also receives nickName and picUrl through setArguments.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isEmbed", isEmbed);
		bundle.putString("nickName", nickName);
		bundle.putString("picUrl", picUrl);
		ColorFulHomeFragment colorFulHomeFragment = null ;
		if (isEmbed) {
			colorFulHomeFragment =  new ColorFulHomeFragment(); 
			colorFulHomeFragment.setArguments(bundle);
			return colorFulHomeFragment;
		} else {

			LGFrameFragmentActivity.startCommonActivity(contex,
					ColorFulHomeFragment.class, true, bundle);
		}

		return null;
	}
	
	
	/**
	 * 获取关于页面
	 * @param contex
	 * @param isEmbed
	 * @return
	 */
	public Fragment obtianLGAboutInstance(Activity contex, boolean isEmbed) {
		if (isEmbed) {
			return new AboutFragment();
		} else {

			Bundle bundle = new Bundle();
			bundle.putBoolean("isEmbed", isEmbed);
			LGFrameFragmentActivity.startCommonActivity(contex,
					AboutFragment.class, true, bundle);
		}

		return null;
	}
	

    /**
     * 实例化一个宣传位的Fragment
     * 
     * @param context
     * @param locationId
     *            宣传位ID
     * @param callBack
     * @return
     */
	public CommonBannerFragment obtianCommonBannerInstance(Activity context , int locationId , OnBannerClickCallBack callBack){
		mOnBannerClickCallBack = callBack;
		// The first argument concatenates id and source as strings: before init it is "-1" + 1 =
		// "-11", and after init("100", 2) it is "1002".
		return  CommonBannerFragment.getInstance(APPID+APPSOURCE, locationId,
				ResUtils.getDrawableResIDByName(context, "lg_common_banner_default"));
	}
	
	
	public void onEventMainThread(CommonEventBus.EventBusOnBannerClickCallBack callabck){
		Log.d(TAG,"LGCommon, onEventMainThread callabck , cb is null:" + (null==callabck) +" ->posittion ="+callabck.getPostion());
		// The banner and position are passed on only when a banner callback has been stored.
		if(null!=callabck && null!=mOnBannerClickCallBack ){
			mOnBannerClickCallBack.OnClick(callabck.getBanner(), callabck.getPostion());
		}
	}

	/**
	 * 是否以及登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		// Login state and user info are read from UserManager, not cached here.
		return UserManager.getInstance().isLogin();
	}
	
	
	/**
	 * 获取用户信息
	 * @return
	 */
	public UserInfoResult.UserInfo getUserInfo (){
		return UserManager.getInstance().getUserInfo();
	}
	
	
	
	
	
	
}
