/*
 * Hosts a DriverDetailFragment in a plain frame with no toolbar, handing the launching intent's
 * extras to the fragment as its arguments.
 */
package com.cyrevik.lj.user.activity;

import android.support.v4.app.FragmentTransaction;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.fragment.DriverDetailFragment;

public class DriverDetailsActivity extends LJBaseActivity {

	@Override
	protected int getContainerView() {
		return R.layout.container_fram;
	}

	@Override
	protected void initViews() {
		super.initViews();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		DriverDetailFragment op = new DriverDetailFragment();
		op.setArguments(getIntent().getExtras());
		ft.add(R.id.container, op);

		ft.commit();
		// Runs the add at once instead of on a later main-thread pass, so the fragment is attached
		// by the time initViews returns.
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

}
