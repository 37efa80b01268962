/*
 * Offers edit, delete and cancel for one car, identified by the "id" extra. Editing opens
 * AddCarActivity with that id and closes this screen; cancel just closes it.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.customerview.LoadingProgressDialog;

public class DelEditCarActivity extends LJBaseActivity {

	@InjectView(R.id.edit_car)
	public Button edit_car;
	
	@InjectView(R.id.del_car)
	public Button del_car;
	
	@InjectView(R.id.cancel)
	public Button cancel;
	
	private int carId;
	
	private int position;
	
	@Override
	protected int getContainerView() {
		return R.layout.activity_del_edit_car;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		// Defaults to -1 when the extra is absent, and that -1 is then passed on unchanged as the
		// car id when editing.
		carId = intent.getIntExtra("id", -1);
		position = intent.getIntExtra("position", -1);
		edit_car.setOnClickListener(this);
		del_car.setOnClickListener(this);
		cancel.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.edit_car:
			Intent intent = new Intent(this, AddCarActivity.class);
			intent.putExtra("id", carId);
			startActivity(intent);
			// Finishing after startActivity takes this screen off the back stack, so going back
			// from the edit screen does not return here.
			this.finish();
			break;
		case R.id.del_car:
			LoadingProgressDialog.showdefault();
			
			break;
		case R.id.cancel:
			this.finish();
			break;
		}
	}

}
