/*
 * Shows the service agreement text for an agreement type passed in the arguments.
 * startAgreementFragment stores the type in a Bundle and opens this fragment in the common
 * activity. initViews reads the type back, loads the text and sets the title. Loading first tries
 * ACache under a per-type key; on a miss it requests the text from the server, shows the
 * "detailInfo" field of the "data" object, and caches the full response.
 */
package com.lg.common.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lg.common.callback.OnStringCallback;
import com.lg.common.fragment.base.LGCommonProgressFragment;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.util.Utils;

import org.json.JSONObject;

/**
 * 来过服务协议
 * 
 */
public class AgreementFragment extends LGCommonProgressFragment {
	public static final int AGREEMEN_TYPE_REGISTER = 1;//注册用户
	public static final int AGREEMEN_TYPE_SHADOW = 2;//影子用户用户
	public static final int AGREEMEN_TYPE_DRIVER = 5;//代驾
	public static final String AGREEMEN_TYPE_KEY = "type";
	public TextView mTvAgreemen;
	public int mType=AGREEMEN_TYPE_REGISTER;

	@Override
	protected int getContainerView() {
		return Utils.getLayoutByResId (getApplicationContext (),
				"lg_common_agreemen");
	}

	@Override
	protected void initViews(View view) {
		mTvAgreemen = (TextView) view.findViewById (ResUtils.getIdResIDByName (getApplicationContext (),
				"lgc_tvAgreemen"));
		// The literal key must match the one written in startAgreementFragment; getInt returns 0
		// when it is missing, which falls to the default title.
		mType= getArguments ().getInt ("AGREEMEN_TYPE_KEY");
		reqeustAgreemen();
		// Only the driver type gets its own title; other types, such as 1 or 2, use
		// getHeaderTitle.
		switch (mType){
			case AGREEMEN_TYPE_DRIVER:
				if(getToolBar()!=null){
					getToolBar().setTitle("委托代驾服务协议");
				}
				break;
			default:
				if(getToolBar()!=null){
					getToolBar().setTitle(getHeaderTitle ());
				}
				break;
		}

	}

	public static void startAgreementFragment(Activity activity,int type){
		Bundle bundle = new Bundle ();
		bundle.putInt ("AGREEMEN_TYPE_KEY",type);
		LGFrameFragmentActivity.startCommonActivity (activity, AgreementFragment.class, true, bundle);
	}
	/**
	 * 获取服务协议数据
	 */
	public void reqeustAgreemen() {
		// The cache is keyed per type; for example, type 5 reads "Agreement_5".
		JSONObject jsonObject= ACache.get (getActivity ()).getAsJSONObject ("Agreement_"+mType);
		if(jsonObject!=null){
			showContent ();
			try{
				JSONObject dataJsonObject = jsonObject.getJSONObject ("data");
				if (dataJsonObject != null) {
					mTvAgreemen.setText (dataJsonObject.getString ("detailInfo"));
				}
			}catch (Exception e){
				e.printStackTrace ();
			}
		}else{
			LgCommonHttpApi.requestAgreement (mType,new OnStringCallback () {
				@Override
				public void onSuccess(String result) {
					// A null or empty body shows an error; a JSON parse failure is only logged,
					// and the content is not shown.
					if (null != result && !result.equals ("")) {
						try{
							JSONObject jsonObject = new JSONObject (result);
							JSONObject dataJsonObject = jsonObject.getJSONObject ("data");
							if (dataJsonObject != null) {
								showContent ();
								mTvAgreemen.setText (dataJsonObject.getString ("detailInfo"));
								// 60*60*24*10 is 864000 seconds, so a cached agreement is used for
								// ten days before it is fetched again.
								ACache.get(getActivity()).put("Agreement_"+mType,jsonObject,60*60*24*10);
							}
						}catch (Exception e){
							e.printStackTrace ();
						}
					} else {
						showError("没有找到服务协议");
					}
				}

				@Override
				public void onFail(int statusCode, String msg) {
					super.onFail (statusCode, msg);
					showError(msg);
				}

				@Override
				public void onFinish() {
					super.onFinish ();
				}
			});
		}

	}

	@Override
	public String getHeaderTitle() {
		return "来过服务协议";
	}

}
