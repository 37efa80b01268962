/*
 * Lets the user pick one of three preset cancellation reasons and submit the order cancellation.
 * initViews reads the order id from the "orderId" extra, routes the four views' clicks to onClick,
 * preselects the first reason and builds the callback. showBorder outlines the chosen view in blue
 * and copies its text into whyS. Committing sends orderId, whyS and contentS through
 * LJOrderHttpApi.cancelOrder, and the callback closes the screen on a true result.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.callback.DataCommonCallback;
import com.cyrevik.lj.user.pojo.BaseParam;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;

public class OrderCancelActivity extends LJBaseActivity {
	@InjectView(R.id.order_add_wrong_tv)
	public TextView addTv;
	@InjectView(R.id.order_no_wangt_tv)
	public TextView wangtTv;
	@InjectView(R.id.order_wrong_tv)
	public TextView wrongTv;
	@InjectView(R.id.order_cancel_commit_tv)
	public TextView commitTv;
	private DataCommonCallback cancelCallback;
	private String orderId;
	private String whyS;
	private String contentS;
	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_order_cancel;
	}

	@Override
	protected void initViews() {
		orderId = getIntent().getStringExtra("orderId");
		addTv.setOnClickListener(this);
		wangtTv.setOnClickListener(this);
		wrongTv.setOnClickListener(this);
		commitTv.setOnClickListener(this);
		// Preselects the first reason so whyS holds text even if the user commits without
		// choosing.
		showBorder(0);
		initCallback();
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_order_cancel);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.order_add_wrong_tv:
			showBorder(0);
			break;
		case R.id.order_no_wangt_tv:
			showBorder(1);
			break;
		case R.id.order_wrong_tv:
			showBorder(2);
			break;
		case R.id.order_cancel_commit_tv:
			canceOrder();
			break;
		default:
			break;
		}
	}
	
	public void canceOrder(){
		// Skips the request if initCallback has not yet run.
		if(cancelCallback!=null){
			showGlobalLoading();
			LJOrderHttpApi.cancelOrder(this, orderId, whyS, contentS, cancelCallback);
		}
	}
	
	public void initCallback() {
		cancelCallback=new DataCommonCallback() {

			@Override
			public void onSuccess(BaseParam response) {
				// Only a non-null response reporting a true result closes the screen; any other
				// outcome leaves it open.
				if(response!=null&&response.getResult()){
					finish();
				}
			}

			@Override
			public void onFail(int statusCode, String rawJsonData) {

			}

			@Override
			public void onFinish() {
				// Clears the overlay that canceOrder showed before sending.
				stopGlobalLoading();
			}
		};
	}
	
	
	/**
	 * Resets all three borders to white before highlighting one, so exactly one reason looks
	 * selected; an id outside 0 to 2 leaves none highlighted and whyS unchanged.
	 */
	public void showBorder(int id)
	{
		addTv.setBackgroundResource(R.drawable.border_white);
		wangtTv.setBackgroundResource(R.drawable.border_white);
		wrongTv.setBackgroundResource(R.drawable.border_white);
		switch (id) {
		case 0:
			whyS = addTv.getText().toString();
			addTv.setBackgroundResource(R.drawable.border_blue);
			break;
		case 1:
			whyS = wangtTv.getText().toString();
			wangtTv.setBackgroundResource(R.drawable.border_blue);
			break;
		case 2:
			whyS = wrongTv.getText().toString();
			wrongTv.setBackgroundResource(R.drawable.border_blue);
			break;
		default:
			break;
		}
	}
}
