/*
 * Inflates a fixed tab layout and keeps no state; passing a null parent means the container's
 * layout params are not applied to the root view.
 */
package com.cyrevik.lj.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevik.lj.user.R;

public class MultyOrderTabFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		return inflater.inflate(R.layout.lg_lj_fragment_multyorder_tab, null);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
