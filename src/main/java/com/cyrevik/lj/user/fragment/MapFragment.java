/*
 * Shows a map centred on the located position, marks nearby idle drivers on it and lets the user
 * pick a start address, browse drivers, plan a route or place a quick order. initViews sets up the
 * map, centres it through initMapData and fetches drivers with requestNearDriver, whose result
 * addInfosOverlay turns into clickable markers that open driver details. Location events from the
 * event bus re-run initMapData, and LocationManager supplies coordinates and address throughout. A
 * start address chosen in InputAddressActivity is kept both here and in
 * LgUserApplication.userStartAddress, which toWaitingActivity prefers over the located position
 * when ordering. onDestroy nulls the map so late callbacks skip it.
 */
package com.cyrevik.lj.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.DriverDetailsActivity;
import com.cyrevik.lj.user.activity.DriverListActivity;
import com.cyrevik.lj.user.activity.InputAddressActivity;
import com.cyrevik.lj.user.activity.RoutePlanActivity;
import com.cyrevik.lj.user.activity.WaitingDriverActivity;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.callback.OnBDLocationCallBack;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.map.LJMapHttpApi;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.lg.common.LGCommon;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.widget.ProgressWheel;
import com.lg.common.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main Map Fragment, use Baidu SDK
 */
public class MapFragment extends LJBaseFragment implements View.OnClickListener {

    /**
     * Set in initViews; onPause and onDestroy forward to it, and onDestroy nulls it.
     */
    private MapView mMapView;
    /**
     * Null before initViews and after onDestroy; onResume and addInfosOverlay check for that,
     * since a driver request can finish after the fragment is gone.
     */
    private BaiduMap mBaiduMap;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;

    public ImageView mImgMyLocation;

    public  ProgressWheel mProgressWheel;// 加载代驾车progress

    /**
     * Keyed by driver id; each addInfosOverlay pass puts the latest icon for a driver, replacing
     * any earlier one for the same id.
     */
    private Map<Long, BitmapDescriptor> driversOverlay = new HashMap<Long, BitmapDescriptor>();

    /**
     * Replaced wholesale by each successful driver request, not merged.
     */
    public ArrayList<DriverItemBase> mDrivers = new ArrayList<DriverItemBase>();

    /**
     * Stays null until the first location event arrives; initMapData then takes the accuracy
     * radius from it.
     */
    public BDLocation mBDLocation = null;

    public boolean isFristSettingAdd = false;

    private LinearLayout set_start;

    private TextView tv_start_addr;

    private TextView lin_go_order;

    /**
     * Set only by a FROM_MAPFLAGMENT result; while non-null, onResume shows its title instead of
     * the located address.
     */
    private AddressItemBase start_address;

    /**
     * initViews calls setOnClickListener on both injected fields, so injection must have happened
     * before it runs.
     */
    @InjectView(R.id.imgUserList)
    public ImageView imgUserList;
    @InjectView(R.id.imgPlan)
    public ImageView imgPlan;


    @Override
    protected int getContainerView() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initViews(View rootView) {

        // Paired with unregister in onDestroy; while registered, onEventMainThread receives
        // location events.
        ManagedEventBus.getInstance().register(this);

        set_start = (LinearLayout) rootView.findViewById(R.id.ll_map_address);
        set_start.setOnClickListener(this);
        tv_start_addr = (TextView) rootView.findViewById(R.id.tv_start_addr);
        mProgressWheel = (ProgressWheel) rootView
                .findViewById(R.id.progressWheel);
        mImgMyLocation = (ImageView) rootView
                .findViewById(R.id.imgMyLocation);
        lin_go_order = (TextView) rootView
                .findViewById(R.id.tv_order_now);
        lin_go_order.setOnClickListener(this);

        mImgMyLocation.setOnClickListener(this);

        // 地图初始化
        mMapView = (MapView) rootView.findViewById(R.id.bmapView);

        mMapView.showZoomControls(false);// 不显示缩放控件
        mBaiduMap = mMapView.getMap();

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //初始化地图并加载数据
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy(3));
        // Centres the map once with whatever position LocationManager already holds; a later
        // location event centres it again.
        initMapData(false);
        isFristSettingAdd = true;


        imgPlan.setOnClickListener(this);
        imgUserList.setOnClickListener(this);

        // 通过定位获取司机信息
        requestNearDriver();

    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // mProgressWheel is only set by initViews, so on an attach before that this does nothing.
        if (mProgressWheel != null ) {
            mProgressWheel.setVisibility(View.GONE);
        }

    }

    /**
     * Delivered on the main thread by the event bus; events with no location are ignored, so
     * mBDLocation keeps the last good fix.
     */
    public void onEventMainThread(OnBDLocationCallBack onBDLocationCallBack) {
        //de 捕获定位消息事件
        if (onBDLocationCallBack != null && onBDLocationCallBack.getBdLocation() != null) {
            com.lg.common.libary.log.Log.d("Common", "on event location call back");
            mBDLocation = onBDLocationCallBack.getBdLocation();
            // Re-centres the map on every delivered fix, so a map the user has panned jumps back
            // to the located position.
            initMapData(true);
        }

    }

    /**
     * Fills the address line, puts the located-position marker on the map and animates the camera
     * to it, all from LocationManager's stored coordinates.
     */
    public synchronized void initMapData(boolean isLoadData) {
        LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
        String address = locationManager.getLocAddress();
        // With an empty or null address the existing text is kept, and the failure text is written
        // only if the line is still blank.
        if (address != null && !address.equals("")) {

            tv_start_addr.setText(address);
        } else {
            if (tv_start_addr.getText().toString().length() == 0) {
                tv_start_addr.setText("获取位置信息失败");
            }
        }

        // Accuracy is the fix's radius once a location event has arrived, otherwise the fixed
        // fallback of 10.
        MyLocationData locData = new MyLocationData.Builder()
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .accuracy(mBDLocation == null ? 10 : mBDLocation.getRadius())
                .direction(100)
                .latitude(locationManager.getLttd())
                .longitude(locationManager.getLgtd()).build();
        mBaiduMap.setMyLocationData(locData);

        // 移动位置到当前位置
        LatLng ll = new LatLng(locationManager.getLttd(),
                locationManager.getLgtd());

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);

        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_location);
        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
        // Rebuilt on every call with the same icon and COMPASS mode, so repeated calls leave the
        // configuration unchanged.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));

    }

    /**
     * Asks the server for drivers near the coordinates LocationManager holds and hands the list to
     * addInfosOverlay.
     */
    public synchronized void requestNearDriver() {
        UserInfoResult.UserInfo userInfo = UserManager.getInstance()
                .getUserInfo();
        mProgressWheel.setVisibility(View.VISIBLE);
        // 通过定位获取司机信息
        String distance = "distance";
        String order = "null";
        LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
        // A user id of -1 is sent when no user info is stored.
        LJMapHttpApi.reqNearDriversForMap(getApplicationContext(), distance, order,
                (userInfo == null ? -1L : userInfo.getuId()), locationManager.getLttd(),
                locationManager.getLgtd(), new CommonResultCallback() {

                    @Override
                    public void onSuccess(Object response) {

                        // The response is cast to a driver list, so onSuccess relies on the
                        // request layer passing that type.
                        mDrivers = (ArrayList<DriverItemBase>) response;
                        // add infos overlay
                        addInfosOverlay(mDrivers);

                    }

                    @Override
                    public void onFailure(Object response) {
                        // The failure payload is shown as a toast, so it is cast to a String.
                        showToast((String) response);
                    }

                    @Override
                    public void onFinish() {
                        mProgressWheel.setVisibility(View.GONE);
                    }
                });

    }

    public void onReceivePoi(BDLocation poiLocation) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // mMapView is null before initViews and after onDestroy, hence the check.
        if (mMapView != null) {
            mMapView.onResume();
        }
        if(mBaiduMap != null){
            mBaiduMap.setMyLocationEnabled(true);
            // Registered here as well as per marker, so marker taps work even before any drivers
            // have loaded.
            mBaiduMap.setOnMarkerClickListener(mOnMarkerClickListener);
        }

        // The null check accepts an empty address, so an empty string is shown as-is, unlike
        // initMapData, which keeps the earlier text.
        if (start_address == null) {
            LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
            String address = locationManager.getLocAddress();
            if (address != null) {
                tv_start_addr.setText(address);
            } else {
                tv_start_addr.setText("获取位置信息失败");
            }
        } else {
            tv_start_addr.setText(start_address.getTitle());
        }

    }

    /***
     * place an order and open the waiting page
     */
    private void toWaitingActivity() {


        // 获得乘客真实信息
        LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
        String startPlace;
        // A start address picked on the address screen wins over the located one; both branches
        // below take place and coordinates from the same source so they stay consistent.
        if (LgUserApplication.userStartAddress == null) {
            startPlace = locationManager.getLocAddress();
        } else {
            startPlace = LgUserApplication.userStartAddress.getAddress();
        }
        UserInfoResult.UserInfo userInfo = UserManager.getInstance()
                .getUserInfo();
        // Reads user info without a null check; onClick reaches here only when LgUserApplication
        // reports a login.
        String customerName = userInfo.getNickName();
        String customerMobile = userInfo.getMobile();
        Long customerId = userInfo.getuId();

        double longitude, latitude;
        if (LgUserApplication.userStartAddress == null) {
            longitude = locationManager.getLgtd();
            latitude = locationManager.getLttd();
        } else {
            longitude = LgUserApplication.userStartAddress.getLongitude();
            latitude = LgUserApplication.userStartAddress.getLatitude();
        }
        // Paired with stopGlobalLoading in onFinish, which runs whatever the outcome.
        showGlobalLoading();

        LJOrderHttpApi.makeSingleOrder(getActivity(), startPlace,
                customerName, AppConfig.ORDER_TYPE_NORMAL_QUICK, customerMobile, customerId, -1L,
                null, -1, null, longitude,
                latitude, new MakeSingleOrderCallBack() {

                    @Override
                    public void onSuccess(SingleOrderResultBase response) {

                        // The call can succeed at the HTTP level but still be refused; isResult
                        // tells the two apart and the refusal message is shown instead.
                        if (response.isResult()) {
                            Intent intent = new Intent();

                            // 订单号通过Intent传递
                            intent.putExtra("orderId", response.getData()
                                    .getOrderId());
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
    public void onClick(View v) {

        // Read once per click; the order, driver list and route plan buttons require a login, the
        // address picker gets the flag as an extra, and the locate button ignores it.
        boolean isLogin = LgUserApplication.getIsLogin();

        // Only the address and route plan cases use this intent; the others build their own or
        // none.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Request code and tag FROM_MAPFLAGMENT pair with that case in onActivityResult, which
            // also requires that result code.
            case R.id.ll_map_address:
                intent.setClass(getActivity(), InputAddressActivity.class);
                intent.putExtra("isLogin", isLogin);
                intent.putExtra("tag", InputAddressActivity.FROM_MAPFLAGMENT);

                // Starting for a result lets onActivityResult store the chosen address.
                startActivityForResult(intent, InputAddressActivity.FROM_MAPFLAGMENT);


                break;
            case R.id.tv_order_now:
                if (isLogin) {
                    toWaitingActivity();
                } else {
                    doLogin();
                }
                break;

            case R.id.imgMyLocation:

                // 当前位置定位: the located position LocationManager keeps, as initMapData centres on
                LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
                LatLng ll = new LatLng(locationManager.getLttd(),
                        locationManager.getLgtd());

                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                // Only moves the camera; unlike initMapData it does not refresh the location
                // marker or the address line.
                mBaiduMap.animateMapStatus(u);
                break;

            case R.id.imgUserList:

                if (isLogin) {
                    startActivity(new Intent(getActivity(), DriverListActivity.class));
                } else {

                    doLogin();
                }
                break;

            case R.id.imgPlan:

                if (isLogin) {
                    intent.setClass(getActivity(), RoutePlanActivity.class);
                    // onActivityResult has no case for 113, so a result from this screen reaches
                    // the default branch.
                    startActivityForResult(intent, 113);
                } else {

                    doLogin();
                }

                break;
            default:
                break;
        }

    }

    private void doLogin() {
        // A host activity of type LJBaseActivity handles login itself; any other host goes through
        // LGCommon.
        if (getActivity() instanceof LJBaseActivity)
            ((LJBaseActivity) getActivity()).doLogin(null);
        else
            LGCommon.getInstance().doLogin(getActivity(), null);
    }

    //de 标记点击事件
    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        // The extras bundle is the one addInfosOverlay attached, holding the driver under "info",
        // so DriverDetailsActivity receives that driver.
        @Override
        public boolean onMarkerClick(Marker marker) {
            Log.d("test","点击生效");
            Bundle bundle = marker.getExtraInfo();
            Intent intent = new Intent(getActivity(), DriverDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Returning true marks the tap as handled by this listener.
            return true;
        }
    };

    /**
     * add infos overlays
     *
     * @param drivers contains geolocation info
     */
    public void addInfosOverlay(List<DriverItemBase> drivers) {
        if(mBaiduMap != null){
        // Clearing first stops markers from an earlier request staying on the map.
        mBaiduMap.clear();

        for (DriverItemBase driver : drivers) {
            //de 空闲状态的司机显示
            View customView = null;
            int dutyStatus = driver.getDutyStatus();
            // Any other status leaves customView null, and the check below skips that driver
            // without a marker.
            if (dutyStatus == 1) {
                customView = getActivity().getLayoutInflater().inflate(R.layout.baidu_component_driver, null);
            }
            if (customView == null) {
                continue;
            }
            TextView tvCustom = (TextView) customView.findViewById(R.id.nameView);
            RatingBar ratingBar = (RatingBar) customView.findViewById(R.id.ratingBar);
            ImageView headview = (ImageView) customView.findViewById(R.id.headview);
            // 司机定位信息
            LatLng latLng = new LatLng(driver.getLatitude(), driver.getLongitude());

            BitmapDescriptor descriptor = driversOverlay.get(driver.getDriverId());

            tvCustom.setText(driver.getName());
            ratingBar.setProgress(driver.getScore());
            // Size suffix for the photo URL; for example, a dimension of 90 px gives "@90w_90h",
            // asking for a square image of that size.
            String IMG_SIZE = "@"+getResources().getDimensionPixelSize(R.dimen.x90)+"w_"+getResources().getDimensionPixelSize(R.dimen.x90)+"h";
            // The marker takes a picture of the view, so it takes it again once the photo is in.
            final View icon = customView;
            // One-slot holder so the listener can reach the marker created later in this
            // iteration; each driver gets its own holder.
            final Marker[] shown = new Marker[1];
            ImageLoader.getInstance().displayImage(driver.getPhoto()+IMG_SIZE, headview, LgUserApplication.options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                    // If the photo comes from the image cache during displayImage itself, the
                    // marker does not exist yet and this is skipped, but the icon taken below
                    // already shows the photo.
                    if (shown[0] != null) {
                        shown[0].setIcon(BitmapDescriptorFactory.fromView(icon));
                    }
                }
            });

            // The marker icon is a bitmap of the view at this moment; a photo that loads later
            // sets the icon again (above).
            BitmapDescriptor mIconMaker = BitmapDescriptorFactory.fromView(customView);

            driversOverlay.put(driver.getDriverId(), mIconMaker);

            OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(mIconMaker).zIndex(9).draggable(true);

            // 添加覆盖层
            Bundle bundle = new Bundle();

            // The driver is stored as a Serializable so the bundle can be copied straight into the
            // detail screen's intent.
            bundle.putSerializable("info", driver);

            Marker marker = shown[0] = (Marker) mBaiduMap.addOverlay(overlayOptions);
            marker.setExtraInfo(bundle);
            // Sets the same listener on each pass; the last call is the one that stays.
            mBaiduMap.setOnMarkerClickListener(mOnMarkerClickListener);
        }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case InputAddressActivity.FROM_MAPFLAGMENT:
                // The result code must also equal FROM_MAPFLAGMENT; any other result, such as a
                // cancel, leaves the start address unchanged.
                if (resultCode == InputAddressActivity.FROM_MAPFLAGMENT) {
                    start_address = (AddressItemBase) data
                            .getSerializableExtra("address");
                    // Stored on the application as well as here, so toWaitingActivity uses it
                    // while onResume keeps showing its title.
                    LgUserApplication.userStartAddress = start_address;
                    tv_start_addr.setText(start_address.getTitle());

                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The Baidu MapView has to be told of pause and destroy by its host.
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mMapView = null;
        // Nulling both lets onResume and addInfosOverlay skip map work after this point.
        mBaiduMap = null;
        // Stops location events reaching a fragment whose map is gone.
        ManagedEventBus.getInstance().unregister(this);
    }
}
