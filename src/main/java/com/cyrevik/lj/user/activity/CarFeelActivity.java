/*
 * Shows pages of reviews for one driver in a pull-to-refresh list. initViews reads the driver id
 * and name from the intent, builds the shared callback, requests the first page and enables pull
 * refresh and load more. Pull refresh resets mPageIndex to 0 and load more advances it; both reach
 * getCarFeel through obtianData, and getCarFeel sends mPageIndex with the driver id. Each page
 * that arrives goes to refreshtDatas, which merges it into res and feeds the adapter.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.adapter.CarFeelListAdapter;
import com.cyrevik.lj.user.callback.DataCarFeelCallback;
import com.cyrevik.lj.user.pojo.CarFeelBean;
import com.cyrevik.lj.user.pojo.CarFeelListRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机评论列表
 */
public class CarFeelActivity extends LJBaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.car_feel_lv)
    public XListView feelLv;

    private CarFeelListAdapter adapter;
    private DataCarFeelCallback feelCallback;
    /**
     * Set from the "driverId" extra. getCarFeel parses it with Integer.parseInt, so it must be
     * numeric text.
     */
    private String driverId ="";
    private String name;
    /**
     * Zero-based page number sent with each request. A value of 0 also makes refreshtDatas drop
     * the old rows.
     */
    public int mPageIndex = 0;
    public  boolean isLastPage = false;
    private List<CarFeelBean> res = new ArrayList<CarFeelBean>();

    /**
     * Stays true until the first request, so the full-screen loading view appears only on the
     * first load. Later loads show the list's own indicators.
     */
    private boolean isFirstCome = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getContainerView() {
        return R.layout.activity_car_feel;
    }

    @Override
    protected void initViews() {
        Intent it=getIntent();
        driverId = it.getStringExtra("driverId");
        name=it.getStringExtra("driverName");
        // initCallback must run before getCarFeel, because getCarFeel sends nothing while
        // feelCallback is null.
        initCallback();
        getCarFeel();

        feelLv.setPullLoadEnable(true);
        feelLv.setPullRefreshEnable(true);
        feelLv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false,
                true));
        feelLv.setXListViewListener(this);
    }
    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_driver_feel);
    }

    public void getCarFeel(){
        if(feelCallback!=null){
            if(isFirstCome){
                showGlobalLoading();
            }
            isFirstCome=false;
            LJMineHttpApi.getCarFeelList(this, mPageIndex, Integer.parseInt(driverId), feelCallback);
        }
    }


    @Override
    public void onLoadMore() {
        if(!isLastPage){
            mPageIndex++;
            // getCarFeel reads the just-incremented mPageIndex. After pages 0 and 1 have loaded,
            // the next load asks for page 2.
            obtianData(mPageIndex,false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the reply replace res. isLastPage and load more are re-enabled
        // because an earlier empty page may have turned them off.
        mPageIndex=0;
        obtianData(mPageIndex,false);
        isLastPage=false;
        feelLv.setPullLoadEnable(true);
    }

    public void obtianData(int pageIndex,boolean isLoading){
        getCarFeel();
    }
    /**
     * Merges one page into res. A page-0 result replaces earlier rows, and an empty page leaves
     * the rows unchanged and ends the paging.
     */
    public void refreshtDatas(List<CarFeelBean> itmRes){
        if(itmRes.size()==0){
            isLastPage=true;
            feelLv.setPullLoadEnable(false);
        }

        // The adapter is created on the first result, with that page as its starting list.
        if(adapter==null){
            adapter=new CarFeelListAdapter(name,this);
            adapter.setList(itmRes);

        }

        if(feelLv.getAdapter() == null){
            feelLv.setAdapter(adapter);
        }
        if (mPageIndex == 0){
            res.clear();
        }

        if(itmRes!=null && itmRes.size()!=0){
            if(adapter.getCount()==0){
            }
            // 更新界面
            res.addAll(itmRes);
            // The adapter is given res itself, so pages of 10 and 4 rows leave both res and the
            // adapter with 14 rows.
            adapter.setList(res);
            adapter.notifyDataSetChanged();
        }
    }
    public void initCallback(){

        // One callback instance serves every page request: the first load, refreshes and load
        // more.
        feelCallback=new DataCarFeelCallback() {
            @Override
            public void onSuccess(CarFeelListRes res) {
                stopGlobalLoading();
                // Pages are merged and the list's refresh and load-more indicators stopped only
                // when the response carries data.
                if(res!=null && res.getData()!=null){
                    refreshtDatas(res.getData());
                    feelLv.stopRefresh();
                    feelLv.stopLoadMore();
                }

            }

            @Override
            public void onFail(int statusCode, String msg) {
                // A failed request only hides the loading view; res and the adapter are left as
                // they were.
                stopGlobalLoading();
            }

            public void onFinish(Object obj) {
                super.onFinish();
                feelLv.stopRefresh();
                feelLv.stopLoadMore();
            }

        };
    }

}
