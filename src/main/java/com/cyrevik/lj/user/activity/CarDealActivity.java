/*
 * Shows text fetched from the server in one TextView. initViews shows a loading view and requests
 * the text with the fixed argument "1". When the response exists and its result succeeds, the
 * data's detail info goes into dealTv. onFinish hides the loading view.
 */
package com.cyrevik.lj.user.activity;

import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCarDealCallback;
import com.cyrevik.lj.user.pojo.res.CarDealRes;
import com.cyrevik.lj.user.request.mine.LJMineHttpApi;

public class CarDealActivity extends LJBaseActivity{


	@InjectView(R.id.car_service_tv)
	public TextView dealTv;
	
	@Override
	protected int getContainerView() {
		return R.layout.activity_car_service;
	}

	@Override
	protected void initViews() {
        showGlobalLoading();
        LJMineHttpApi.getCarDeal(this,"1" , new DataCarDealCallback() {
            @Override
            public void onSuccess(CarDealRes response) {
                if (response != null && response.getResult()) {
                    dealTv.setText(response.getData().getDetailInfo());
                }
            }

            @Override
            public void onFinish() {
                stopGlobalLoading();
            }
        });


	}


}
