/*
 * Lets the user pick an address and returns it to the calling screen under the Serializable extra
 * "address". There are four sources: the logged-in user's usual addresses from DataDriver, a
 * recent-search history, Baidu POI search in the current city as the user types, and the currently
 * located address. initViews wires the listeners, creates the PoiSearch and requests the usual
 * addresses, whose reply arrives in onSuccess. Typed text goes through the watcher to searchInCity
 * and then to onGetPoiResult, which refills poiResults for AddressSearchAdapter. Each pick passes
 * through setResult(Intent), which copies the caller's "tag" extra into the result code.
 */
package com.cyrevik.lj.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;
import com.cyrevik.lj.user.adapter.AddressAdapter;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.AddressItemBase;

import java.util.ArrayList;
import java.util.List;

public class InputAddressActivity extends LJBaseActivity implements
		AdapterView.OnItemClickListener, OnGetPoiSearchResultListener, CommonResultCallback {

	@InjectView(R.id.usual_address_list)
	public ListView usual_address_list;
	@InjectView(R.id.address_history_list)
	public ListView history_address_list;
	@InjectView(R.id.list_addresses)
	public ListView search_address_list;
	@InjectView(R.id.searchInput)
	public EditText searchInput;
	@InjectView(R.id.btn_back)
	public ImageButton btn_back;
	@InjectView(R.id.tv_title_usual_addresses)
	public TextView tv_title_usual_addresses;
	@InjectView(R.id.tv_title_history)
	public TextView tv_title_history;
	@InjectView(R.id.tv_clear_history)
	public TextView tv_clear_history;
	@InjectView(R.id.tv_addr_locate)
	public TextView tv_addr_locate;
	@InjectView(R.id.current_address)
	public RelativeLayout current_address;

	private Intent intent;

	private boolean isLogin = false;
	private AddressAdapter historyAdapter;
	/**
	 * Replaced with a new adapter on every onSuccess reply.
	 */
	private AddressAdapter ususalAdapter;
	private AddressSearchAdapter searchAdapter;
	// 登录用户所有常用地址集合
	private ArrayList<AddressItemBase> addressList;
	/**
	 * Static, so the history is shared by every instance of this activity and kept for the life of
	 * the process.
	 */
	private static List<AddressItemBase> searchHistory = new ArrayList<AddressItemBase>();

	/**
	 * These values are both the "tag" extra a caller sends and the result code sent back.
	 */
	public static final int FROM_RESERVE_ORDER_START_ADDRESS = 1; // 指定线路下单（预约下单） ----开始地址
	public static final int FROM_RESERVE_ORDER_END_ADDRESS = 2; // 指定线路下单（预约下单） ----结束地址
	public static final int FROM_ROUTE_PLANE_ORDER_END_ADDRESS = 3; // 规划路线下单（及时下单） ----结束地址
	public static final int FROM_INCITY_ORDER_START_ADDRESS = 4;// 市内接送地址----开始地址
	public static final int FROM_INCITY_ORDER_END_ADDRESS = 5;// 市内接送地址----结束地址
	public static final int FROM_MAPFLAGMENT = 6;
	public static final int FROM_ROUTE_PLANE_ORDER_START_ADDRESS = 7; // 规划路线下单（及时下单）
																		// ----开始地址

	private PoiSearch poisearch = null;
	private String edText;
	/**
	 * Backing list of searchAdapter; it is cleared and refilled in place so the adapter keeps
	 * reading the same object.
	 */
	private List<AddressItemBase> poiResults = new ArrayList<AddressItemBase>();

	@Override
	protected int getContainerView() {
		return R.layout.activity_locate_for_make_order_now;
	}

	@Override
	protected void initViews() {
		LocationManager locationManager = LocationManager
				.getInstance(getApplicationContext());
		tv_addr_locate.setText(locationManager.getLocAddress());
		// The history adapter wraps the static list directly, so changes from addToSearchHistory
		// or clearing show after notifyDataSetChanged.
		historyAdapter = new AddressAdapter(this, searchHistory,
				FROM_RESERVE_ORDER_END_ADDRESS);
		searchAdapter = new AddressSearchAdapter();
		search_address_list.setAdapter(searchAdapter);
		search_address_list.setOnItemClickListener(this);
		tv_clear_history.setOnClickListener(this);
		current_address.setOnClickListener(this);
		searchInput.addTextChangedListener(watcher);
		poisearch = PoiSearch.newInstance();
		poisearch.setOnGetPoiSearchResultListener(this);
		btn_back.setOnClickListener(this);
		intent = getIntent();
		// This activity is passed as the callback, so the reply comes back through onSuccess or
		// onFailure, followed by onFinish.
		DataDriver.reqUsualAddress(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter and the history title are set on every resume, so the title matches the
		// shared history each time the screen returns.
		history_address_list.setAdapter(historyAdapter);
		history_address_list.setOnItemClickListener(this);
		if (searchHistory.size() == 0) {
			tv_title_history.setText("搜索历史（无）");
		} else {
			tv_title_history.setText("搜索历史");
		}

	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	@Override
	public boolean isCheckIsLogin() {
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The located address string is used as both title and address of the returned item.
		case R.id.current_address:
			LocationManager locationManager = LocationManager
					.getInstance(getApplicationContext());
			AddressItemBase add = new AddressItemBase();
			add.setAddress(locationManager.getLocAddress());
			add.setTitle(locationManager.getLocAddress());
			add.setLongitude(locationManager.getLgtd());
			add.setLatitude(locationManager.getLttd());
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("address", add);
			data.putExtras(bundle);
			setResult(data);
			finish();
			break;
		case R.id.tv_clear_history:
			if (searchHistory.size() == 0) {
				showToast(R.string.no_need_to_clear_search_history);
			} else {
				searchHistory.clear();
				historyAdapter.notifyDataSetChanged();
				showToast(R.string.clear_search_history_done);
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the result code equal to the caller's tag; at most one branch can match. For example,
	 * tag 3 returns result code 3. With no tag (read as -1) or an unknown value, setResult is
	 * never called and the activity finishes with Android's default canceled result.
	 */
	private void setResult(Intent data) {
		if (getIntent().getIntExtra("tag", -1) == FROM_RESERVE_ORDER_START_ADDRESS) {
			setResult(InputAddressActivity.FROM_RESERVE_ORDER_START_ADDRESS,
					data);
		}
		if (getIntent().getIntExtra("tag", -1) == FROM_RESERVE_ORDER_END_ADDRESS) {
			setResult(InputAddressActivity.FROM_RESERVE_ORDER_END_ADDRESS, data);
		}
		if (getIntent().getIntExtra("tag", -1) == FROM_ROUTE_PLANE_ORDER_END_ADDRESS) {
			setResult(InputAddressActivity.FROM_ROUTE_PLANE_ORDER_END_ADDRESS,
					data);
		}
		if (getIntent().getIntExtra("tag", -1) == FROM_ROUTE_PLANE_ORDER_START_ADDRESS) {
			setResult(
					InputAddressActivity.FROM_ROUTE_PLANE_ORDER_START_ADDRESS,
					data);
		}
		if (getIntent().getIntExtra("tag", -1) == FROM_INCITY_ORDER_START_ADDRESS) {
			setResult(InputAddressActivity.FROM_INCITY_ORDER_START_ADDRESS,
					data);
		}
		if (getIntent().getIntExtra("tag", -1) == FROM_INCITY_ORDER_END_ADDRESS) {
			setResult(InputAddressActivity.FROM_INCITY_ORDER_END_ADDRESS, data);
		}
		if (getIntent().getIntExtra("tag", -1) == FROM_MAPFLAGMENT) {
			setResult(InputAddressActivity.FROM_MAPFLAGMENT, data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Dispatches on which list was tapped; position indexes into the list backing that
		// ListView.
		switch (parent.getId()) {
		case R.id.usual_address_list:
			search_address_list.setVisibility(View.GONE);
			// The usual list only gets this listener in onSuccess, after addressList has been
			// assigned.
			AddressItemBase add = addressList.get(position);
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("address", add);
			data.putExtras(bundle);
			setResult(data);
			finish();
			break;
		case R.id.address_history_list:
			search_address_list.setVisibility(View.GONE);
			AddressItemBase historyAddress = searchHistory.get(position);
			Intent historyData = new Intent();
			Bundle historyBundle = new Bundle();
			historyBundle.putSerializable("address", historyAddress);
			historyData.putExtras(historyBundle);
			setResult(historyData);
			finish();
			break;
		case R.id.list_addresses:
			search_address_list.setVisibility(View.GONE);
			AddressItemBase poiAddress = poiResults.get(position);
			Intent poiData = new Intent();
			Bundle poiBundle = new Bundle();
			poiBundle.putSerializable("address", poiAddress);
			poiData.putExtras(poiBundle);
			setResult(poiData);
			// Only POI picks are recorded in the search history; usual and history picks are not.
			addToSearchHistory(poiAddress);
			finish();
			break;
		}

	}

	/**
	 * 地址搜索关键字发生变化时的监听器
	 */
	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/**
		 * 该方法在文本发生改变之后被调用
		 */
		@Override
		public void afterTextChanged(Editable s) {
			// Text is trimmed, and anything shorter than two characters clears the results instead
			// of searching. For example, " a " becomes "a" (length 1) and clears the list, while
			// "ab" starts a search.
			edText = s.toString().trim();
			if ("".equals(edText) || edText == null
					|| edText.length() < 2) {
				// The toast appears only if text changes before searchAdapter has been created.
				if (searchAdapter == null) {
					showToast("内容不能为空");
				} else {
					poiResults.clear();
					searchAdapter.notifyDataSetChanged();
				}
			} else {
				// 在当前城市内发起POI检索
				LocationManager locationManager = LocationManager
						.getInstance(InputAddressActivity.this);
				// Asks for the first page of up to 20 matches in the city LocationManager reports;
				// results arrive asynchronously in onGetPoiResult.
				poisearch
						.searchInCity((new PoiCitySearchOption())
								.city(locationManager.getCityName())
								.pageCapacity(20).pageNum(0).keyword(edText));
			}
		}
	};

	@Override
	public void onGetPoiResult(PoiResult result) {
		// The previous results are dropped. The list is rebuilt from a non-null POI list, leaving
		// out entries with an empty name or no location.
		List<PoiInfo> allPoi = result.getAllPoi();
		// Any exception while rebuilding the list is printed and then swallowed.
		try {
			poiResults.clear();
			if (allPoi == null) {
				showToast("搜索不到对应的地址.");
			} else {
				for (PoiInfo poiInfo : allPoi) {
					if (!"".equals(poiInfo.name) && poiInfo.location != null) {
						AddressItemBase addrb = new AddressItemBase();
						addrb.setTitle(poiInfo.name);
						addrb.setAddress(poiInfo.address);
						addrb.setLatitude(poiInfo.location.latitude);
						addrb.setLongitude(poiInfo.location.longitude);
						poiResults.add(addrb);
					}
				}
				// The result list is shown only when at least one usable POI remains after
				// filtering.
				if (poiResults.size() == 0) {
					showToast("搜索不到对应的地址.");
					search_address_list.setVisibility(View.GONE);
				} else {
					search_address_list.setVisibility(View.VISIBLE);
				}
			}
			searchAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	/**
	 * Reads poiResults directly, so its count and items always reflect the latest search.
	 */
	private class AddressSearchAdapter extends BaseAdapter {

		CachView cv = null;

		@Override
		public int getCount() {
			return poiResults.size();
		}

		@Override
		public AddressItemBase getItem(int position) {
			return poiResults.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; no caller here uses the id.
			return 0;
		}

		@Override
		public View getView(int position, View conterView, ViewGroup vg) {

			// Recycles row views: a new row is inflated only when none is offered, and its
			// TextView is cached in a CachView held in the view's tag.
			if (conterView == null) {
				cv = new CachView();
				conterView = getLayoutInflater().inflate(
						R.layout.listview_item_address, null);
				cv.addressTextview = (TextView) conterView
						.findViewById(R.id.addressTextview);
				conterView.setTag(cv);
			} else {
				cv = (CachView) conterView.getTag();
			}
			// Rows show the POI's address, not its name.
			cv.addressTextview.setText(getItem(position).getAddress());

			return conterView;
		}

	}

	class CachView {
		TextView addressTextview;
	}

	@Override
	public void onSuccess(Object obj) {
		// Unchecked cast: the callback object must be an ArrayList of AddressItemBase.
		addressList = (ArrayList<AddressItemBase>) obj;
		ususalAdapter = new AddressAdapter(this, addressList,
				FROM_RESERVE_ORDER_START_ADDRESS);

		if (addressList.size() == 0) {
			tv_title_usual_addresses.setText("常用地址（无）");
		} else {
			tv_title_usual_addresses.setText("常用地址");
		}

		usual_address_list.setAdapter(ususalAdapter);
		usual_address_list.setOnItemClickListener(this);
		ususalAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object obj) {
		// The failure object is cast to String and shown as a toast.
		showToast((String) obj);
	}

	@Override
	public void onFinish() {
		stopGlobalLoading();
	}

	/**
	 * Keeps at most five entries. When the list is full, the item at index 4 (the last one) is
	 * removed and the new one appended: [A,B,C,D,E] plus F gives [A,B,C,D,F]. Duplicates are not
	 * checked.
	 */
	private void addToSearchHistory(AddressItemBase add) {
		if (add == null) {
			return;
		} else {
			if (searchHistory.size() < 5) {
				searchHistory.add(add);
			} else {
				searchHistory.remove(4);
				searchHistory.add(add);
			}
			historyAdapter.notifyDataSetChanged();
			if (searchHistory.size() == 0) {
				tv_title_history.setText("搜索历史（无）");
			} else {
				tv_title_history.setText("搜索历史");
			}
		}
	}
}
