/*
 * Lists car models for an id taken from the intent and returns the tapped model to the caller.
 * initViews requests the models for that id. Each successful response replaces the static
 * carTypesList, but a CarTypesAdapter is built and attached only for the first. onFinish stops the
 * global loading view. A tap marks the row, puts the model name and its long id in a RESULT_OK
 * intent as "name" and "id", and finishes.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.adapter.CarTypesAdapter;
import com.cyrevik.lj.user.callback.DataCarTypeCallback;
import com.cyrevik.lj.user.pojo.CarTypesBean;
import com.cyrevik.lj.user.pojo.res.CarTypeRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;

import java.util.ArrayList;

/**
 * 车型信息选择界面
 *
 */
public class CarTypeActivity extends LJBaseActivity{

    /**
     * Static, so it is shared across instances. It is reassigned on every successful response,
     * while the adapter is built only from the first.
     */
    public static ArrayList<CarTypesBean> carTypesList = new ArrayList<CarTypesBean>();



    @InjectView(R.id.listview)
    public ListView listview;

    private CarTypesAdapter adapter;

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
        // Uses the series screen's layout, which supplies the listview id bound by the injector.
        return R.layout.activity_car_series;
    }

    @Override
    protected void initViews() {
        Intent it=getIntent();
        // Defaults to -1 when the caller passes no "id" extra; the value is sent to requestTypes
        // unchanged.
        final int carBrandId = it.getIntExtra("id",-1);
        LJMineHttpApi.requestTypes(this.getApplicationContext(), true, new DataCarTypeCallback() {

            @Override
            public void onFinish() {
                CarTypeActivity.this.stopGlobalLoading();

            }

            @Override
            public void onSuccess(CarTypeRes response) {
                if(response!=null && response.getResult()){
                    carTypesList =response.getData();
                    if(adapter==null){
                        adapter=new CarTypesAdapter(CarTypeActivity.this,carTypesList);
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }


                }

            }
        },carBrandId);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CarTypesBean supportType= (CarTypesBean) adapter.getItem(position);
                if(supportType!=null){
                    view.findViewById(R.id.marker).setVisibility(View.VISIBLE);
                    // The id is a long, so the "id" extra is stored as a long and must be read
                    // back with getLongExtra.
                    long typeId=supportType.getId();
                    String model=supportType.getModel();
                    Intent it=new Intent();
                    it.putExtra("name",model);
                    it.putExtra("id",typeId);
                    setResult(RESULT_OK, it);
                    finish();
                }else{
                    // A null item sets a canceled result but keeps the activity open and shows an
                    // error toast.
                    setResult(RESULT_CANCELED);
                    showToast("获取车型失败,请重试");
                }
            }
        });


    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_car_type);
    }


}
