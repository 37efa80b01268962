/*
 * Wraps the subclass's layout from getContainerView inside a ProgressLayout, which starts in its
 * progress state. Subclasses then switch it to content or error text once their data is ready.
 */
package com.lg.common.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lg.common.libary.widget.ProgressLayout;
import com.lg.common.util.Utils;

public abstract class LGCommonProgressFragment extends BaseFragment {
	
	public ProgressLayout mProgressLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The wrapper layout is found by resource name and inflated without a parent.
		mProgressLayout = (ProgressLayout) inflater.inflate(Utils.getLayoutByResId(getApplicationContext(), "lg_common_fragment_progress"), null);
		// The container is passed only for layout params (attach false); the child is attached to
		// the progress layout on the next step.
		View chlidView = LayoutInflater.from(getApplicationContext()).inflate(getContainerView(), container, false);
		
		
		mProgressLayout.addView(chlidView);
		
		// Every new view starts in the loading state until a subclass calls showContent or
		// showError.
		showProgress();
		// Whatever onDisposeContainerView returns becomes the fragment's root view.
		return onDisposeContainerView(mProgressLayout, container);
	}
	
	/**
	 * show content
	 * @return void
	 */
	public void showContent() {
		// Before onCreateView runs the layout is null, so these state switches do nothing.
		if (mProgressLayout != null) {
			mProgressLayout.showContent();
		}
	}
	
	/**
	 * show Error text
	 * @return void
	 */
	public void showError(String error) {
		if (mProgressLayout != null) {
			mProgressLayout.showErrorText(error);
		}
	}
	
	/**
	 * show Progress
	 * @return void
	 */
	public void showProgress() {
		if (mProgressLayout != null) {
			mProgressLayout.showProgress();
		}
	}
	
	/**
	 * set error Drawable
	 * @return void
	 */
	public void setErrorDrawable(int resId) {
		if (mProgressLayout != null) {
			mProgressLayout.setErrorDrawable(resId);
		}
	}

}
