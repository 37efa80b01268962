/*
 * Shows a fixed list of thirteen industry names in a list with paging switched off, and returns
 * the one the user taps. initViews builds the rows from getData. Each row is a map whose "title"
 * key is bound to the tvIndustry text view. A tap posts an OnIndustryEventCallBack carrying the
 * tapped row's text on ManagedEventBus, then finishes the host activity, so a subscriber elsewhere
 * receives the choice.
 */
package com.lg.common.fragment.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lg.common.fragment.base.BaseFragment;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.libary.widget.listview.LGListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryFragment extends BaseFragment {

	public LGListView mLGListView;
	@Override
	protected int getContainerView() {

		return ResUtils.getLayoutResIDByName(getApplicationContext(),"lg_common_listview");
	}

	@Override
	protected void initViews(View rootView) {
		mLGListView = (LGListView) rootView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),"lgc_listView"));
		// Pull to load more and pull to refresh are both turned off, because the list is a local
		// fixed set with nothing to fetch.
		mLGListView.setPullLoadEnable(false);
		mLGListView.setPullRefreshEnable(false);
		mLGListView.setDivider(null);
		// contents is final so the click listener below can check positions against its size.
		final List<Map<String, String>> contents = getData();
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), contents, ResUtils.getLayoutResIDByName(getApplicationContext(),"lg_common_industry"),
                new String[] { "title" },
                new int[] {ResUtils.getIdResIDByName(getApplicationContext(),"tvIndustry") });
		mLGListView.setAdapter(adapter);
		mLGListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is ignored, and so is anything above contents.size(), so handled taps
				// run from 1 to the list size; with the 13 entries here, positions 1 through 13
				// post an event.
				if (position==0)
					return;
				if (position>contents.size())
				{
					return;
				}
				
				// The industry name is read from the tapped row's text view rather than looked up
				// in contents, so no mapping from position to list index is needed.
				TextView tvTitle = (TextView) view.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),"tvIndustry"));
				ManagedEventBus.getInstance().post(new OnIndustryEventCallBack(tvTitle.getText().toString()));
				getActivity().finish();
			}
		});
	}
	
	/**
	 * Builds one map per name, each with the single key "title" that the adapter's from array
	 * binds; the order of this list is the display order.
	 */
	public List<Map<String, String>> getData(){
	       List<Map<String, String>> content = new ArrayList<Map<String,String>>();
	       List<String> data = new ArrayList<String>();
	       data.add("互联网软件");
	       data.add("通信硬件");
	       data.add("文化传媒");
	       data.add("金融类");
	       data.add("消费品");
	       data.add("汽车-机械");
	       data.add("教育翻译");
	       data.add("贸易-物流");
	       data.add("生物-医疗");
	       data.add("能源-化工");
	       data.add("政府机构");
	       data.add("服务业");
	       data.add("其他行业");
	        
	        for (int i = 0; i < data.size(); i++) {  
	            Map<String, String> map = new HashMap<String, String>();  
	            map.put("title", data.get(i));  
	            content.add(map); 
	            }  
	        return content;
	    }
	
	@Override
	public String getHeaderTitle() {
		
		return "行业";
	}
	
	/**
	 * Event carrying the chosen industry name; its constructor is package-private, so only code in
	 * this package can create it.
	 */
	public static class OnIndustryEventCallBack {
		public String industry;

		OnIndustryEventCallBack(String industry) {
			super();
			this.industry = industry;
		}

		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}
	}
}
