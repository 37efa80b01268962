/*
 * Shows an introduction screen whose phone-number text, when tapped, opens the phone dialer with
 * that number already filled in.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;

public class IntroduceActivity extends LJBaseActivity {

	private TextView mTvAboutPhone;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_introduce;
	}

	@Override
	protected void initViews() {
		mTvAboutPhone = (TextView) findViewById(R.id.tvAboutPhone);
		mTvAboutPhone.setOnClickListener(mListener);
	}

	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_introduce);
	}

	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The number is read from the TextView at click time. ACTION_DIAL only fills in the
			// dialer and does not place the call.
			String phoneNum = mTvAboutPhone.getText().toString();
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + phoneNum));
			// Starts the dialer as a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	};
}
