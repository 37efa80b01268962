/*
 * Shows the logged-in user's wallet balance and avatar, and lets the user top up the wallet.
 * Setting up the view wires the two click areas, starts a balance fetch and registers the fragment
 * on the event bus. A top-up goes from the amount dialog to the order request and then to the
 * payment SDK. A successful payment posts an OnEventBusPayCallback, which this same fragment
 * receives in onEventMainThread and answers by fetching the balance again. Registration in
 * initViews is paired with unregistration in onDestroy.
 */
package com.cyrevik.lj.user.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.callback.OnBalanceCallback;
import com.cyrevik.lj.user.callback.OnEventBusPayCallback;
import com.cyrevik.lj.user.callback.OnOrderPriceCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.cyrevik.lj.user.widget.InputDialog;
import com.cyrevik.lj.user.widget.InputDialog.OnAffirmCallBack;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.manager.UserManager;
import com.lg.common.pay.LGCommonPay;
import com.lg.common.pay.callback.OnLGPayCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.math.BigDecimal;

public class MyAccountFragment extends LGFrameProgressFragment{
	
	private TextView mTvPrice;
	
	private ImageView mImgLogo;
	
	private DisplayImageOptions mDisplayImageOptions; 
	
	@Override
	protected void initViews(View view) {
		mTvPrice = (TextView) view.findViewById(R.id.tvPrice);
		mImgLogo = (ImageView) view.findViewById(R.id.imgLogo);
		mRlChargeLayout = view.findViewById(R.id.rlChargeLayout);
		mTransRecordLayout = view.findViewById(R.id.transRecordLayout);
		mRlChargeLayout.setOnClickListener(mOnClickListener);
		mTransRecordLayout.setOnClickListener(mOnClickListener);
		ontainBalance();
		// Registration is what lets onEventMainThread receive the pay event that doPay posts, so
		// the balance can reload after a top-up.
		ManagedEventBus.getInstance().register(this);
	}

	@Override
	protected int getContainerView() {
		
		return R.layout.lg_lj_fragment_myaccount;
	}
	
	public View mRlChargeLayout;
	
	public View mTransRecordLayout;
	
	public OnClickListener mOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Both the charge row and the transaction-record row share this listener, so the case
			// is chosen by view id.
			switch (v.getId()) {
			case R.id.rlChargeLayout:
				
				openChargeDialog();
				
				break;
			case R.id.transRecordLayout:
				LGFrameFragmentActivity.startCommonActivity(getActivity(),
						TransactionRecordFragment.class, true, null);
				break;
			default:
				break;
			}
		}
	};
	
	private void openChargeDialog(){
		final InputDialog inputDialog = new InputDialog(getActivity(),R.style.LG_Common_CommonDialog);
		inputDialog.show();
		
		TextView title = (TextView)inputDialog.findViewById(R.id.title);
		title.setText(R.string.title_charge_hint);
		
		inputDialog.setOnAffirmClickListener(new OnAffirmCallBack() {
			
			@Override
			public void onResult(String content) {
				final String money = content.toString();
				// Null or blank input only prompts, and any amount that parses below 100 is
				// rejected (for example "99.5"), so the dialog stays open; it is dismissed only
				// after a valid amount such as "100" is sent on.
				if(money == null || money.trim().equals("")){
					showToast(getString(R.string.cyrevik_str_please_input_charge_money));
				}else if(Float.parseFloat(money) < 100){
					showToast(getString(R.string.cyrevik_str_charge_not_less_than_100));
				}
				else{
					UserManager.getInstance().getUserId();
					requestOrderID(money);
					inputDialog.dismiss();
				}
			}
		});
		
	}
	
	//获取OrderId
	private void requestOrderID(final String price){
		// The global loading view stays up until one of the two callbacks stops it.
		showGlobalLoading();
		LJHttpApi.requestPayOrder(getActivity(), Float.parseFloat(price) , new OnOrderPriceCallback() {
			
			@Override
			public void onSuccess(String data) {
				stopGlobalLoading();
				// The callback's data is used as the order id, and the price goes on as the text
				// the user typed, so "150.5" stays "150.5".
				doPay(data,price);
			}
			
			@Override
			public void onFail(String msg) {
				stopGlobalLoading();
				showToast(msg);
			}
		});
		
		
	}
	
	/**
	 * Packs the order into the Bundle keys that LGCommonPay.doPay reads, with a fixed pay type and
	 * server URL and an order name that embeds the price text.
	 */
	private void doPay(String orderid,String price){
		Bundle data  = new Bundle();
		data.putString("orderId", orderid);
		data.putString("orderPrice", price);
 		data.putString("orderName",	"充值"+price+"元");
		data.putInt("payType", LGCommonPay.PAYTYPE_BAOFU);
		data.putString("serverUrl", "http://pay-service.example/");
		LGCommonPay.doPay(getActivity(), data, new OnLGPayCallBack() {
			
			@Override
			public void onSuccess(int statucCode, String orderId) {
				showToast("支付成功");
				// Only a successful payment posts the event, and the subscribed fragment then
				// refreshes its balance.
				ManagedEventBus.getInstance().post(new OnEventBusPayCallback(true));
			}
			
			@Override
			public void onFail(int statusCode, String msg) {
				showToast("支付失败");
			}

			@Override
			public void onCancel() {
				showToast("取消支付");
				
			}
		});
	}
	
	@Override
	public String getHeaderTitle() {
		return "我的钱包";
	}
	
	/**
	 * Only a non-null, logged-in user triggers a request; otherwise only a toast is shown and the
	 * progress state is left as it was.
	 */
	public void ontainBalance(){
		UserInfoResult.UserInfo userinfo = UserManager.getInstance().getUserInfo();
		if(userinfo != null && userinfo.isLogin()){
			showProgress();
			DataDriver.requestBalance(getApplicationContext(), userinfo.getuId(), new OnBalanceCallback() {
				
				@Override
				public void onSuccess(String money, String picUrl) {
					// A null or empty amount keeps the old text but still shows the content.
					// Otherwise the value is rounded half-up to two places, so "5" shows as "5.00"
					// and "3.456" as "3.46".
					if(money != null && !money.equals("")){
						Double moneyTemp = Double.valueOf(money);
						BigDecimal   df   =   new   BigDecimal(moneyTemp);   
						df = df.setScale(2, BigDecimal.ROUND_HALF_UP);
						mTvPrice.setText(String.valueOf(df));
					}
					
					showContent();
					
					// The avatar is loaded after the content is shown, and the options are rebuilt
					// on every call.
					ImageLoader.getInstance().displayImage(picUrl, mImgLogo, obtainImageOptions());
				}
				
				@Override
				public void onFinish() {
					
				}
				
				@Override
				public void onFail(String msg) {
					showToast(msg);
					showError(msg);
				}
			});
		}else{
			showToast("请登录");
		}
	}
	
	/**
	 * Builds new options on each call and overwrites the field. The builder keeps only the last
	 * displayer set, so the image is drawn through RoundedBitmapDisplayer(180), and the default
	 * logo covers loading, empty and failed URLs.
	 */
	public DisplayImageOptions obtainImageOptions(){
		mDisplayImageOptions = new DisplayImageOptions.Builder()
	    .showImageOnLoading(R.drawable.lg_common_logo_default) 
	    .showImageForEmptyUri(R.drawable.lg_common_logo_default)
	    .showImageOnFail(R.drawable.lg_common_logo_default) 
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .displayer(new FadeInBitmapDisplayer(500))
	    .displayer(new RoundedBitmapDisplayer(180))
	    .build();
		return mDisplayImageOptions;
	}
	
	/**充值完成后事件处理*/
	public void onEventMainThread(OnEventBusPayCallback event){
		// Events that report failure are ignored, and the balance is left as it is.
		if(event.isSuccess()){
			ontainBalance();
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
	}

}
