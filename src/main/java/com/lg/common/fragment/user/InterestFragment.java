/*
 * Lets the user edit a comma-separated list of interests, either by typing or by tapping preset
 * tags in a grid. initViews needs fragment arguments holding an "interest" string, which seeds the
 * text field. Each tap on a grid item toggles that tag in the field's text. The toolbar save
 * button posts the trimmed text as an OnInterestEventCallBack on ManagedEventBus, finishes the
 * activity and then toggles the soft keyboard off.
 */
package com.lg.common.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兴趣爱好
 * 
 */

public class InterestFragment extends BaseFragment {

	public ClearableEditText mEdInterest;
	public GridView mGridView;

	@Override
	protected int getContainerView() {
		return ResUtils.getLayoutResIDByName(getApplicationContext(),
				"lg_common_interes");
	}

	@Override
	protected void initViews(View rootView) {
		Bundle bundle = getArguments();
		// getArguments() is used without a null check, so the fragment must be started with a
		// Bundle.
		String interest = bundle.getString("interest");
		mEdInterest = (ClearableEditText) rootView
				.findViewById(ResUtils.getIdResIDByName(
						getApplicationContext(), "lgc_edInterest"));
		mEdInterest.setText(interest);
		mGridView = (GridView) rootView.findViewById(ResUtils.getIdResIDByName(
				getApplicationContext(), "gridView"));
		final List<Map<String, String>> contents = getData();
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
				contents, ResUtils.getLayoutResIDByName(
						getApplicationContext(), "lg_common_adapter_interes_item"),
				new String[] { "title" }, new int[] { ResUtils
						.getIdResIDByName(getApplicationContext(), "btnInteres") });
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped tag is read from the item's btnInteres view and toggled in the field
				// text. A tag already present is removed along with one adjoining comma. From
				// "读书,篮球", tapping 读书 matches "读书," and leaves "篮球". Tapping 篮球 does not match
				// "篮球,", so ",篮球" is stripped instead, leaving "读书".
				TextView tv = (TextView) view.findViewById(ResUtils
						.getIdResIDByName(getApplicationContext(),
								"btnInteres"));
				String title = tv.getText().toString();
				String editTitle = mEdInterest.getText().toString();
				if (editTitle.contains(title)) {
					if (editTitle.contains(title + ",")) {
						editTitle = editTitle.replace(title + ",", "");
					} else {
						// A field holding only the tapped tag has no comma to strip, so it is
						// cleared to an empty string instead.
						editTitle = editTitle.equals(title) ? "" : editTitle.replace("," + title, "");
					}
					mEdInterest.setText(editTitle);
				}else{
					// A blank or whitespace-only field gets the tag alone; otherwise the tag is
					// appended after a comma, so "读书" plus 篮球 gives "读书,篮球".
					if (!editTitle.trim().equals("")) {
						mEdInterest.setText(editTitle+","+title);
					}else{
						mEdInterest.setText(title);
					}
				}
			}
		});
		mGridView.setAdapter(adapter);
		getToolBar().setRightBtn(-1, "保存", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only surrounding spaces are trimmed before posting; commas and inner spacing
				// reach the subscriber as typed.
				ManagedEventBus
						.getInstance()
						.post(new OnInterestEventCallBack(mEdInterest.getText()
								.toString().trim()));
				getActivity().finish();
				
				InputMethodManager inputMethodManager = 
						  (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
						//隐藏软键盘
						inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}
	
	/**
	 * Eight preset tags, each wrapped in a map under "title" to match the adapter binding; the
	 * grid shows them in this list's order.
	 */
	public List<Map<String, String>> getData() {
		List<Map<String, String>> content = new ArrayList<Map<String, String>>();
		List<String> data = new ArrayList<String>();
		data.add("读书");
		data.add("听音乐");
		data.add("篮球");
		data.add("看电影");
		data.add("戏剧");
		data.add("书法");
		data.add("饮茶");
		data.add("旅游");

		for (int i = 0; i < data.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", data.get(i));
			content.add(map);
		}
		return content;
	}

	@Override
	public String getHeaderTitle() {

		return "兴趣爱好";
	}

	/**
	 * Event holding the saved interest string; unlike the industry event, its constructor is
	 * public.
	 */
	public static class OnInterestEventCallBack {
		public String interest;

		public OnInterestEventCallBack(String interest) {
			super();
			this.interest = interest;
		}

		public String getInterest() {
			return interest;
		}

		public void setInterest(String interest) {
			this.interest = interest;
		}

	}
}
