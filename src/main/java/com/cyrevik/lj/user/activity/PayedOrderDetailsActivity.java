/*
 * Shows the details of one paid order loaded from the server and offers follow-up actions.
 * initViews reads the order id from the launching intent, wires the toolbar button, the driver
 * photo and the action button, builds the photo display options and then calls getDetails. A
 * successful request stores the result in orderDetailsForShow and hands it to reFreshUI, which
 * fills the text views, loads the photo and records orderStatus and mDriverId for onClick to use.
 * A failed request opens a dialog that leads either to wireless settings or out of the screen.
 */
package com.cyrevik.lj.user.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallback;
import com.cyrevik.lj.user.fragment.DriverDetailFragment;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.lg.common.libary.base.LGFrameFragmentActivity;
import com.lg.common.libary.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PayedOrderDetailsActivity extends LJBaseActivity implements
		DataCallback {

	@InjectView(R.id.imgHead)
	public ImageView mImgHead;
	
	@InjectView(R.id.tvOrderState)
	public TextView mTvOrderState;
	
	@InjectView(R.id.btnCommit)
	public TextView mBtnCommit;
	
	@InjectView(R.id.tvWaitDate)
	public TextView mTvWaitDate;
	
	@InjectView(R.id.tvWaitCost)
	public TextView mTvWaitCost;
	
	@InjectView(R.id.tvDistance)
	public TextView mTvDistance;
	
	@InjectView(R.id.tvOrderCost)
	public TextView mTvOrderCost;
	
	@InjectView(R.id.tvRealityCost)
	public TextView mTvRealityCost;
	
	@InjectView(R.id.tvDriverNum)
	public TextView mTvDriverNum;
	
	@InjectView(R.id.tvOrderNum)
	public TextView mTvOrderNum;
	
	@InjectView(R.id.tvDate)
	public TextView mTvDate;
	
	@InjectView(R.id.tvName)
	public TextView mTvName;
	
	@InjectView(R.id.tvApplyTime)
	public TextView mTvApplyTime;
	
	@InjectView(R.id.tvArriveTime)
	public TextView mTvArriveTime;
	
	@InjectView(R.id.tvStartTime)
	public TextView mTvStartTime;
	
	@InjectView(R.id.tvEndTime)
	public TextView mTvEndTime;
	
	@InjectView(R.id.tvPayTime)
	public TextView mTvPayTime;
	/**
	 * -1 marks no order; it stays -1 when the intent carries no "order" extra, and that value is
	 * then sent with the request.
	 */
	public long mOrderId=-1l;
	private DisplayImageOptions mDisplayImageOptions = null;
	/**
	 * Holds the latest failure dialog so onResume and the dialog's own buttons can dismiss it;
	 * each failure replaces it with a new one.
	 */
	private HintDialog hintDialog;
	/**
	 * 0 until details load; reFreshUI only ever sets it to 5 or 6, and onClick reads it to choose
	 * the action button's behaviour.
	 */
	private int orderStatus;
	/**
	 * Null until the request succeeds; read by both the toolbar button and the action button.
	 */
	private OrderDetailsBean orderDetailsForShow;
	
	@Override
	protected int getContainerView() {
		return R.layout.activity_payed_order_details;
	}

	@Override
	protected void initViews() {
		// The complaint button passes orderDetailsForShow as a Serializable under "orderDetails";
		// if tapped before the request succeeds, it passes null.
		getToolBar().setRightBtn(-1,
				getResources().getString(R.string.title_right_complain),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(PayedOrderDetailsActivity.this,
								OrderCommentActivity.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("orderDetails", orderDetailsForShow);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
		
		mBtnCommit.setOnClickListener(this);
		
		// The id has to be read before getDetails at the end of this method, which sends it with
		// the request.
		mOrderId = getIntent().getLongExtra("order", -1l);
		
		mImgHead.setOnClickListener(this);
		
		// The icon stands in while loading, for an empty URL and on failure; results are cached in
		// memory and on disk, and RGB_565 stores two bytes per pixel instead of four. These
		// options must exist before getDetails, since reFreshUI passes them to the image loader.
		mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon).showImageOnFail(R.drawable.icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(180))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		getDetails();
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_order_details);
	}
	
	@Override
	public boolean isCheckIsLogin() {
		return true;
	}
	
	@Override
	protected void onResume() {
		
		// Closes a failure dialog that is still on screen when the activity comes back to the
		// foreground.
		if (hintDialog != null) {
			hintDialog.dismiss();
		}
		super.onResume();

	}
	
	/**
	 * Driver id from the last loaded details; it is 0 until reFreshUI sets it, and that 0 is what
	 * a photo tap sends before then.
	 */
	private int mDriverId;
	@Override
	public void onClick(View v) {
		// Only the btnCommit branch uses this intent.
		Intent intent = new Intent();
		super.onClick(v);
		switch (v.getId()) {
		//司机详情
		case R.id.imgHead:
			
			// Opens DriverDetailFragment through LGFrameFragmentActivity, with the driver id and a
			// tag of 2 in its bundle.
			Bundle bundle = new Bundle();
			bundle.putInt("DriverId", mDriverId);
			bundle.putInt("tag", 2);
			LGFrameFragmentActivity.startCommonActivity(this, DriverDetailFragment.class,true,
					bundle);
			break;
			
		case R.id.btnCommit:
			//去评价
			if(orderStatus==5){
				intent.setClass(this, CommentAfterPayedActivity.class);
				intent.putExtra("orderId", mOrderId);
				if(orderDetailsForShow!=null)
				intent.putExtra("orderDetails", orderDetailsForShow);
				startActivity(intent);
			}else if(orderStatus==6){
				 
				 			
							}
			break;

		default:
			break;
		}
	}
	
	/** 加载失败提示，可跳转到网络设置 */
	private void showHintDialog(String msg) {
		// The dialog is shown first and then filled; it can't be closed by back or an outside
		// touch, so the user has to pick the left "Settings" or the right "Cancel" button.
		hintDialog = new HintDialog(this, R.style.HintDialog);
		hintDialog.show();
		hintDialog.setLeftText("设置");
			hintDialog.setDialogHint("加载数据失败，请检查您的网络！");
		hintDialog.setRightText("取消");
		hintDialog.setCancelable(false);
		hintDialog.setCanceledOnTouchOutside(false);
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 弹出设置
				hintDialog.dismiss();
				Intent intent;
				// Above API level 10 the public ACTION_WIRELESS_SETTINGS action is used; older
				// versions get an explicit component in the system settings app opened with the
				// VIEW action.
				if (Build.VERSION.SDK_INT > 10) {
					intent = new Intent(
							android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);

			}
		});
		hintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel closes both the dialog and the activity, so the user leaves a screen that
				// has no details to show.
				hintDialog.dismiss();
				PayedOrderDetailsActivity.this.finish();
			}
		});
	}
	
	//获取数据
	public void getDetails(){
		// The loading indicator stays up until the callback's onFinish stops it.
		showGlobalLoading();
		// onSuccess casts data to OrderDetailsBean and onFailure casts error to String, so the
		// request must deliver those types or the casts throw ClassCastException.
		LJOrderHttpApi.reqOrderDetails(getApplicationContext(),
				mOrderId, 2,
					new CommonResultCallback() {

						@Override
						public void onSuccess(Object data) {
							orderDetailsForShow=(OrderDetailsBean)data;
							reFreshUI(orderDetailsForShow);
						}

						@Override
						public void onFinish() {
							stopGlobalLoading();
						}

						@Override
						public void onFailure(Object error) {
							showHintDialog((String) error);//加载失败，提示用户是否设置网络
						}
					});
	}

	@Override
	public void onFinish() {
		
	}
	
	/**
	 * Sets orderStatus and the button from the bean's status, then fills every field; a status
	 * other than 5 or 6 only shows a toast and leaves orderStatus and the button unchanged, while
	 * the remaining fields are still filled.
	 */
	private void reFreshUI(OrderDetailsBean bean){
		//状态显示
		if(bean.getOrderStatus()==5){//已支付待评价
			mTvOrderState.setText(R.string.status_comment);
			mBtnCommit.setText("去评价");
			orderStatus=5;
		}else if(bean.getOrderStatus()==6){
			mTvOrderState.setText(R.string.status_done);
			mBtnCommit.setText("删除订单");
			// INVISIBLE hides the button but keeps its space, so the rest of the layout does not
			// shift.
			mBtnCommit.setVisibility(View.INVISIBLE);
			orderStatus=6;
		}else
			showToast("error,other status could no be here!!");
		
		// Units are appended as plain text: minutes, yuan and kilometres.
		mTvWaitDate.setText(bean.getWaitTime()+"分钟");
		mTvWaitCost.setText(bean.getWaitCost()+"元");
		mTvDistance.setText(bean.getDistanceKm()+"公里");
		mTvOrderCost.setText(bean.getOrderPrice()+"元");
		mTvRealityCost.setText(bean.getOrderPrice()+"元");
		mTvName.setText(bean.getDriverName());
		mTvDriverNum.setText(""+bean.getDriverId());
		mTvOrderNum.setText("编号："+bean.getOrderCode());
		mTvDate.setText("预约时间："+bean.getApplyTime());
		// Every time value goes through getTime, so each must be at least 10 characters long.
		mTvApplyTime.setText(getTime(bean.getApplyTime()));
		mTvArriveTime.setText(getTime(bean.getArriveTime()));
		mTvStartTime.setText(getTime(bean.getStartTime()));
		mTvEndTime.setText(getTime(bean.getEndTime()));
		mTvPayTime.setText(getTime(bean.getPayTime()));
		// Builds a size suffix for the photo URL from the x140 dimension in pixels; with that
		// dimension at 140 px the suffix reads "@140w_140h".
		final String IMG_SIZE = "@" + getResources().getDimensionPixelSize(R.dimen.x140) + "w_"
				+ getResources().getDimensionPixelSize(R.dimen.x140) + "h";
		ImageLoader.getInstance().displayImage(bean.getDriverPhoto()+IMG_SIZE, mImgHead, mDisplayImageOptions);
		// Stored for the photo tap handler in onClick.
		mDriverId=bean.getDriverId();
	}
	
	/**
	 * Two-slot buffer reused by every getTime call; its contents are overwritten each time, and
	 * only the joined string leaves the method.
	 */
	private String[] mTimes;
	//把日期和时间分成两行显示
	private String getTime(String time){
		if(mTimes==null)
			mTimes=new String[2];
		mTimes[0]=time.substring(0, 10).trim();
		mTimes[1]=time.substring(10, time.length()).trim();
		return mTimes[0]+"\n"+mTimes[1];
	}
}
