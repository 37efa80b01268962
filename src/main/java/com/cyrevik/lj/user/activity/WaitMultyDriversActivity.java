/*
 * Shows a waiting screen for up to five orders placed together: a Baidu map that follows the
 * device, a spinning radar with a 90-second countdown, and a ViewPager of five pages switched by
 * five bottom tabs. Order ids come from the comma-separated "ids" intent extra and fill five fixed
 * SingleOrderBase slots, so slot i, page i and tab i always refer to the same order. A dynamically
 * registered receiver parses pushed JSON and marks the slot whose id matches the first alert field
 * as accepted. Tab clicks, swipes and onResume restyle the tabs, then show either the waiting
 * layout or the order's progress page driven by RunMultyOrder.
 */
package com.cyrevik.lj.user.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.SingleOrderBase;
import com.cyrevik.lj.user.utils.RunMultyOrder;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class WaitMultyDriversActivity extends FragmentActivity implements  BDLocationListener,View.OnClickListener, ViewPager.OnPageChangeListener{
	 
	/** 底部五个R.id.tab_item跳转的adapter */
	private ViewPager pager;
	/**底部跳转的五个view*/
	private RelativeLayout tab_item_one,tab_item_two,tab_item_three,tab_item_fore,tab_item_five;
    /**底部跳转的五个TextView*/
	private TextView tv_text_one,tv_text_two,tv_text_three,tv_text_fore,tv_text_five,
	/**底部跳转的五个圈圈TextView*/
	tv_circle_one,tv_circle_two,tv_circle_three,tv_circle_fore,tv_circle_five;
	/** 地图由四部分组成   1.MapView 2.BaiduMap 3.LocationData数据类，在给地图传操作之前需要将操作灌入该数据类
     * 中 4.LatLng就是经纬度
     * */
	private MapView mapView;
	/** 百度地图 */
	private BaiduMap bmap;
	/** 打车中的小图标 */
	private ImageView radar_view;
	/** 返回键 */
	private ImageButton btn_back;
	/** 打车的倒计时 */
	private TextView img_timer;
	/**定位服务类*/
	private LocationClient locationClient;
	/**定位的设置配置*/
	private LocationClientOption options;
	private Handler handler;
	/** 是否首次定位 */
	private boolean isFirstLoc = true;
	/** 获取布局填充器 */
	private LayoutInflater inflate;
	/** 广播接收者，用于隐式意图传递数据 */
    private IsOrderedReceiver receiver;
    /** 过渡填充模板 */ 
    private LinearLayout fragment_frag;
    /** 等待司机 */
    private LinearLayout layout_waiting;
	/** intent中传来的订单编号 */
	private int orderId;
	private ScheduledExecutorService service;
	
	/**
	 * Number of tabs, pages and order slots; every loop over orderIdList, pageList and tabStyle
	 * runs to this bound, so each list must hold at least five entries.
	 */
	private static final int PAGE_COUNT = 5;   
	private ArrayList<View> pageList = new ArrayList<View>();   
	private int customerId;
	/**
	 * Action the receiver is registered for; only broadcasts carrying exactly this action reach
	 * IsOrderedReceiver.
	 */
	private static final String ORDERED ="com.cyrevik.lg.user.ORDERED";
	/**
	 * One flag per tab, true for the selected tab; setTabStyleOne reads only indices 0 to 4.
	 */
	private ArrayList<Boolean> tabStyle = new ArrayList<Boolean>();
	/**
	 * Five order slots in tab order, filled from the five fields below by getOrderIds.
	 */
	private ArrayList<SingleOrderBase> orderIdList = new ArrayList<SingleOrderBase>();
	/**
	 * A slot that gets no id from the intent keeps SingleOrderBase's default orderId; callers
	 * check for both null and empty before treating a slot as a real order.
	 */
	private SingleOrderBase idOne = new SingleOrderBase();
	private SingleOrderBase idTwo = new SingleOrderBase();
	private SingleOrderBase idThree = new SingleOrderBase();
	private SingleOrderBase idFore = new SingleOrderBase();
	private SingleOrderBase idFive = new SingleOrderBase();
	
	/**
	 * Index of the tab last chosen through onClick or onResume; the receiver compares against it
	 * to decide whether an acceptance needs an immediate redraw.
	 */
	private int tabIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lg_lj_activity_wait_multydrivers);
		inflate = LayoutInflater.from(this);
		// Order matters: initPage reads orderIdList filled here, and initViews hands pageList to
		// the adapter, so both must already be built.
		getOrderIds();
		initPage();
		initTab();
		initViews();
	}
	/**
	 * 初始化View
	 */
	protected void initViews() {
		layout_waiting = (LinearLayout)findViewById(R.id.layout_waiting);
		mapView = (MapView)findViewById(R.id.bmapView);
		btn_back = (ImageButton)findViewById(R.id.btn_back);
		img_timer = (TextView)findViewById(R.id.img_timer);
		radar_view = (ImageView)findViewById(R.id.radar_view);
		fragment_frag = (LinearLayout)findViewById(R.id.fragment_frag);
		pager = (ViewPager)findViewById(R.id.viewpager);
		// The adapter serves the prebuilt pageList views, and swipes are reported to this
		// activity's onPageSelected.
		pager.setAdapter(new MyPageAdapter());
		pager.setOnPageChangeListener(this);
		bmap = mapView.getMap();
		bmap.setMyLocationEnabled(true);
		// The client is set to use GPS, return bd09ll coordinates (the coordinate type the Baidu
		// map expects) and report every 2000 ms, so onReceiveLocation fires about every two
		// seconds until onDestroy stops it.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		options = new LocationClientOption();
		options.setOpenGps(true);
		options.setCoorType("bd09ll");
		options.setScanSpan(2000);
		locationClient.setLocOption(options);

		locationClient.start();
		// 隐藏返回按钮，等待完成之前不能跳转
		btn_back.setVisibility(View.INVISIBLE);
		// 开始倒计时
		beginTimer();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

			}
		};

		// 获取intent中传来的订单id
		orderId = Integer.parseInt(getIntent().getStringExtra("orderId"));

		// 注册广播，等待订单成功
        receiver = new IsOrderedReceiver(new CallBack(){
        	// Holds the last split alert received; only read within response.
        	String[] infos;
			@Override
			public void response(String[] info) {
				infos = info;
				// alert.split always yields at least one element, so get(0) succeeds; for alert
				// "1024,ok" the pushed id is "1024".
				String pushedOrderId = getArrylist(infos).get(0);
				// 将订单状态加载到列表中
				for(int i=0;i<orderIdList.size();i++){
					// Empty slots are skipped; the match is an exact string comparison, so "0102"
					// would not match "102".
					if(orderIdList.get(i).getOrderId()!=null&&!orderIdList.get(i).getOrderId().equals("")){
						if(orderIdList.get(i).getOrderId().equals(pushedOrderId))
						{
							orderIdList.get(i).setIsAccepted(true);
							// 当前显示的订单被接单，立即显示其进度
							if(i==tabIndex){
								changeTab();
							}
						}
					}
				}
			}
			// 将数组转换成list 
			private ArrayList<String> getArrylist(String[] infos) {
				// Copies the array while dropping null entries, so indices shift if any element is
				// null.
				ArrayList<String> list = new ArrayList<String>();
				for(int i=0;i<infos.length;i++){
					if(infos[i]!=null){
						list.add(infos[i]);
					}
				}
				return list;
			}
   });
        //动态注册广播
        IntentFilter filter = new IntentFilter(ORDERED);
        // Paired with unregisterReceiver in onDestroy; the callback can only touch views while the
        // activity exists.
        registerReceiver(receiver, filter);
}
	public String getHeaderTitle(){
		// Reads the title text from string resources.
		return getResources().getString(R.string.title_order_make_now);
	}
	// 接收intent中传来的订单id
	private void getOrderIds() {
		orderIdList.add(idOne);
		orderIdList.add(idTwo);
		orderIdList.add(idThree);
		orderIdList.add(idFore);
		orderIdList.add(idFive);
		
      // The "ids" extra must be present; split drops trailing empty strings, so "12,15," fills
      // slots 0 and 1 and leaves 2 to 4 empty, while more than five ids would make get(i) throw
      // IndexOutOfBoundsException.
      String[] ids = getIntent().getStringExtra("ids").split(",");
      for(int i=0;i<ids.length;i++){
    	  orderIdList.get(i).setOrderId(ids[i]);
      }
	}
    /**
     * 初始化底部五个tab
     */
	private void initTab() {
		tab_item_one = (RelativeLayout)findViewById(R.id.tab_item_one);
		tab_item_one.setOnClickListener(this);
		tv_text_one = (TextView)findViewById(R.id.tv_text_one);
		tv_circle_one = (TextView)findViewById(R.id.tv_circle_one);
		tab_item_two = (RelativeLayout)findViewById(R.id.tab_item_two);
		tab_item_two.setOnClickListener(this);
		tv_text_two = (TextView)findViewById(R.id.tv_text_two);
		tv_circle_two = (TextView)findViewById(R.id.tv_circle_two);
		tab_item_three = (RelativeLayout)findViewById(R.id.tab_item_three);
		tab_item_three.setOnClickListener(this);
		tv_text_three = (TextView)findViewById(R.id.tv_text_three);
		tv_circle_three = (TextView)findViewById(R.id.tv_circle_three);
		tab_item_fore = (RelativeLayout)findViewById(R.id.tab_item_fore);
		tab_item_fore.setOnClickListener(this);
		tv_text_fore = (TextView)findViewById(R.id.tv_text_fore);
		tv_circle_fore = (TextView)findViewById(R.id.tv_circle_fore);
		tab_item_five = (RelativeLayout)findViewById(R.id.tab_item_five);
		tab_item_five.setOnClickListener(this);
		tv_text_five = (TextView)findViewById(R.id.tv_text_five);
		tv_circle_five = (TextView)findViewById(R.id.tv_circle_five);
		
		// These five defaults are appended after whatever is already in the list; when changeTab
		// or onPageSelected has just refilled it, their flags sit at indices 0 to 4 and win, and
		// these extras go unread until the next clear.
		tabStyle.add(true);
		tabStyle.add(false);
		tabStyle.add(false);
		tabStyle.add(false);
		tabStyle.add(false);
		setTabStyleOne(tabStyle);
	}
    /**
     * tab布局刷新
     */
	@SuppressLint("NewApi") 
	private void setTabStyleOne(ArrayList<Boolean> styles) {
		// A selected tab gets a blue background with white text and a white-bordered circle; an
		// unselected one gets the inverse, white background with blue text and a blue-filled
		// circle.
		if(styles.get(0)){
			tab_item_one.setBackgroundColor(getResources().getColor(R.color.blue));
			tv_text_one.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_one.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_one.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white));
		}else{
			tab_item_one.setBackgroundColor(getResources().getColor(R.color.my_white));
			tv_text_one.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_one.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_one.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white_bule_solid));
		}
		if(styles.get(1)){
			tab_item_two.setBackgroundColor(getResources().getColor(R.color.blue));
			tv_text_two.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_two.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_two.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white));
		}else{
			tab_item_two.setBackgroundColor(getResources().getColor(R.color.my_white));
			tv_text_two.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_two.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_two.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white_bule_solid));
		}
		if(styles.get(2)){
			tab_item_three.setBackgroundColor(getResources().getColor(R.color.blue));
			tv_text_three.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_three.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_three.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white));
		}else{
			tab_item_three.setBackgroundColor(getResources().getColor(R.color.my_white));
			tv_text_three.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_three.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_three.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white_bule_solid));
		}
		if(styles.get(3)){
			tab_item_fore.setBackgroundColor(getResources().getColor(R.color.blue));
			tv_text_fore.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_fore.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_fore.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white));
		}else{
			tab_item_fore.setBackgroundColor(getResources().getColor(R.color.my_white));
			tv_text_fore.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_fore.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_fore.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white_bule_solid));
		}
		if(styles.get(4)){
			tab_item_five.setBackgroundColor(getResources().getColor(R.color.blue));
			tv_text_five.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_five.setTextColor(getResources().getColor(R.color.my_white));
			tv_circle_five.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white));
		}else{
			tab_item_five.setBackgroundColor(getResources().getColor(R.color.my_white));
			tv_text_five.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_five.setTextColor(getResources().getColor(R.color.blue));
			tv_circle_five.setBackground(getResources().getDrawable(R.drawable.textview_circle_border_white_bule_solid));
		}
	}
    
    // 初始化pageList
	private void initPage() {
		View view;
		// Real slots get the progress page layout, empty ones a placeholder; views are inflated
		// without a parent so the adapter can attach them to the pager later.
		for(int i=0;i<PAGE_COUNT;i++){
			if(orderIdList.get(i).getOrderId()!=null&&!orderIdList.get(i).getOrderId().equals("")){
				view = inflate.inflate(R.layout.lg_lj_fragment_wait_multyorder_pageitem, null);
			}else{
				view = inflate.inflate(R.layout.lg_lj_fragment_null_order, null);
			}
			pageList.add(view);
		}
	}  
	
	/**
	 * 开始倒计时
	 */

	private void beginTimer() {
		// 加载动画
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		// A linear interpolator keeps the rotation speed constant, with no easing at each loop
		// boundary.
		LinearInterpolator lir = new LinearInterpolator();
		anim.setInterpolator(lir);
		radar_view.startAnimation(anim);

		// Runs 90 s with 1 s ticks; the label shows whole seconds by integer division, e.g. 45300
		// ms left gives "45s".
		CountDownTimer timer = new CountDownTimer(90000, 1000) {
			public void onTick(long millisUntilFinished) {
				img_timer.setText(millisUntilFinished / 1000 + "s");
				img_timer.setClickable(false);
				// Polls the shared order-status result on every tick; once it reports success the
				// timer is cancelled, so onFinish never runs and the label is reset to "90s".
				boolean isOrdered = DataDriver.checkOrderIsOrderedBase.isSuccess();
				if (isOrdered) {
					this.cancel();
					img_timer.setText("90s");
				}
			}

			public void onFinish() {
				// Reached only when the full 90 s pass without success; the label becomes
				// clickable.
				img_timer.setText("0s");
				img_timer.setClickable(true);
			
			}
		};
		timer.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// mapView is nulled in onDestroy, so fixes arriving after teardown are dropped here.
		if (location == null || mapView == null) {
			return;
		}
		// Accuracy is the fix radius in metres; this only moves the location marker, not the
		// camera.
		MyLocationData locDate = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)// 设置定位数据的精度信息，单位：米
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		bmap.setMyLocationData(locDate);// 设置定位数据
		// 设置初始位置,在定位成功接收到改变的位置后，移动到该位置
		if (isFirstLoc) {
			// The camera is centred only on the first fix; later fixes move just the marker, so
			// the user's own panning is not overridden.
			isFirstLoc = false;
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());// 得到经纬度
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(ll);

			bmap.animateMapStatus(mapStatusUpdate);// 移动地图到该位置

		}
	}

	
	private void changeTab(){
		// Rebuilds the flags from tabIndex before restyling.
		tabStyle.clear();
		for(int i=0;i<PAGE_COUNT;i++){
			if(tabIndex==i){
				tabStyle.add(true);
			}else{
				tabStyle.add(false);
			}
		}
		initTab();
		// An empty slot matches neither branch and leaves layout_waiting visibility as it was.
		if(orderIdList.get(tabIndex).getOrderId()!=null&&!orderIdList.get(tabIndex).getOrderId().equals("")){
			if(orderIdList.get(tabIndex).getIsAccepted()==false){
				pageList.get(tabIndex).setVisibility(View.GONE);
				layout_waiting.setVisibility(View.VISIBLE);
			}else{
				// A new RunMultyOrder is built on every call for the selected page; the stored
				// orderId must parse as an integer or this throws NumberFormatException.
				RunMultyOrder sp = new RunMultyOrder(Integer.parseInt(orderIdList.get(tabIndex).getOrderId()),WaitMultyDriversActivity.this,pageList.get(tabIndex));
				sp.goProccess(pageList.get(tabIndex));
				layout_waiting.setVisibility(View.GONE);
				pageList.get(tabIndex).setVisibility(View.VISIBLE);
			}
		}
	}
    // 回到第一个tab
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		bmap.setMyLocationEnabled(true);
		// Every resume returns to the first tab; setCurrentItem may also fire onPageSelected, and
		// changeTab then applies tab 0 again.
		pager.setCurrentItem(0);
		tabIndex=0;
		changeTab();
	}

	/**
	 *  暂停MapView并关闭定位图层
	 */

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Only the location layer is turned off while paused; the location client keeps running
		// until onDestroy.
		bmap.setMyLocationEnabled(false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates stop before the map is torn down, and the receiver registered in
		// initViews is released so no broadcast reaches a destroyed activity.
		locationClient.stop();
		unregisterReceiver(receiver);
		// 地图销毁
		mapView.onDestroy();
		// Nulling the map references makes the guard in onReceiveLocation drop late callbacks.
		mapView = null;
		bmap = null;
	}

	/**
	 * tabView跳转页面 当前跳转的就改变颜色，其他的颜色全部为白色。
	 */
	@Override
	public void onClick(View v) {
		// setCurrentItem can trigger onPageSelected with the same position; changeTab then repeats
		// the same styling and content switch using tabIndex.
		switch (v.getId()) {
		case R.id.tab_item_one:
			pager.setCurrentItem(0);
			tabIndex=0;
			break;
		case R.id.tab_item_two:
			pager.setCurrentItem(1);
			tabIndex=1;
			break;
		case R.id.tab_item_three:
			pager.setCurrentItem(2);
			tabIndex=2;
			break;
		case R.id.tab_item_fore:
			pager.setCurrentItem(3);
			tabIndex=3;
			break;
		case R.id.tab_item_five:
			pager.setCurrentItem(4);
			tabIndex=4;
			break;
		default:
			pager.setCurrentItem(0);
			tabIndex=0;
			break;
		}
		changeTab();
	}


	public class MyPageAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// Always five pages, one per slot, whether real or placeholder.
			return pageList.size();
		}


		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in pageList and is re-added on the next
			// instantiateItem.
			container.removeView(pageList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager)container).addView(pageList.get(position),0);

			// Pages are added at child index 0; the same view object is returned as the page key.
			return pageList.get(position);
		}

	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
			
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Does the same work as changeTab but keyed on the swiped-to position instead of tabIndex,
		// which this method leaves unchanged.
		tabStyle.clear();
		for(int i=0;i<PAGE_COUNT;i++){
			if(position==i){
				tabStyle.add(true);
			}else{
				tabStyle.add(false);
			}
		}
		initTab();
		if(orderIdList.get(position).getOrderId()!=null&&!orderIdList.get(position).getOrderId().equals("")){
			if(orderIdList.get(position).getIsAccepted()==false){
				pageList.get(position).setVisibility(View.GONE);
				layout_waiting.setVisibility(View.VISIBLE);
			}else{
				// Accepted slots start a fresh progress run on their page each time they are
				// swiped to.
				RunMultyOrder sp = new RunMultyOrder(Integer.parseInt(orderIdList.get(position).getOrderId()),WaitMultyDriversActivity.this,pageList.get(position));
				sp.goProccess(pageList.get(position));
				layout_waiting.setVisibility(View.GONE);
				pageList.get(position).setVisibility(View.VISIBLE);
			}
		}
	}
	//回调确认订单成功
	public interface CallBack{
		/**
		 * Receives the alert text split on commas; the activity's callback treats element 0 as an
		 * order id.
		 */
		void response(String[] info);
	}
	//广播，用于隐式意图传递数据
    public static class IsOrderedReceiver extends BroadcastReceiver{
    	/**
    	 * Set once in the constructor and called for each parsed broadcast.
    	 */
    	private CallBack cb;
    	public IsOrderedReceiver(CallBack cb){
    		this.cb=cb;
    	}
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("legang", "\u5e7f\u64ad\u63a5\u53d7\u5230\u6570\u636e\u4e86");
			try {
				// Expects an extras string holding JSON with "alert" and "action" keys; missing
				// extras, bad JSON or a missing key throw and are caught below, so such broadcasts
				// are ignored after a stack trace.
				JSONObject json = new JSONObject(intent.getExtras()
						.getString("com.avos.avoscloud.Data"));
				String alert = json.getString("alert");
				String action = json.getString("action");
				// For alert "1024,ok" this gives ["1024", "ok"].
				String[] infos = alert.split(",");
				if (action.equals(action)) {
					// A receiver registered through registerReceiver(receiver, filter) is called
					// on the main thread, so the callback may update views directly.
					cb.response(infos);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		
    }
}
