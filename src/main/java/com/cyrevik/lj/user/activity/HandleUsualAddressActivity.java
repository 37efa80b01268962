/*
 * Shows an action menu for a usual address. Add opens AddUsualAddressActivity and closes this
 * screen. Delete and cancel close it with distinct result codes that the caller can tell apart.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;

public class HandleUsualAddressActivity extends LJBaseActivity {

	/**
	 * Result codes passed to setResult: delete sends 1 and cancel sends 2.
	 */
	public final static int DEL_USUAL_ADDRESS = 1;
	public final static int CANCEL_HANDLE_USUAL_ADDRESS = 2;
	public final static int HANDLE_USUAL_ADDRESS = 3;

	@InjectView(R.id.btn_add)
	public Button btn_add;

	@InjectView(R.id.btn_del)
	public Button btn_del;

	@InjectView(R.id.btn_cancel)
	public Button btn_cancel;

	@Override
	protected int getContainerView() {
		return R.layout.activity_handle_usualddr;
	}

	@Override
	protected void initViews() {
		// All three buttons route to onClick below, which switches on the view id.
		btn_add.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_add:
			intent.setClass(this, AddUsualAddressActivity.class);
			startActivity(intent);
			// Add finishes without setting a result, so the caller gets RESULT_CANCELED rather
			// than either custom code.
			finish();
			break;
		case R.id.btn_del:
			setResult(DEL_USUAL_ADDRESS);
			finish();
			break;
		case R.id.btn_cancel:
			setResult(CANCEL_HANDLE_USUAL_ADDRESS);
			finish();
			break;
		}
	}

}
