/*
 * Serves as the order home screen. Three entry buttons open the city, out-of-city and reservation
 * order screens. A quick-order button places an order at once from the current start address and
 * then opens the driver-waiting screen. Each of these first checks the login state and starts
 * login instead when the user is logged out. A banner of two local images scrolls automatically,
 * with a row of dots whose selected dot follows the page through mOldItem. Auto-scrolling starts
 * once the pager is built, stops in onPause and restarts in onResume.
 */
package com.cyrevik.lj.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.MakeInCityOrderActivity;
import com.cyrevik.lj.user.activity.MakeOrderNowLocateActivity;
import com.cyrevik.lj.user.activity.MakeOutCityOrderActivity;
import com.cyrevik.lj.user.activity.ReserveDriveInputMsgActivity;
import com.cyrevik.lj.user.activity.WaitingDriverActivity;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.adapter.WelcomePagerAdapter;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.widget.AutoScrollViewPager;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends LJBaseFragment{
	
	
	private LinearLayout mLayouBusinessDriving;
	private LinearLayout mLayouLongDriving;
	private LinearLayout mLayouSubscribeDriving;
	private TextView mImgImmediatelyOrder;
	/** 是否登陆 */
	private boolean mIsLogin = false;
	/** ViewPager */
	public AutoScrollViewPager mViewPager;
	/** 点LinearLayout */
	public LinearLayout mLinearLayoutPoint;
	/** 时间3秒 */
	public int AUTO_TIME = 3000;
	/** 上次选中的页 */
	private int mOldItem = 0;
	
	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_fragment_order;
	}

	@Override
	protected void initViews(View view) {
		getToolBar().removeLeftBtn();
		mLayouBusinessDriving = (LinearLayout) view.findViewById(R.id.layoutBusinessDriving);
		mLayouLongDriving = (LinearLayout) view.findViewById(R.id.layoutLongDriving);
		mLayouSubscribeDriving = (LinearLayout) view.findViewById(R.id.layoutSubscribeDriving);
		mImgImmediatelyOrder = (TextView) view.findViewById(R.id.imgImmediatelyOrder);
		mViewPager = (AutoScrollViewPager) view.findViewById(R.id.AutoViewPager);
		mLinearLayoutPoint = (LinearLayout) view.findViewById(R.id.LinLayoutPoint);
		
		mLayouBusinessDriving.setOnClickListener(mListener);
		mLayouLongDriving.setOnClickListener(mListener);
		mLayouSubscribeDriving.setOnClickListener(mListener);
		mImgImmediatelyOrder.setOnClickListener(mListener);
		// Two drawables give two banner pages and two dots.
		int[] BannerImg = new int[] {R.drawable.img_reportorder_banner_normal,R.drawable.img_reportorder_banner_normal_one};
		initViewPager(BannerImg, mLinearLayoutPoint);
	}
	
	private View.OnClickListener mListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			// The three order-type buttons share one pattern: when logged out they start login and
			// break without opening their screen.
			case R.id.layoutBusinessDriving:
				if (!LgUserApplication.getIsLogin()) {
					doLogin();
					break;
				}
				intent.setClass(getActivity(), MakeInCityOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.layoutLongDriving:
				if (!LgUserApplication.getIsLogin()) {
					doLogin();
					break;
				}
				intent.setClass(getActivity(), MakeOutCityOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.layoutSubscribeDriving:
				if (!LgUserApplication.getIsLogin()) {
					doLogin();
					break;
				}
				intent.setClass(getActivity(), ReserveDriveInputMsgActivity.class);
				startActivity(intent);
				break;
			// The quick-order button checks login inside toImmediatelyOrder rather than here.
			case R.id.imgImmediatelyOrder:
				toImmediatelyOrder();
				break;
			}
		}
	};
	
	/** 创建ViewPager */
	private void initViewPager(int BannerImg[],LinearLayout LinearLayoutPoint){
		List<View> mViewPageContents = new ArrayList<View>();
		// 获取像素比例
        int left = dip2Px(getActivity(), 10);
		for (int i = 0; i < BannerImg.length; i++) {
			/** 添加图片 */
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage("drawable://" + BannerImg[i], imageView);
			mViewPageContents.add(imageView);
			/** 添加点 */
			ImageView ImgPoint = new ImageView(getActivity());
			ImgPoint.setImageResource(R.drawable.ic_indicators_default);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot gets a 10 dp left padding, converted to pixels, which spaces the dots
            // apart.
            ImgPoint.setPadding(left, 0, 0, 0);
            ImgPoint.setLayoutParams(layoutParams);
            // Dots are added in page order, so each dot's child index equals its page position,
            // which onPageSelected relies on; this holds only while the layout starts empty.
            LinearLayoutPoint.addView(ImgPoint);
			// At build time mOldItem is 0, so the first dot starts as selected to match the first
			// page.
			if (i==mOldItem) {
	            ImgPoint.setImageResource(R.drawable.ic_indicators_now);
            }
		}
		mViewPager.setAdapter(new WelcomePagerAdapter(mViewPageContents));
		mViewPager.setOnPageChangeListener(pageChangeListener);
		// Scrolling starts as soon as the adapter and page listener are in place.
		startAutoViewPager();
		
	}
	
	 /** 将dp转换为px */
    public int dip2Px(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.33 gives
        // 13.8, cast to 13, while at density 1.36 it gives 14.1, cast to 14.
        return (int) (dpValue * scale + 0.5f);
    }
	
	/** ViewPager切换事件 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			((ImageView) mLinearLayoutPoint.getChildAt(mOldItem)).setImageResource(R.drawable.ic_indicators_default);
			((ImageView) mLinearLayoutPoint.getChildAt(position)).setImageResource(R.drawable.ic_indicators_now);
			// Stored only after both dots are updated, so the next selection clears this one;
			// moving from page 0 to page 1 resets dot 0, marks dot 1 and sets mOldItem to 1.
			mOldItem = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	private void toImmediatelyOrder(){
		if (!LgUserApplication.getIsLogin()) {
			doLogin();
		} else {
			LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
			String startPlace = null;
			// A start address held by the application takes priority; otherwise the located
			// address is used unless it is the text "null".
			if(null == LgUserApplication.userStartAddress){
				if(null != locationManager && !locationManager.getLocAddress().equals("null")){
					startPlace = locationManager.getLocAddress();
				}
			}else{
				startPlace = LgUserApplication.userStartAddress.getAddress();
			}
			// A null or empty start place means no address was found, so a toast is shown and no
			// order is sent.
			if(null != startPlace && !startPlace.equals("")){
				toWaitingActivity(locationManager,startPlace);
			}else{
				showToast("获取地址失败,请重试");
			}
			
		}
	}
	
	private void doLogin() {
		// Prefers the host activity's own login flow when it is an LJBaseActivity and falls back
		// to the shared LGCommon login otherwise.
		if(getActivity() instanceof LJBaseActivity){
			((LJBaseActivity)getActivity()).doLogin(null);
		}else{
			LGCommon.getInstance().doLogin(getActivity(), null);
		}
	}
	
	private void toMakeOrderNowLocateActivity(){
		Intent intent = new Intent();
		intent.setClass(getActivity(), MakeOrderNowLocateActivity.class);
		intent.putExtra("frag", MakeOrderNowLocateActivity.FROM_MAKE_QUICK_ORDER);
		startActivity(intent);
	}
	
	private void toWaitingActivity(LocationManager locationManager,String startPlace){
		//open waiting driver
		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		String customerName = userInfo.getNickName();
		String customerMobile =userInfo.getMobile();
		Long customerId = userInfo.getuId();
		double longitude;
		double latitude;
		// Coordinates come from the same source that supplied startPlace, so the address and
		// position sent together match.
		if(null == LgUserApplication.userStartAddress){
			longitude = locationManager.getLgtd();
			latitude = locationManager.getLttd();
		}else{
			longitude = LgUserApplication.userStartAddress.getLongitude();
			latitude = LgUserApplication.userStartAddress.getLatitude();
		}
		
		// The loading overlay shown here is hidden again in onFinish.
		showGlobalLoading();
		LJOrderHttpApi.makeSingleOrder(getActivity(),
				startPlace,
				customerName,
				AppConfig.ORDER_TYPE_NORMAL_QUICK,
				customerMobile,
				customerId,
				-1l,
				null,
				-1,
				null,
				longitude,
				latitude,
				new MakeSingleOrderCallBack() {
					
					@Override
					public void onSuccess(SingleOrderResultBase response) {
						// A reply can arrive with isResult false; only a true result leads to
						// WaitingDriverActivity with the returned order id.
						if(response.isResult()){
							Intent intent = new Intent();
							intent.putExtra("orderId", response.getData().getOrderId());
							intent.setClass(getActivity(), WaitingDriverActivity.class);
							startActivity(intent);
						}else{
							showToast("下单失败！请重新下单");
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
	

	 /** 开启自动滚动 */
    public void startAutoViewPager() {
        mViewPager.setInterval(AUTO_TIME);
        mViewPager.startAutoScroll();
    }

    /** 停止自动滚动 */
    public void stopAutoViewPager() {
        mViewPager.stopAutoScroll();
    }
	
    @Override
    public void onPause() {
    	super.onPause();
    	 // mViewPager is assigned only in initViews; the check skips the pager when it has not
    	 // been built yet.
    	 if (mViewPager != null) {
 			stopAutoViewPager();
 		}
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	if (mViewPager != null) {
 			startAutoViewPager();
 		}
    }
    
    @Override
    public String getHeaderTitle() {
    	// The header title comes from a string resource, so it follows the device language.
    	return getResources().getString(R.string.title_orders);
    }
	
}
