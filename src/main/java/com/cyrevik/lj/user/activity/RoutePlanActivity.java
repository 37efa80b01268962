/*
 * Lets the user pick a start and an end address, see a driving route and a straight-line price
 * estimate, then place an immediate order. btn_state drives the flow: in ROUTE_PLAN a tap calls
 * checkWiring, which starts a driving search and the price request, and onGetDrivingRouteResult
 * draws the first route and switches to ROUTE_PLAN_ORDER. In that state a tap calls routePlanning
 * and then requestOrder, whose success opens WaitingDriverActivity. Back, from the toolbar or the
 * key, calls setPlanState in ROUTE_PLAN_ORDER rather than finishing. The addresses arrive from
 * InputAddressActivity through onActivityResult, and a null start_address falls back to the
 * LocationManager position.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyrevik.lj.user.LgUserApplication;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.MakeSingleOrderCallBack;
import com.cyrevik.lj.user.callback.OnOrderPriceCallback;
import com.cyrevik.lj.user.config.AppConfig;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.pojo.SingleOrderResultBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.lg.common.bean.UserInfoResult;
import com.lg.common.manager.UserManager;

import java.text.DecimalFormat;

public
class RoutePlanActivity
        extends LJBaseActivity
        implements
                   OnGetRoutePlanResultListener,
                   BDLocationListener,
                   BaiduMap.OnMapClickListener
{


    @InjectView( R.id.rlSelectAddress )
    public RelativeLayout mRlSelectAddress;

    @InjectView( R.id.rlOrderPrice )
    public LinearLayout mRlOrderPrice;

    @InjectView( R.id.tvKmNum )
    public TextView mTvKmNum;

    @InjectView( R.id.tvBudgetPrice )
    public TextView mTvOrderPrice;

    @InjectView( R.id.tvMoney )
    public TextView mTvMoney;


    /**
     * Taken from mapView in initViews and again in setPlanState; nulled in onDestroy.
     */
    private
    BaiduMap bMap;
    private
    RoutePlanSearch search;    // 搜索模块
    /**
     * Holds the overlay from the most recent successful driving search.
     */
    private
    OverlayManager overlayManager;
    /**
     * First route line of the last successful search.
     */
    private
    RouteLine routeLine;
    @InjectView( R.id.btn_go_order )
    public Button btn_go_plan;
    @InjectView( R.id.tv_my_addr )
    public TextView tv_my_addr;
    @InjectView( R.id.tv_set_end_addr )
    public TextView tv_set_end_addr;
    @InjectView( R.id.bmapView )
    public MapView mapView;     // 地图View

    /**
     * Both plan nodes are rebuilt on each search in checkWiring.
     */
    private
    PlanNode route_start;
    private
    PlanNode route_end;
    /**
     * Cleared by the first location fix, so later fixes update the marker without recentring the
     * map.
     */
    private
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Only a successful route result moves this to ROUTE_PLAN_ORDER; setPlanState moves it back.
     */
    private
    int btn_state = ROUTE_PLAN;
    /**
     * Null until the user picks an end; checkWiring will not search without it.
     */
    private
    AddressItemBase end_address;
    private
    LocationClient locationClient;
    private
    LocationClientOption options;
    /**
     * A null value means the start is the current location from LocationManager.
     */
    private
    AddressItemBase start_address;




    /**
     * The two values of btn_state.
     */
    private static final int ROUTE_PLAN = 1;
    private static final int ROUTE_PLAN_ORDER = 2;



    @Override
    protected
    int getContainerView() {
        return R.layout.activity_route_plan;
    }


    @Override
    protected
    void initViews() {
        // Same rule as onKeyDown: in ROUTE_PLAN back closes the screen, otherwise it only resets
        // the plan.
        getToolBar().setLeftBtn( R.drawable.topbar_back_icon , new View.OnClickListener() {
            @Override
            public
            void onClick( View v ) {
                if ( btn_state == ROUTE_PLAN ) {
                    finish();
                } else {
                    setPlanState();
                }
            }
        } );

        // bMap must be set before initLocate, which enables the location layer on it.
        bMap = mapView.getMap();
        // 初始化搜索模块，注册事件监听
        search = RoutePlanSearch.newInstance();
        // Driving results come back asynchronously to onGetDrivingRouteResult.
        search.setOnGetRoutePlanResultListener( this );
        // The activity handles all three clicks itself, dispatched by view id in onClick.
        btn_go_plan.setOnClickListener( this );
        layout_end.setOnClickListener( this );
        layout_start.setOnClickListener( this );
        // Drawable alpha runs from 0 to 255, so 200 leaves the price panel slightly see-through.
        mRlOrderPrice.getBackground().setAlpha( 200 );
        LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
        tv_my_addr.setText( locationManager.getLocAddress() );
        btn_go_plan.setTextColor( getResources().getColor( R.color.my_white ) );
        btn_go_plan.setText( "查看路线" );
        // A stored userStartAddress overrides the located address written a few lines above, and
        // is the start of the route, the price and the order.
        if ( LgUserApplication.userStartAddress == null ) {
            tv_my_addr.setText( LocationManager.getInstance( getApplicationContext() ).getLocAddress() );
        } else {
            tv_my_addr.setText( LgUserApplication.userStartAddress.getAddress() );
            start_address = LgUserApplication.userStartAddress;
        }
        // Starts location updates that are delivered to onReceiveLocation.
        initLocate();

    }



    @Override
    protected
    void onResume() {
        super.onResume();
    }



    /**
     * The first tap's work: with no end address it only shows a toast; otherwise it builds both
     * nodes, starts the search and the price request together.
     */
    private
    void checkWiring( LocationManager locationManager ) {


        if ( end_address == null ) {
            showToast("请选择终点位置");
        } else {
            //获取起点的经纬度坐标
            if ( start_address != null ) {
                // A picked start wins over the device's current position.
                route_start = PlanNode.withLocation( new LatLng( start_address.getLatitude() , start_address.getLongitude() ) );
            } else {
                route_start = PlanNode.withLocation( new LatLng( locationManager.getLttd() , locationManager.getLgtd() ) );
            }

            //获取目标的经纬度坐标
            route_end = PlanNode.withLocation( new LatLng( end_address.getLatitude() , end_address.getLongitude() ) );
            //发起搜索请求
            search.drivingSearch( ( new DrivingRoutePlanOption() ).from( route_start ).to( route_end ) );
            // Stopped at the top of onGetDrivingRouteResult, whatever the outcome.
            showGlobalLoading();

            // The price does not wait for the route. It uses the straight-line distance from
            // getDistance, not the length of the driven route.
            requestOrderPrice();
        }

    }


    /**
     * Returns the straight-line distance in metres from start (or current location) to end.
     * Callers must ensure end_address is non-null.
     */
    private
    double getDistance( LocationManager locationManager ) {
        LatLng startLatlng = null;
        if ( start_address != null && !start_address.equals( "" ) ) {
            startLatlng = new LatLng( start_address.getLatitude() , start_address.getLongitude() );
        } else {
            startLatlng = new LatLng( locationManager.getLttd() , locationManager.getLgtd() );
        }

        LatLng endLatlng = new LatLng( end_address.getLatitude() , end_address.getLongitude() );

        // 计算两点距离
        return DistanceUtil.getDistance( startLatlng , endLatlng );
    }

    /**
     * Formats with one decimal and no grouping, so 12.345 gives "12.3"; because the integer part
     * is "#", 0.42 gives ".4" with no leading zero.
     */
    public
    String retain( double d ) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern( "#.0" );// 将格式应用于格式化器
        return df.format( d );
    }

    @InjectView( R.id.layout_start )
    public RelativeLayout layout_start;
    @InjectView( R.id.layout_end )
    public RelativeLayout layout_end;

    /**
     * Swaps the address panel for the price panel and asks the server for a price from the city
     * code and the distance in kilometres. For 12345 metres, 12.345 is sent and "12.3" is shown as
     * the distance.
     */
    private
    void requestOrderPrice() {
        LocationManager locationManager = LocationManager.getInstance( getApplicationContext() );
        String cityCode = locationManager.getCityCode();
        double distance = getDistance( locationManager );
        mRlSelectAddress.setVisibility( View.GONE );
        mRlOrderPrice.setVisibility( View.VISIBLE );
        // Placeholder failure text; it stays if the request fails, since only onSuccess overwrites
        // it.
        mTvOrderPrice.setText( "计算失败" );
        mTvKmNum.setText( retain( distance / 1000 ) );
        DataDriver.requestOrderPrice( RoutePlanActivity.this , cityCode , distance / 1000 ,
                                      new OnOrderPriceCallback() {
                                          @Override
                                          public
                                          void onSuccess( String price ) {
                                              mTvOrderPrice.setText( price );
                                              // The unit label appears only after a price arrives;
                                              // setPlanState hides it again.
                                              mTvMoney.setVisibility( View.VISIBLE );
                                              mTvMoney.setText( "元" );

                                          }


                                          @Override
                                          public
                                          void onFail( final String msg ) {
                                              // A failed estimate leaves the price panel open with
                                              // the placeholder text.
                                              showToast( "评估价格失败,请重试" );

                                          }
                                      } );
    }


    /**
     * The second tap's work: checks the mobile number, then the start text, then the end text, and
     * stops at the first one that is empty. The addresses are sent as the displayed text, and only
     * the start gets coordinates; the end goes as text alone.
     */
    private
    void routePlanning( LocationManager locationManager ) {
        UserInfoResult.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String customerName = userInfo.getNickName();
        String customerMobile = userInfo.getMobile();
        Long customerId = userInfo.getuId();
        String startPlace = tv_my_addr.getText().toString();
        int orderType = AppConfig.ORDER_TYPE_NORMAL_QUICK;//下单类型 1:及时单 2:预约单
        if ( customerMobile == null || customerMobile.equals( "" ) ) {
            showToast( "未获取到用户的手机号码" );
            return;
        }
        long driverId = -1; //指派司机的id 抢单时为-1
        String startTime = null; //起始时间  及时单为null
        int driveTime = -1; //预计时间 -1

        String endPlace = tv_set_end_addr.getText().toString(); // 地址
        if ( startPlace != null  && !startPlace.equals( "" ) ) {
            if ( endPlace == null || endPlace.equals( "" ) ) {
                showToast( "请输入终点位置" );
                return;
            }
        } else {
            showToast( "请输入起点位置" );
            return;
        }

        // Defaults to the current position; a picked start address overrides both values below.
        double longitude = locationManager.getLgtd();
        double latitude = locationManager.getLttd();

        if ( start_address != null ) {
            longitude = start_address.getLongitude();//起点经度
            latitude = start_address.getLatitude();//起点纬度
        }

        // Stopped by onFail or onFinish of the order callback.
        showGlobalLoading();
        requestOrder( startPlace , customerName , orderType , customerMobile , customerId , driverId ,
                      startTime , driveTime , endPlace , longitude , latitude );
    }



    /**
     * Sends the order and, when the server reports success, opens WaitingDriverActivity with the
     * returned orderId; a refusal shows the server message instead.
     */
    private
    void requestOrder( String startPlace , String customerName , int orderType , String customerMobile , Long customerId ,
                       long driverId , String startTime , int driveTime , String endPlace , double longitude , double latitude ) {
        LJOrderHttpApi.makeSingleOrder( this.getApplicationContext() , startPlace , customerName , orderType , customerMobile ,
                                        customerId , driverId , startTime , driveTime , endPlace , longitude , latitude ,
                                        new MakeSingleOrderCallBack() {
                                            @Override
                                            public
                                            void onSuccess( SingleOrderResultBase response ) {
                                                // onSuccess does not stop the loading indicator
                                                // itself; onFinish and onFail do.
                                                if ( response.isResult() ) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra( "orderId" , response.getData().getOrderId() );
                                                    intent.setClass( getApplicationContext() , WaitingDriverActivity.class );
                                                    startActivity( intent );
                                                } else {
                                                    showToast( response.getMessage() );
                                                }
                                            }



                                            @Override
                                            public
                                            void onFail( int statusCode , String msg ) {
                                                // Network or server failure: the loading indicator
                                                // is cleared here and the message shown.
                                                stopGlobalLoading();
                                                showToast( msg );
                                            }



                                            @Override
                                            public
                                            void onFinish() {
                                                stopGlobalLoading();
                                            }
                                        } );
    }


    /**
     * The request codes for the start and the end address are also passed as the "tag" extra;
     * onActivityResult dispatches on the same codes.
     */
    @Override
    public
    void onClick( View v ) {
        Intent intent = new Intent();
        switch ( v.getId() ) {
            case R.id.layout_start:
                intent.setClass( this , InputAddressActivity.class );
                intent.putExtra( "tag" , InputAddressActivity.FROM_ROUTE_PLANE_ORDER_START_ADDRESS );
                startActivityForResult( intent , InputAddressActivity.FROM_ROUTE_PLANE_ORDER_START_ADDRESS );
                break;
            case R.id.layout_end:
                intent.setClass( this , InputAddressActivity.class );
                intent.putExtra( "tag" , InputAddressActivity.FROM_ROUTE_PLANE_ORDER_END_ADDRESS );
                startActivityForResult( intent , InputAddressActivity.FROM_ROUTE_PLANE_ORDER_END_ADDRESS );
                break;
            case R.id.btn_go_order:
                // The same button plans the route first and orders second, depending on btn_state.
                LocationManager locationManager = LocationManager.getInstance( getApplicationContext() );
                if ( btn_state == ROUTE_PLAN ) {
                    checkWiring( locationManager );
                } else if ( btn_state == ROUTE_PLAN_ORDER ) {
                    routePlanning( locationManager );
                }
                break;
        }
        // Runs after the switch for every click, including ids not handled here.
        super.onClick( v );
    }


    /**
     * Does nothing with the tapped point.
     */
    @Override
    public
    void onMapClick( LatLng point ) {
    }



    /**
     * Returns false for every POI tap.
     */
    @Override
    public
    boolean onMapPoiClick( MapPoi poi ) {
        return false;
    }



    /**
     * 获取驾车线路规划结果的回调
     */
    @Override
    public
    void onGetDrivingRouteResult( DrivingRouteResult result ) {
        // Stopping the loading indicator first means every branch below ends it.
        stopGlobalLoading();
        // Any error, or a null result, shows a toast and returns to ROUTE_PLAN with the address
        // panel shown again, so the next tap searches again.
        if ( result == null || result.error != SearchResult.ERRORNO.NO_ERROR ) {
            //提示路线错误信息
            Toast.makeText( this , "抱歉，未找到合适路线" , Toast.LENGTH_SHORT )
                 .show();
            // Clears the map and restores the address panel, so the next tap searches again.
            setPlanState();
            //如果有错误信息，则return
            return;
        }
        //搜索错误编号判断
        //搜索歧义提示
        if ( result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR ) {
            //起终点或途经点地址有岐义
            return;
        }
        //搜索结果回调
        //驾车路线结果数据
        if ( result.error == SearchResult.ERRORNO.NO_ERROR ) {
            // Only the first route is kept and drawn, even when several are returned.
            routeLine = result.getRouteLines()
                              .get( 0 );
            DrivingRouteOverlay overlay = new DrivingRouteOverlay( bMap );
            // Marker taps on the map go to this overlay.
            bMap.setOnMarkerClickListener( overlay );
            overlayManager = overlay;
            //设置路线数据
            overlay.setData( result.getRouteLines()
                                   .get( 0 ) );
            //把点显示到地图上
            overlay.addToMap();
            // Fits the camera so the whole route is visible.
            overlay.zoomToSpan();
            btn_go_plan.setText( "下单" );
            // The next button tap places the order.
            btn_state = ROUTE_PLAN_ORDER;
        }
    }




    /**
     * Restores the first step: clears everything drawn on the map, shows the address panel, hides
     * the price and the unit, and resets the button label and state. The chosen addresses are
     * kept.
     */
    private
    void setPlanState() {
        bMap.clear();
        bMap = mapView.getMap(); // 地图
        btn_state = ROUTE_PLAN;
        mRlSelectAddress.setVisibility( View.VISIBLE );
        mRlOrderPrice.setVisibility( View.GONE );
        mTvMoney.setVisibility( View.GONE );
        btn_go_plan.setTextColor( getResources().getColor( R.color.my_white ) );
        btn_go_plan.setText( "查看路线" );
    }




    /**
     * Only driving searches are started in checkWiring, so transit results need no handling.
     */
    @Override
    public
    void onGetTransitRouteResult( TransitRouteResult transitRouteResult ) {


    }



    /**
     * Walking results likewise need no handling.
     */
    @Override
    public
    void onGetWalkingRouteResult( WalkingRouteResult walkingRouteResult ) {

    }



    /**
     * The response code is not checked, so any returned data with a matching request code replaces
     * that address. The "address" extra must hold an AddressItemBase.
     */
    @Override
    protected
    void onActivityResult( int requestCode , int responseCode , Intent data ) {
        super.onActivityResult( requestCode , responseCode , data );
        if ( data != null ) {
            if ( requestCode == InputAddressActivity.FROM_ROUTE_PLANE_ORDER_END_ADDRESS ) {
                if ( requestCode == InputAddressActivity.FROM_ROUTE_PLANE_ORDER_END_ADDRESS ) {
                    end_address = (AddressItemBase) data.getSerializableExtra( "address" );
                    // Shows the title, not the full address; routePlanning sends this text as the
                    // end place.
                    tv_set_end_addr.setText( end_address.getTitle() );
                }
            }

            if ( requestCode == InputAddressActivity.FROM_ROUTE_PLANE_ORDER_START_ADDRESS ) {
                if ( requestCode == InputAddressActivity.FROM_ROUTE_PLANE_ORDER_START_ADDRESS ) {
                    start_address = (AddressItemBase) data.getSerializableExtra( "address" );
                    // The start title becomes the startPlace text sent with the order.
                    tv_my_addr.setText( start_address.getTitle() );
                }
            }

        }
    }



    // 开启定位图层
    private
    void initLocate() {
        // Needs bMap, so this must run after it is set in initViews.
        bMap.setMyLocationEnabled( true );
        locationClient = new LocationClient( this );
        locationClient.registerLocationListener( this ); // 注册监听
        options = new LocationClientOption();
        options.setOpenGps( true ); // 打开gps
        options.setCoorType( "bd09ll" ); // 设置坐标类型
        // The interval is in milliseconds, so updates arrive every 10 seconds.
        options.setScanSpan( 10000 ); // 设置发起定位请求的间隔
        locationClient.setLocOption( options );
        locationClient.start(); // 开始定位
    }




    @Override
    public
    void onReceiveLocation( BDLocation location ) {

        // Also guards fixes that arrive after the view is gone.
        if ( location == null || mapView == null ) {
            return;
        }
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().accuracy( location.getRadius() )
                                                             .direction( 100 )
                                                             .latitude( location.getLatitude() )
                                                             .longitude( location.getLongitude() ).build();
        // 设置定位数据
        bMap.setMyLocationData( locData );
        // 第一次定位时，将地图位置移动到当前位置
        if ( isFirstLoc ) {
            // Cleared before moving, so only the first fix recentres the map.
            isFirstLoc = false;
            LatLng ll = new LatLng( location.getLatitude() , location.getLongitude() );
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng( ll );
            bMap.animateMapStatus( mapStatusUpdate );
        }

    }



    @Override
    protected
    void onDestroy() {
        // Stops location updates and releases the search and the map view.
        super.onDestroy();
        //退出时销毁定位
        locationClient.stop();
        search.destroy();
        mapView.onDestroy();
        bMap = null;
    }

    @Override
    public
    String getHeaderTitle() {
        return "路线规划";
    }

    @Override
    public
    boolean onKeyDown( int keyCode , KeyEvent event ) {
        // The back key follows the same two-state rule as the toolbar button.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            if ( btn_state == ROUTE_PLAN ) {
                finish();
            } else {
                setPlanState();
            }
            // Back never reaches super.onKeyDown; the state handling above replaces the default
            // behaviour.
            return false;
        } else {
            return super.onKeyDown( keyCode , event );
        }
    }

}
