/*
 * Polls one order's details on a java.util.Timer and shows how far the order has progressed in a
 * view passed in at construction. The constructor binds the child views and creates the timer but
 * does not start it; goProccess starts the repeating task and stopTimer ends it. Each tick
 * requests the order through LJOrderHttpApi, stores the result in the shared static
 * DataDriver.orderdetails, and maps its status to four step panels. The refreshStep methods read
 * that shared field rather than a parameter, so they show whatever order was stored there last.
 */
package com.cyrevik.lj.user.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.OrderDetailsBean;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RunMultyOrder extends TimerTask implements View.OnClickListener{
	private Context context;
	private int orderId;
	private View view;
	private Timer timer;
	
	private RelativeLayout layout_acp_order;
	private RelativeLayout layout_arrive;
	private RelativeLayout layout_start;
	private RelativeLayout layout_end;
	private TextView tv_start_addr;
	private TextView tv_start_time;
	private TextView tv_end_addr;
	private TextView tv_end_time;
	private TextView tv_arrive_time;
	private TextView tv_acp_time;
	private Button btn_pay_by_cash;
	private Button btn_online;
	
	/**
	 * Views are looked up at once, so the passed view must already contain every id used in
	 * initViews; nothing is requested until goProccess is called.
	 */
	public RunMultyOrder(int orderId, Context context, View view){
		this.context = context;
		this.orderId = orderId;
		this.view = view;
		initViews(view);
		timer = new Timer();
	}

	private void initViews(View view) {
		tv_start_addr = (TextView) view.findViewById(R.id.tv_start_addr);
		layout_acp_order = (RelativeLayout) view.findViewById(R.id.layout_acp_order);
		tv_acp_time = (TextView) view.findViewById(R.id.tv_acp_time);
		layout_arrive = (RelativeLayout) view.findViewById(R.id.layout_arrive);
		tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
		layout_start = (RelativeLayout) view.findViewById(R.id.layout_start);
		tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
		layout_end = (RelativeLayout) view.findViewById(R.id.layout_end);
		tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
		tv_end_addr = (TextView) view.findViewById(R.id.tv_end_addr);
		btn_pay_by_cash = (Button) view.findViewById(R.id.btn_pay_by_cash);
		btn_pay_by_cash.setOnClickListener(this);
		btn_online = (Button) view.findViewById(R.id.btn_online);
		btn_online.setOnClickListener(this);
	}

	/**
	 * The first tick runs immediately, then every 10000 ms at a fixed rate. A TimerTask can be
	 * scheduled only once, so a second call throws IllegalStateException, and so does any call
	 * after stopTimer has cancelled the timer.
	 */
	public void goProccess(View view){
		timer.scheduleAtFixedRate(this, new Date(), 10000);
	}
	
	/**
	 * Cancelling stops future ticks; a tick already running is not interrupted and may still
	 * deliver a callback.
	 */
	public void stopTimer(){
		timer.cancel();
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void run() {
		// A negative order id cancels the timer on the first tick, so no request is ever sent for
		// it.
		if (orderId < 0) {
			timer.cancel();
			return;
		}
		// Each tick loads the order into DataDriver.orderdetails and shows its steps.
		LJOrderHttpApi.reqOrderDetails(context, orderId, 1, new CommonResultCallback() {
			@Override
			public void onSuccess(Object obj) {
				// A null result is ignored, leaving the steps from the previous tick on screen.
				if (obj != null) {
					// The assignment must come before refreshUI, because every refreshStep method
					// reads its text from this static field.
					DataDriver.orderdetails = (OrderDetailsBean) obj;
					refreshUI(DataDriver.orderdetails.getOrderStatus());
				}
			}

			@Override
			public void onFailure(Object obj) {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Status n (1 to 4) shows the first n step panels and hides the rest; for example status 2
	 * shows the accept and arrive panels and hides start and end. Status 5 shows the same as 4,
	 * status 0 shows a toast, and any other value leaves the views unchanged.
	 */
	private void refreshUI(int staus) {
		switch (staus) {
		case 0:
			Toast.makeText(context, "订单异常。。。", 1000).show();
			break;
		case 1:
			refreshStepOne(true);
			refreshStepTwo(false);
			refreshStepThree(false);
			refreshStepFore(false);
			break;
		case 2:
			refreshStepOne(true);
			refreshStepTwo(true);
			refreshStepThree(false);
			refreshStepFore(false);
			break;
		case 3:
			refreshStepOne(true);
			refreshStepTwo(true);
			refreshStepThree(true);
			refreshStepFore(false);
			break;
		case 4:
			refreshStepOne(true);
			refreshStepTwo(true);
			refreshStepThree(true);
			refreshStepFore(true);
			break;
		case 5:
			refreshStepOne(true);
			refreshStepTwo(true);
			refreshStepThree(true);
			refreshStepFore(true);
			break;
		}
	}

	/**
	 * Step one shows the accept panel with the start place and apply time; hidden panels use
	 * INVISIBLE, so they keep their space in the layout.
	 */
	private void refreshStepOne(boolean b) {
		if (b) {
			layout_acp_order.setVisibility(View.VISIBLE);
			tv_start_addr.setText(DataDriver.orderdetails.getStartPlace());
			tv_acp_time.setText(DataDriver.orderdetails.getApplyTime());
		}else{
			layout_acp_order.setVisibility(View.INVISIBLE);
		}
	}

	private void refreshStepTwo(boolean b) {
		if (b) {
			layout_arrive.setVisibility(View.VISIBLE);
			tv_arrive_time.setText(DataDriver.orderdetails.getArriveTime());
		}else{
			layout_arrive.setVisibility(View.INVISIBLE);
		}
	}

	private void refreshStepThree(boolean b) {
		if (b) {
			layout_start.setVisibility(View.VISIBLE);
			tv_start_time.setText(DataDriver.orderdetails.getStartTime());
		}else{
			layout_start.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Step four shows the end panel together with the end address and both payment buttons, and
	 * hides all four of them together.
	 */
	private void refreshStepFore(boolean b) {
		if (b) {
			layout_end.setVisibility(View.VISIBLE);
			tv_end_time.setText(DataDriver.orderdetails.getEndTime());
			tv_end_addr.setVisibility(View.VISIBLE);
			tv_end_addr.setText(DataDriver.orderdetails.getEndPlace());
			btn_pay_by_cash.setVisibility(View.VISIBLE);
			btn_online.setVisibility(View.VISIBLE);
		}else{
			layout_end.setVisibility(View.INVISIBLE);
			tv_end_addr.setVisibility(View.INVISIBLE);
			btn_pay_by_cash.setVisibility(View.INVISIBLE);
			btn_online.setVisibility(View.INVISIBLE);
		}
	}
}
