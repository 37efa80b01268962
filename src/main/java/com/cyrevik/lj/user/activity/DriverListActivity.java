/*
 * Shows the drivers near the user's location in a pull-to-refresh list and lets the user re-sort
 * them through a three-tab strip. initViews starts the first request, mounts the tab fragment and
 * wires the list listeners. Each successful response replaces the shared base list and builds a
 * fresh adapter over it. A tab click sorts base in place and notifies the adapter, but only after
 * a load has succeeded. Tapping a row opens the driver details screen with that driver passed as a
 * serializable extra.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.adapter.DriverListAdapter;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.DriverItemBase;
import com.cyrevik.lj.user.request.map.LJMapHttpApi;
import com.cyrevik.lj.user.utils.XHTab;
import com.lg.common.libary.widget.XListView;
import com.lg.common.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Description: 司机列表
 */
public class DriverListActivity extends LJBaseActivity implements XHTab.onXHItemClickListener {

	/**
	 * Set after the first successful load; until then adapter and base are null, so tab clicks
	 * must be ignored.
	 */
	private boolean loadIsDone = false;
	/**
	 * True only before the first request, so the full-screen loading indicator appears on the
	 * first load but not on later pull-to-refresh reloads.
	 */
	private boolean isLoading = true;
	
	@InjectView(R.id.driver_list)
	public XListView driver_listview;
	
	private DriverListAdapter adapter;
	
	/**
	 * Latest driver list from the server, shared by the adapter and the sort methods; sorting it
	 * in place reorders the rows shown.
	 */
	ArrayList<DriverItemBase> base;
	
	@Override
	protected int getContainerView() {
		return R.layout.activity_driver_list;
	}

	@Override
	public String getHeaderTitle() {
		return "司机列表";
	}

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;

	private XHTab xhtab;

	@Override
	protected void initViews() {
		reqDrivers();
		fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
		xhtab = new XHTab();
        // Tab order matters: onXHItemClick maps positions 0, 1 and 2 to distance, score and
        // drive-count sorting in this order.
        xhtab.addTab("距离最近").addTab("评分最高").addTab("次数最多");
        xhtab.addOnItemClickListener(this);
        transaction.replace(R.id.tabshowset, xhtab).commit();
        driver_listview.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled; each request fetches the whole list at once.
        driver_listview.setPullLoadEnable(false);
		// Pauses image loading while the list is flung but keeps it running during a normal touch
		// scroll.
		driver_listview.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		driver_listview.setXListViewListener(new RefreshData());
		driver_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(base!=null){					
					// Position counts one header row ahead of the drivers, so the first driver
					// arrives as position 1 and maps to index 0.
					DriverItemBase driver = base.get(position-1);
					Intent intent = new Intent(DriverListActivity.this, DriverDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", driver);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
		// Keeps the screen on while this list is shown; onStop clears the flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public boolean isCheckIsLogin() {
		return true;
	}
	

	private void reqDrivers() {

		if(isLoading){
			showGlobalLoading();
		}
		isLoading=false;
		LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		// Asks the map API for drivers near the latitude and longitude held by LocationManager,
		// for the logged-in user id.
		LJMapHttpApi.reqNearDriversForMap(getApplicationContext(), "distance", "null",UserManager.getInstance().getUserId(), locationManager.getLttd(), locationManager.getLgtd(), new CommonResultCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object data) {
				// Each success replaces base and the adapter, so an earlier tab sort is lost and
				// rows return to server order until a tab is clicked again.
				base = (ArrayList<DriverItemBase>) data;
				adapter = new DriverListAdapter(DriverListActivity.this);
				adapter.setList(base);
				driver_listview.setAdapter(adapter);
				loadIsDone = true;
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Object data) {
				showToast((String) data);
			}

			@Override
			public void onFinish() {
				// Ends both the global loading indicator and the list's refresh and load-more
				// states once the request completes.
				stopGlobalLoading();
				driver_listview.stopRefresh();
				driver_listview.stopLoadMore();
			}
		});
	}
	
	/**
	 * 列表动态刷新
	 */
	public class RefreshData implements XListView.IXListViewListener{
		@Override
		public void onRefresh() {
			// A pull-to-refresh refetches the whole list; isLoading is already false, so no global
			// loading overlay is shown.
			reqDrivers();
		}
		@Override
		public void onLoadMore() {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void onXHItemClick(int position) {
		// Guards against a tab click before data arrives, when adapter and base are still null.
		if (loadIsDone) {
			switch (position) {
			case 0:
				sortByDistance();
				adapter.notifyDataSetChanged();
				break;
			case 1:
				sortByScore();
				adapter.notifyDataSetChanged();
				break;
			case 2:
				sortBySales();
				adapter.notifyDataSetChanged();
				break;
			// Any other position falls back to distance order.
			default:
				sortByDistance();
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	private void sortByDistance(){
		Collections.sort(this.base, new Comparator<DriverItemBase>() {
			@Override
			public int compare(DriverItemBase thisOne, DriverItemBase another) {
				double distance1 = thisOne.getDistance();
				double distance2 = another.getDistance();
				// Ascending, so the nearest driver comes first; comparing instead of subtracting
				// keeps a gap such as 0.3 from truncating to 0.
				return (distance1 > distance2 ? 1 : distance1 < distance2 ? -1 : 0);
			}
		});
	}
	
	private void sortByScore(){
		Collections.sort(this.base, new Comparator<DriverItemBase>() {
			@Override
			public int compare(DriverItemBase thisOne, DriverItemBase another) {
				// Reversed comparison gives descending order: a driver scored 5 sorts ahead of one
				// scored 4.
				return (thisOne.getScore() < another.getScore() ? 1 : thisOne.getScore() > another.getScore() ? -1 : 0);
			}
		});
	}
	
	private void sortBySales(){
		Collections.sort(this.base, new Comparator<DriverItemBase>() {
			@Override
			public int compare(DriverItemBase thisOne, DriverItemBase another) {
				// Descending by drive count, so a driver with 30 drives is listed before one with
				// 12.
				return (thisOne.getDriveNum() < another.getDriveNum() ? 1 : thisOne.getDriveNum() > another.getDriveNum() ? -1 : 0);
			}
		});
	}
	
}
