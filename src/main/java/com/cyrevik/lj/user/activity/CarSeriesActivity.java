/*
 * Lists the car series for one brand and returns the tapped series to the caller. initViews reads
 * the brand id from the "id" extra, shows a loading view and requests that brand's series. The
 * first successful response is stored in the static carSeriesList and shown through a
 * CarPropertyAdapter, and onFinish hides the loading view. A tap marks the row, puts the series
 * name and id in a RESULT_OK intent as "name" and "id", and finishes.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.adapter.CarPropertyAdapter;
import com.cyrevik.lj.user.callback.DataCarSeriesCallback;
import com.cyrevik.lj.user.pojo.CarSeriesBean;
import com.cyrevik.lj.user.pojo.res.CarSeriesRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;

import java.util.ArrayList;

/**
 * 车系信息选择界面
 *
 */
public class CarSeriesActivity extends LJBaseActivity {

    /**
     * Static, so the last loaded series list is shared by every instance of this activity and
     * outlives each one.
     */
    public static ArrayList<CarSeriesBean> carSeriesList = new ArrayList<CarSeriesBean>();



    @InjectView(R.id.listview)
    public ListView listview;

    public TextView label_title;
    private CarPropertyAdapter adapter;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                default:

                    break;
            }
        }
    };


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
        return R.layout.activity_car_series;
    }

    @Override
    protected void initViews() {
        Intent it=getIntent();
        // Defaults to -1 when the caller passes no "id" extra; the value is sent to requestSeries
        // as is.
        final int carBrandId = it.getIntExtra("id",-1);
        showGlobalLoading();
        LJMineHttpApi.requestSeries(this.getApplicationContext(), true, new DataCarSeriesCallback() {

            @Override
            public void onFinish() {
                CarSeriesActivity.this.stopGlobalLoading();

            }

            @Override
            public void onSuccess(CarSeriesRes response) {
                if(response!=null && response.getResult()){
                    // Only the first successful response fills the list. Once an adapter exists,
                    // later responses change nothing.
                    if(adapter==null) {
                        carSeriesList = response.getData();

                        adapter = new CarPropertyAdapter(CarSeriesActivity.this, carSeriesList);
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }


                }

            }
        },carBrandId);


        // The listener reads from adapter, which is set only on success; the list has no rows to
        // tap before then.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarSeriesBean seriesBean= (CarSeriesBean) adapter.getItem(position);

                if(seriesBean!=null){
                    // Makes the tapped row's marker visible just before the result is set and the
                    // activity finishes.
                    view.findViewById(R.id.marker).setVisibility(View.VISIBLE);
                    int seriesId=seriesBean.getId();
                    String series=seriesBean.getSeries();
                    Intent it=new Intent();
                    it.putExtra("name",series);
                    it.putExtra("id",seriesId);
                    setResult(RESULT_OK, it);
                    finish();
                }else{
                    // A null item sets a canceled result but leaves the activity open with an
                    // error toast.
                    setResult(RESULT_CANCELED);
                    showToast("获取车系失败,请重试");
                }
            }
        });


    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_car_series);
    }




}
