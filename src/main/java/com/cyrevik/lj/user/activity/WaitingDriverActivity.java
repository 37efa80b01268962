/*
 * Shows the screen where a placed order waits for a driver: the user's position and nearby on-duty
 * drivers on a Baidu map, a 90-second countdown and a ripple animation. initViews sets things up
 * in order: the map and location client, a nearby-driver request drawn by addInfosOverlay, the
 * cancel button, the timer, the order id from the intent, and event-bus registration. The
 * countdown, the back key and the toolbar button all open showHintDialog, whose confirm button
 * cancels the order and finishes. A bus event also finishes the screen, and onDestroy stops
 * location updates and unregisters.
 */
package com.cyrevik.lj.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.DataCallback;
import com.cyrevik.lj.user.callback.OnEventPushMsgCallback;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.cyrevik.lj.user.request.map.LJMapHttpApi;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.cyrevik.lj.user.widget.ripple.RippleBackground;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.manager.UserManager;
import com.lg.common.push.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class WaitingDriverActivity extends LJBaseActivity implements
		BDLocationListener, DataCallback {

	/**
	 * Values for the "from" intent extra, which initViews reads with -1 as its default.
	 */
	public static final int FROM_MAKE_QUICK_ORDER = 0;
	public static final int FROM_MAKE_RESERVE_ORDER = 1;
	public static final int FROM_MAKE_MULTY_ORDER = 2;
	public static final int FROM_MAKE_INCITY_ORDER = 3;
	public static final int FROM_MAKE_OUTCITY_ORDER = 4;

	@InjectView(R.id.bmapView)
	public MapView mapView;

	private BaiduMap bmap;
	private LocationClient locationClient;
	/**
	 * Cleared on the first location fix, so the map is recentred once; later fixes only move the
	 * position marker.
	 */
	private boolean isFirstLoc = true;
	private LocationClientOption options;
	private RippleBackground mRippleBackground;
	@InjectView(R.id.img_timer)
	public TextView img_timer;
	@InjectView(R.id.radar_view)
	public ImageView radar_view;
	@InjectView(R.id.imgResist)
	public ImageView mImgResist;

	private int orderId;
	private int from;
	private ScheduledExecutorService service;

	/**
	 * Each call starts a new 90 s countdown that ticks once a second. isStart is false when the
	 * user declines the timeout dialog, so the count restarts without restarting the ripple.
	 */
	private void beginTimer(boolean isStart) {
		if (isStart) {
			mRippleBackground.startRippleAnimation();
		}
		CountDownTimer mCountDownTimer = new CountDownTimer(90000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, e.g. 89,500 ms left shows as "89s".
				img_timer.setText((millisUntilFinished / 1000) + "s");
				img_timer.setClickable(false);
			}

			@Override
			public void onFinish() {

				img_timer.setText("0s");
				img_timer.setClickable(true);

				// The dialog opened here has isAuto set to true, so declining it restarts the
				// countdown.
				onTimeOut();
			}
		};
		mCountDownTimer.start();
	}

	private void onTimeOut() {
		// No dialog is shown for a countdown that ends while the activity is already closing.
		if (!this.isFinishing()) {
			showHintDialog(true);
		}
	}

	@Override
	public String getHeaderTitle() {

		return getResources().getString(R.string.title_order_make_now);
	}

	@Override
	protected void initViews() {

		bmap = mapView.getMap();
		bmap.setMyLocationEnabled(true);
		mapView.setClickable(false);
		mRippleBackground = (RippleBackground) findViewById(R.id.RippleBackground);
		mImgResist.setOnClickListener(this);
		mapView.showZoomControls(false);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);

		options = new LocationClientOption();

		options.setOpenGps(true);
		// Asks for bd09ll coordinates and a fix every 2 seconds; onReceiveLocation handles each
		// fix.
		options.setCoorType("bd09ll");
		options.setScanSpan(2 * 1000);
		locationClient.setLocOption(options);
		locationClient.start();
		// Zooms in three levels; the first fix then centres the map.
		bmap.animateMapStatus(MapStatusUpdateFactory.zoomBy(3));

		// Drivers are requested here once, and the callback draws them through addInfosOverlay.
		requestNearDriver();
		getToolBar().setRightBtn(
				-1,
				getResources().getString(R.string.title_order_cancel),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showHintDialog(false);
					}
				});
		beginTimer(true);

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};

		// The order screens pass the id as a String; the cancel request sends -1 when none was passed.
		String id = getIntent().getStringExtra("orderId");
		// A string that is not a number throws NumberFormatException here.
		orderId = id == null ? -1 : Integer.parseInt(id);
		from = getIntent().getIntExtra("from", -1);

		// Registering lets onEventMainThread receive bus events; onDestroy unregisters.
		ManagedEventBus.getInstance().register(this);
	}

	/**
	 * Queries drivers around the position LocationManager holds, not the fixes this screen
	 * receives. If no user is logged in, -1 is sent as the user id. On success the list replaces
	 * every map overlay; on failure the returned object is shown as a toast.
	 */
	public synchronized void requestNearDriver() {

		UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
		LocationManager localMgr = LocationManager
				.getInstance(getApplicationContext());

		LJMapHttpApi.reqNearDriversForMap(getApplicationContext(), "distance",
				"null", userInfo == null ? -1L : userInfo.getuId(),
				localMgr.getLttd(), localMgr.getLgtd(),
				new CommonResultCallback() {

					@Override
					public void onSuccess(Object obj) {

						// Unchecked cast: the callback must deliver an ArrayList of
						// DriverItemBase, or a ClassCastException follows.
						ArrayList<DriverItemBase> drivers = (ArrayList<DriverItemBase>) obj;
						addInfosOverlay(drivers);
					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(Object obj) {

						showToast((String) obj);
					}
				});

	}

	/**
	 * Keeps the last icon built for each driver id; a duplicate id keeps the later icon.
	 */
	private Map<Long, BitmapDescriptor> driversOverlay = new HashMap<Long, BitmapDescriptor>();

	/**
	 * Draws one marker per driver whose duty status is 1, using a snapshot of an inflated view
	 * with name, rating and photo. Nothing happens while bmap is null, i.e. before initViews or
	 * after onDestroy.
	 */
	public void addInfosOverlay(List<DriverItemBase> drivers) {

		if (bmap != null) {
			// Clearing first keeps repeated calls from stacking old markers.
			bmap.clear();
			for (DriverItemBase info : drivers) {
				View view = null;
				if (info.getDutyStatus() == 1) {
					view = getLayoutInflater().inflate(
							R.layout.baidu_component_driver, null);
				}
				// only on-duty drivers get a marker
				if (view == null) {
					continue;
				}
				TextView nameView = (TextView) view.findViewById(R.id.nameView);
				RatingBar ratingBar = (RatingBar) view
						.findViewById(R.id.ratingBar);
				ImageView headview = (ImageView) view
						.findViewById(R.id.headview);
				LatLng point = new LatLng(info.getLatitude(),
						info.getLongitude());

				nameView.setText(info.getName());
				ratingBar.setProgress(info.getScore());

				// Appended to the photo URL, e.g. a 90 px x90 dimension gives "@90w_90h".
				String IMG_SIZE = "@"
						+ getResources().getDimensionPixelSize(R.dimen.x90)
						+ "w_"
						+ getResources().getDimensionPixelSize(R.dimen.x90)
						+ "h";
				// The marker takes a picture of the view, so it takes it again once the photo is in.
				final View icon = view;
				// The one-element array lets the listener see the marker assigned after
				// displayImage returns. If the photo completes before then, shown[0] is still null
				// and the first snapshot is kept.
				final Marker[] shown = new Marker[1];
				ImageLoader.getInstance().displayImage(
						info.getPhoto() + IMG_SIZE, headview,
						LgUserApplication.options, new SimpleImageLoadingListener() {

							@Override
							public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {

								if (shown[0] != null) {
									shown[0].setIcon(BitmapDescriptorFactory.fromView(icon));
								}
							}
						});

				// This snapshot is taken before the photo may have loaded.
				BitmapDescriptor mIconMaker = BitmapDescriptorFactory
						.fromView(view);

				driversOverlay.put(info.getDriverId(), mIconMaker);
				OverlayOptions option = new MarkerOptions().position(point)
						.icon(mIconMaker).zIndex(9).draggable(true);
				shown[0] = (Marker) bmap.addOverlay(option);


			}
		}
	}

	/**
	 * Confirm stops the ripple, sends the cancel request and finishes without waiting for the
	 * reply. Decline only closes the dialog, and restarts the countdown when the dialog came from
	 * a timeout.
	 */
	private void showHintDialog(final boolean isAuto) {
		final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
		hintDialog.show();
		hintDialog.setDialogHint("确认取消当前订单");
		hintDialog.setLeftText("确认");
		hintDialog.setRightText("取消");
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mRippleBackground.stopRippleAnimation();
				hintDialog.dismiss();
				requestCannelOrder();
				finish();
			}
		});
		hintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hintDialog.dismiss();
				if (isAuto) {
					beginTimer(false);
				}
			}
		});
	}

	private int customerId;



	/**
	 * Cancels with the intent's order id, -1 if none was passed, plus a fixed reason and the
	 * logged-in user's id. The server message or a failure text is toasted, and onFinish stops the
	 * global loading indicator.
	 */
	private void requestCannelOrder() {

		long customerId = UserManager.getInstance().getUserId();
		LJOrderHttpApi.cancelUserOrder(this, orderId, "用户点击确认取消", 1,
				customerId, new CommonResultCallback() {

					@Override
					public void onSuccess(Object obj) {

						BooleanResult br = (BooleanResult) obj;
						showToast(br.getMessage());
					}

					@Override
					public void onFinish() {

						stopGlobalLoading();
					}

					@Override
					public void onFailure(Object obj) {

						showToast("撤销订单失败");
					}
				});
	}

	@Override
	protected int getContainerView() {

		return R.layout.activity_wait_driver;
	}

	@Override
	protected void onResume() {

		super.onResume();
		mapView.onResume();
		// onPause turns the location layer off, so it is turned back on here; the client is
		// started only if it is not running.
		bmap.setMyLocationEnabled(true);
		if (!locationClient.isStarted()) {
			locationClient.start();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press opens the dialog, not key repeats; returning true keeps back from
		// closing the screen unconfirmed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showHintDialog(false);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		if (bmap != null) {
			bmap.setMyLocationEnabled(false);
		}
		if (mRippleBackground != null) {
			mRippleBackground.startRippleAnimation();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		locationClient.stop();
		mapView.onDestroy();
		// onReceiveLocation checks mapView, so nulling it here makes later fixes return early.
		mapView = null;
		bmap = null;
		ManagedEventBus.getInstance().unregister(this);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		if (location == null || mapView == null) {
			return;
		}
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		bmap.setMyLocationData(locData);
		if (isFirstLoc) {
			isFirstLoc = false;
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			bmap.animateMapStatus(u);
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	/**
	 * Any OnEventPushMsgCallback on the bus closes the screen; the event's contents are not read.
	 */
	public void onEventMainThread(OnEventPushMsgCallback cb) {
		finish();
	}

	/**
	 * Reads a push broadcast through PushManager as JSON. When its action equals ORDERED, the
	 * alert split on commas goes to the callback. Bad JSON, missing keys or a null callback throw,
	 * and the exception is only printed.
	 */
	public static class IsOrderedReceiver extends BroadcastReceiver {

		private CallBack cb;

		public IsOrderedReceiver(CallBack cb) {

			this.cb = cb;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			Log.i("msg", "WaitingDriverActivity收到广播了。。");

			try {
				String res = PushManager.getInstance()
						.obtainData(context, intent);
				JSONObject json = new JSONObject(res);
				String alert = json.getString("alert");
				String action = json.getString("action");
				// E.g. the alert "a,b,c" arrives as three elements, and an alert without commas as
				// one.
				String[] splits = alert.split(",");
				if (action.equals(ORDERED)) {
					cb.response(splits);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * The action a push must carry for IsOrderedReceiver to call its callback.
	 */
	private static final String ORDERED = "com.cyrevik.lg.user.ORDERED";

	/**
	 * Receives the alert text split on commas.
	 */
	public interface CallBack {

		public void response(String[] args);
	}


	private Handler handler;
	private Animation anim;

}
