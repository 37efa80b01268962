/*
 * Shows a static about page whose content comes entirely from its layout, with a fixed toolbar
 * title.
 */
package com.lg.common.fragment.common;

import android.view.View;

import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.util.ResUtils;

/**
 * 关于页面
 */
public class AboutFragment extends BaseFragment {

	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName (getApplicationContext (),
				"lg_common_about");
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
	}

	@Override
	public String getHeaderTitle() {
		return "关于来过";
	}

}
