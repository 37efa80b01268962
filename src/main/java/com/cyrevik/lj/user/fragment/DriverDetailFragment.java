/*
 * Shows one driver's profile, fetched from the server together with the user's position, and lets
 * the user favourite or unfavourite that driver, enlarge the photo, or place a quick order with
 * that driver. initViews reads the driver id from the arguments, ties a two-page pager
 * (XdDataFragment and EvaluateDataFragment) to the radio tabs, and starts requestDriverDetails.
 * Only a successful response reaches initUI, which fills the views, records the favourite state in
 * mStored and attaches the click listener. Clicks then go to the favourite requests, to
 * zoominPhoto, or to setParam, which gathers the start point and customer data and hands them to
 * toWaitingDriverActivity to create the order.
 */
package com.cyrevik.lj.user.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.WaitingDriverActivity;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.callback.OnBaseCallBack;
import com.cyrevik.lj.user.callback.OnEventCollect;
import com.cyrevik.lj.user.callback.onDriverDetailsCallBack;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.BaseBean;
import com.cyrevik.lj.user.pojo.DriverDetails;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.log.Log;
import com.lg.common.manager.UserManager;
import com.lg.common.widget.viewpagerindicator.UnderlinePageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DriverDetailFragment extends LJBaseFragment implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Pager positions: getItem switches on SUBTAB_XD and SUBTAB_EVALUATE, and getCount reports
	 * SUBTAB_COUNT, so adding a page needs a new index and a larger count.
	 */
	public static final int SUBTAB_XD = 0;
	public static final int SUBTAB_EVALUATE = 1;
	public static final int SUBTAB_COUNT = 2;
	public TextView mTvCar;
	public TextView tvName;
	public TextView tvOrderCode;
	public TextView tvPhone;
	public TextView tvDis;
	public TextView tvTimes;
	public TextView tvYears;
	public RatingBar scoreBar;
	public TextView tvBirthplace;
	public ImageView imgLogo;
	public Button btnGoOrder;
	public LinearLayout mLlCollect;
	public ImageButton mIbCollect;
	public TextView mTvCollectHint;
	private DisplayImageOptions mDisplayImageOptions = null;
	/**
	 * Favourite state of the shown driver: 0 means not favourited and any other value means
	 * favourited. It starts at 0, is copied from the server in initUI, and is set to 1 or 0 after
	 * a successful add or delete. A tap on llCollect uses it to choose which request to send.
	 */
	private int mStored = 0;
	/**
	 * 司机ID
	 */
	public long mDriverId;
	public RadioGroup mTabs;
	public ViewPager mViewPager;
	public UnderlinePageIndicator mIndicator;
	public RadioButton mRboXD;
	/**
	 * 评价
	 */
	public RadioButton mRboEvaluate;
	/**
	 * Set by getItem when the pager creates page SUBTAB_XD, and null until then.
	 */
	public XdDataFragment mXdDataFragment;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_fragment_driver_detail;
	}

	@Override
	protected void initViews(View view) {
		imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
		tvName = (TextView) view.findViewById(R.id.tvName);
		tvOrderCode = (TextView) view.findViewById(R.id.tvOrderCode);
		tvPhone = (TextView) view.findViewById(R.id.tvPhone);
		tvDis = (TextView) view.findViewById(R.id.tvDis);
		tvTimes = (TextView) view.findViewById(R.id.tvTimes);
		tvYears = (TextView) view.findViewById(R.id.tvYears);
		tvBirthplace = (TextView) view.findViewById(R.id.tvBirthplace);
		scoreBar = (RatingBar) view.findViewById(R.id.scoreBar);
		btnGoOrder = (Button) view.findViewById(R.id.btn_go_order);
		mLlCollect = (LinearLayout) view.findViewById(R.id.llCollect);
		mIbCollect = (ImageButton) view.findViewById(R.id.ibCollect);
		mTvCollectHint = (TextView) view.findViewById(R.id.tvCollectHint);
		mTvCar = (TextView) view.findViewById(R.id.tvCar);
		mTabs = (RadioGroup) view.findViewById(R.id.tab);
		mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
		mIndicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
		mRboXD = (RadioButton) view.findViewById(R.id.rboXD);
		mRboEvaluate = (RadioButton) view.findViewById(R.id.rboEvaluate);
		// The "info" argument is used only when tag is neither 1 nor 2.
		DriverItemBase driverItemBase = (DriverItemBase) getArguments().getSerializable("info");

		mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
		// The indicator is linked to both the pager and the radio tabs, and onCheckedChanged moves
		// it when a tab is picked.
		mIndicator.setViewPager(mViewPager, mTabs, false);
		mTabs.setOnCheckedChangeListener(this);
		int tag = getArguments().getInt("tag");
		// tag 为 1 或 2 时司机ID从参数 "DriverId" 读取，否则取自 "info"
		if (tag == 1 || tag == 2) {
			// This id is stored as an int argument and widened to long, so 1024 becomes 1024L.
			mDriverId = Long.valueOf(getArguments().getInt("DriverId"));
		} else {
			mDriverId = driverItemBase.getDriverId();
		}
		// Until this request succeeds the views stay empty and the taps do nothing, because initUI
		// is where the click listener is attached.
		requestDriverDetails(mDriverId);
	}

	public class FragmentAdapter extends FragmentPagerAdapter {
		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// FragmentPagerAdapter calls this only when no fragment exists yet for the position,
			// and the new page gets the id held in mDriverId at that moment.
			Log.d("Common", "FragmentAdapter getItem:" + index);
			LGFrameProgressFragment newFragment = null;
			switch (index) {
			case SUBTAB_XD:
				mXdDataFragment = new XdDataFragment(mDriverId);
				newFragment = mXdDataFragment;
				break;
			case SUBTAB_EVALUATE:
				newFragment = new EvaluateDataFragment(mDriverId);
				break;
			// No position other than 0 and 1 is requested, because getCount returns 2.
			default:
				break;
			}
			return newFragment;
		}

		@Override
		public int getCount() {
			return SUBTAB_COUNT;
		}

	}

	private void requestDelCollect() {
		// The delete API takes an array of id strings, and only this driver is sent, so id 57
		// becomes {"57"}.
		String[] id = new String[] { String.valueOf(mDriverId) };
		showGlobalLoading();
		LJHttpApi.requestDelCollect(getActivity(), id, new OnBaseCallBack() {
			@Override
			public void onFail(int statusCode, String msg) {
				super.onFail(statusCode, msg);
				stopGlobalLoading();
				showToast(msg);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The loading view is stopped here because onSuccess below does not stop it.
				stopGlobalLoading();
			}

			@Override
			public void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				if (baseBean.getResult()) {
					mStored = 0;
					mIbCollect.setBackgroundResource(R.drawable.ic_btn_collect_normal);
					mTvCollectHint.setText("收藏");
					// Posts an event with the refresh flag set so that event-bus subscribers can
					// reload their favourites. The add path posts no such event.
					OnEventCollect onEventCollect = new OnEventCollect();
					onEventCollect.setIsRefesh(true);
					ManagedEventBus.getInstance().post(onEventCollect);
				} else {
					showToast(baseBean.getMessage());
				}
			}
		});
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_driver_details);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private String mUri;

	/**
	 * 放大显示图像
	 */
	private void zoominPhoto(String UriPhoto) {

		// A full-screen black dialog with no title holds the enlarged photo. The only dismiss
		// added here is tapping the image.
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
		final ImageView imgView = new ImageView(getApplicationContext());
		imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// 载入网络缓存的图
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon).showImageOnFail(R.drawable.icon).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(UriPhoto, imgView, options);
		dialog.setContentView(imgView);
		dialog.show();
		// 点击图片消失
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * 点击事件响应
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.llCollect:
				if (mStored == 0) {
					requestAddCollect(mDriverId);
				} else {
					requestDelCollect();
				}
				break;
			case R.id.imgLogo:
				// mUri is the photo URL set in initUI, without the size suffix that the small logo
				// uses.
				zoominPhoto(mUri);
				break;
			// A tap on this button builds the order parameters and then creates the order.
			case R.id.btn_go_order:
				setParam();
				break;
			}
		}
	};

	/**
	 * 添加到加入收藏
	 */
	private void requestAddCollect(long driverId) {
		showGlobalLoading();
		LJHttpApi.requestAddCollect(getActivity(), driverId, new OnBaseCallBack() {
			@Override
			public void onFail(int statusCode, String msg) {
				super.onFail(statusCode, msg);
				stopGlobalLoading();
				showToast(msg);
			}

			@Override
			public void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				stopGlobalLoading();
				if (baseBean.getResult()) {
					mStored = 1;
					mIbCollect.setBackgroundResource(R.drawable.ic_btn_collect_press);
					mTvCollectHint.setText("已收藏");

				} else {
					showToast(baseBean.getMessage());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				stopGlobalLoading();
			}
		});
	}

	/**
	 * 司机详情查询
	 */
	private void requestDriverDetails(long driverId) {
		// The user's longitude and latitude are sent with the query. initUI shows the distance
		// from the response, treating it as metres and displaying it in km.
		LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		double myLgtd = locationManager.getLgtd();
		double myLttd = locationManager.getLttd();

		showGlobalLoading();
		LJHttpApi.queryDriverDetails(getActivity(), myLgtd, myLttd, driverId, new onDriverDetailsCallBack() {

			@Override
			public void onFail(String msg) {
				stopGlobalLoading();
				showToast(msg);
			}

			@Override
			public void onSuccess(DriverDetails driverDetails) {
				stopGlobalLoading();
				// A response with a false result shows only the server's message, and the views
				// stay unfilled.
				if (driverDetails.getResult()) {
					initUI(driverDetails);
				} else {
					showToast(driverDetails.getMessage());
				}
			}

			@Override
			public void onFinish() {
				stopGlobalLoading();
			}
		});
	}

	/** 初始化界面 */
	private void initUI(DriverDetails driverDetails) {
		// 载入网络缓存的图
		String IMG_SIZE = "@" + getResources().getDimensionPixelSize(R.dimen.x180) + "w_"
				+ getResources().getDimensionPixelSize(R.dimen.x180) + "h";
		ImageLoader.getInstance().displayImage(driverDetails.getData().getPhoto() + IMG_SIZE, imgLogo , LgUserApplication.options);
		tvName.setText(driverDetails.getData().getName());
		tvOrderCode.setText(driverDetails.getData().getDriverCode());
		tvPhone.setText(driverDetails.getData().getAccount());
		// The distance is cut to whole metres before the division, so 2345.7 becomes 2345 and is
		// shown as "2.345km".
		double dism = (int) driverDetails.getData().getDistance();
		tvDis.setText(dism / 1000.0 + "km");
		tvTimes.setText(driverDetails.getData().getDriveNum() + "");
		tvYears.setText(driverDetails.getData().getDriveAge() + "");
		tvBirthplace.setText(driverDetails.getData().getBirthplace());
		scoreBar.setProgress(driverDetails.getData().getScore());
		// The icon and the label text follow the server's isStored value, and mStored below keeps
		// that same value for the toggle.
		if (driverDetails.getData().getIsStored() == 0) {
			mIbCollect.setBackgroundResource(R.drawable.ic_btn_collect_normal);
			mTvCollectHint.setText("收藏");
		} else {
			mIbCollect.setBackgroundResource(R.drawable.ic_btn_collect_press);
			mTvCollectHint.setText("已收藏");
		}
		mStored = driverDetails.getData().getIsStored();
		mUri = driverDetails.getData().getPhoto();

		// These listeners are attached only once the details have loaded, so favourite, zoom and
		// order taps always act on a loaded driver.
		mLlCollect.setOnClickListener(mOnClickListener);
		imgLogo.setOnClickListener(mOnClickListener);
		btnGoOrder.setOnClickListener(mOnClickListener);
		mTvCar.setText(driverDetails.getData().getFamiliarCarType());

	}

	// 设置提交订单是需要的参数
	private void setParam() {
		LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		String startPlace;
		// When a start address has been chosen it supplies both this place text and the
		// coordinates below. Otherwise the current location supplies both, so the text and the
		// coordinates always come from the same source.
		if (LgUserApplication.userStartAddress == null) {
			startPlace = locationManager.getLocAddress();
		} else {
			startPlace = LgUserApplication.userStartAddress.getAddress();
		}

		String customerName;
		String customerMobile;
		long customerId;
		double latitud;
		double longitude;
		// The customer name, mobile and id come from the logged-in user held by UserManager.
		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		customerName = userInfo.getNickName();
		customerMobile = userInfo.getMobile();
		customerId = userInfo.getuId();

		if (LgUserApplication.userStartAddress == null) {
			longitude = locationManager.getLgtd();
			latitud = locationManager.getLttd();
		} else {
			longitude = LgUserApplication.userStartAddress.getLongitude();
			latitud = LgUserApplication.userStartAddress.getLatitude();
		}

		toWaitingDriverActivity(startPlace, customerName, customerMobile, customerId, mDriverId, longitude,
				latitud);
	}

	/**
	 * 生成订单，成功后跳转到等待司机界面
	 */
	private void toWaitingDriverActivity(String startPlace, String customerName, String customerMobile,
			Long customerId, long driverId, double longitude, double latitude) {
		// The loading view is stopped only in onFinish. Success with a true result opens
		// WaitingDriverActivity with the new order id under "orderId". A false result or a failure
		// shows only a toast, and the user stays on this screen.
		showGlobalLoading();
		LJOrderHttpApi.makeSingleOrder(getActivity(), startPlace, customerName, AppConfig.ORDER_TYPE_NORMAL_QUICK, customerMobile, customerId, driverId,
				null, -1, null, longitude, latitude, new MakeSingleOrderCallBack() {

					@Override
					public void onSuccess(SingleOrderResultBase response) {
						if (response.isResult()) {
							Intent intent = new Intent();
							intent.putExtra("orderId", response.getData().getOrderId());
							intent.setClass(getActivity(), WaitingDriverActivity.class);
							startActivity(intent);
						} else {
							showToast(response.getMessage());
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
						showToast(msg);
					}

					@Override
					public void onFinish() {
						stopGlobalLoading();
					}
				});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked tab id is mapped to a pager position through the indicator, and any other id
		// is ignored.
		if (mViewPager != null && mIndicator != null) {
			if (checkedId == mRboXD.getId()) {
				mIndicator.setCurrentItem(SUBTAB_XD);
			} else if (checkedId == mRboEvaluate.getId()) {
				mIndicator.setCurrentItem(SUBTAB_EVALUATE);
			}
		}
	}

	@Override
	public boolean isShowToolBar() {
		return true;
	}

}
