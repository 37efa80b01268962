/*
 * Screen for saving a usual address, either the current located position or a point found by
 * keyword search in the located city. Typing two or more characters starts a Baidu POI search, and
 * onGetPoiResult copies the named hits that have coordinates into poiResults, which the list
 * adapter shows. Tapping a row or the current-address row opens a confirm dialog. Confirming sends
 * the coordinates, address and title through DataDriver.addUsualAddress, and on success opens
 * MyUsualAddressesActivity. poiResults is the single list shared by the search callback, the text
 * watcher, the adapter and the dialog handlers.
 */
package com.cyrevik.lj.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.cyrevik.lj.user.callback.BooleanResult;
import com.cyrevik.lj.user.callback.DataCallbackParam;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.AddressItemBase;
import com.cyrevik.lj.user.widget.dialog.HintDialog;

import java.util.ArrayList;
import java.util.List;

public class AddUsualAddressActivity extends LJBaseActivity implements AdapterView.OnItemClickListener,
		OnGetPoiSearchResultListener, View.OnClickListener {
	/**
	 * Injector
	 */
	@InjectView(R.id.btn_back)
	public ImageButton btn_back;
	@InjectView(R.id.searchInput)
	public EditText searchInput;

	@InjectView(R.id.address_list)
	public ListView search_address_list;

	@InjectView(R.id.tv_addr_locate)
	public TextView tv_addr_locate;
	@InjectView(R.id.current_address)
	public RelativeLayout current_address;

	/**
	 * Trimmed search text from the latest edit; it is also the keyword sent to the POI search.
	 */
	private String edText;

	private AddressSearchAdapter searchAdapter;
	/**
	 * Created in initViews. Search results come back through onGetPoiResult, because this activity
	 * is registered as the listener.
	 */
	private PoiSearch poisearch = null;// 创建poi检索实例

	/**
	 * 搜索结果
	 */
	private List<AddressItemBase> poiResults = new ArrayList<AddressItemBase>();

	@Override
	public boolean isCheckIsLogin() {
		return true;
	}

	@Override
	protected int getContainerView() {
		return R.layout.activity_add_usual_address;
	}

	@Override
	protected void initViews() {
		// The row at the top of the screen shows the address LocationManager already holds; this
		// screen does not start a new location fix.
		LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		tv_addr_locate.setText(locationManager.getLocAddress());
		searchAdapter = new AddressSearchAdapter();
		btn_back.setOnClickListener(this);
		search_address_list.setAdapter(searchAdapter);
		search_address_list.setOnItemClickListener(this);
		current_address.setOnClickListener(this);
		poisearch = PoiSearch.newInstance();
		poisearch.setOnGetPoiSearchResultListener(this);
		searchInput.addTextChangedListener(watcher);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The watcher is added in initViews and added again each time the activity resumes, so the
		// same TextWatcher instance can be registered more than once.
		searchInput.addTextChangedListener(watcher);
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The current-address row passes -1 as the position; it is never used, because the local
		// branch reads only LocationManager.
		case R.id.current_address:
			showHintDialog(true,-1);
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// If the search returns no POI list, a not-found toast appears and the old results stay in
		// place. notifyDataSetChanged still runs afterwards.
		List<PoiInfo> allPoi = result.getAllPoi();
		try{
			if (allPoi == null) {
				showToast("搜索不到对应的地址.");
			} else {
				this.poiResults.clear();
				for (PoiInfo poiInfo : allPoi) {
					// Hits with an empty name or no location are skipped, so the list can end up
					// shorter than the 20 requested, or empty.
					if (!"".equals(poiInfo.name) && poiInfo.location != null) {
						AddressItemBase addrb = new AddressItemBase();
						addrb.setTitle(poiInfo.name);
						addrb.setAddress(poiInfo.address);
						addrb.setLatitude(poiInfo.location.latitude);
						addrb.setLongitude(poiInfo.location.longitude);
						poiResults.add(addrb);
					}
				}
				// The list is hidden when no usable hit remains and shown again as soon as a later
				// search finds one.
				if (poiResults.size() == 0) {
					showToast("搜索不到对应的地址.");
					search_address_list.setVisibility(View.GONE);
				} else {
					search_address_list.setVisibility(View.VISIBLE);
				}
			}
			// The adapter reads poiResults directly, so it must be notified after each clear or
			// refill. Any exception here is printed and swallowed.
			searchAdapter.notifyDataSetChanged();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}

	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			edText = s.toString().trim();
			// Example: after trimming, "a" clears the results and "ab" starts a search. trim()
			// never returns null, so only the length check decides.
			if (edText != null && edText.length() >= 2) {
				LocationManager locationManager = LocationManager.getInstance(AddUsualAddressActivity.this);
				// The search covers page 0 only, with up to 20 results, in the city name
				// LocationManager reports at the time of the edit.
				poisearch.searchInCity((new PoiCitySearchOption()).city(locationManager.getCityName()).pageCapacity(20)
						.pageNum(0).keyword(edText));
			} else {
				// Shorter input clears the shown results. The toast branch runs only if no adapter
				// exists yet.
				if(searchAdapter==null){
					showToast("内容不能为空");
				}else{
					poiResults.clear();
					 searchAdapter.notifyDataSetChanged();
				}
				
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes poiResults directly, since the adapter's getItem maps position
		// to the same list.
		showHintDialog(false, position);
		
	}

	/**
	 * 显示确认保存地址的对话框
	 */
	private void showHintDialog(boolean isAddLocalAddress,int position) {
		// The dialog is shown before its texts and listeners are set. The left button confirms and
		// the right button only dismisses the dialog.
		LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		final HintDialog hintDialog = new HintDialog(AddUsualAddressActivity.this,R.style.HintDialog);
		hintDialog.show();

		hintDialog.setLeftText("确定");
		hintDialog.setDialogHint("确定保存该地址吗？");
		hintDialog.setRightText("取消");
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double lgtd = 0.0;
				double lttd = 0.0;
				String address = null;
				String title = null;
				// The POI item is read from poiResults when confirm is pressed, not when the row
				// was tapped, so the position refers to whatever the list holds at that moment.
				if(isAddLocalAddress){
					lgtd = locationManager.getLgtd();
					lttd = locationManager.getLttd();
					address = locationManager.getLocAddress();
					title = locationManager.getAddress();
				}else {
					lgtd = poiResults.get(position).getLongitude();
					lttd = poiResults.get(position).getLatitude();
					address = poiResults.get(position).getAddress();
					title = poiResults.get(position).getTitle();
				}
				// The call passes longitude before latitude. The dialog is dismissed right after
				// this call and does not wait for onFinish.
				DataDriver.addUsualAddress(AddUsualAddressActivity.this, lgtd, lttd, address, title, new DataCallbackParam() {
					@Override
					public void onFinish(Object obj) {
						BooleanResult br = (BooleanResult) obj;
						// On success the server message is shown as a toast. CLEAR_TOP returns to
						// an existing MyUsualAddressesActivity in the back stack and closes the
						// activities above it, this one included.
						if (br.isResult()) {
							showToast(br.getMessage());
							Intent intent = new Intent();
							intent.setClass(AddUsualAddressActivity.this, MyUsualAddressesActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						} else {
							showToast("添加常用地址失败。");
						}
					}
				});
				hintDialog.dismiss();

			}

		});
		hintDialog.setRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
			}
		});
	}
	/**
	 * Same save flow as showHintDialog, but built on a plain AlertDialog whose content is replaced
	 * by the alert_dialog layout.
	 */
	private void addAddress(boolean isAddLocalAddress,int position) {
		LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.setCancelable(true);
		// Back can still cancel the dialog, but a touch outside it does not.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard interact with the custom dialog
		// window.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// 设置布局
		window.setContentView(R.layout.alert_dialog);

		Button ok = (Button) window.findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double lgtd = 0.0;
				double lttd = 0.0;
				String address = null;
				String title = null;
				if(isAddLocalAddress){
					lgtd = locationManager.getLgtd();
					lttd = locationManager.getLttd();
					address = locationManager.getLocAddress();
					title = locationManager.getAddress();
				}else {
					lgtd = poiResults.get(position).getLongitude();
					lttd = poiResults.get(position).getLatitude();
					address = poiResults.get(position).getAddress();
					title = poiResults.get(position).getTitle();
				}
				DataDriver.addUsualAddress(AddUsualAddressActivity.this, lgtd, lttd, address, title, new DataCallbackParam() {
					@Override
					public void onFinish(Object obj) {
						BooleanResult br = (BooleanResult) obj;
						if (br.isResult()) {
							showToast(br.getMessage());
							Intent intent = new Intent();
							intent.setClass(AddUsualAddressActivity.this, MyUsualAddressesActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						} else {
							showToast("添加常用地址失败。");
						}
					}
				});
				dialog.dismiss();

			}

		});
		TextView content = (TextView) window.findViewById(R.id.message);
		content.setText("确定保存该地址吗？");
		Button cancel = (Button) window.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}
	/*************************************************** 自定义适配器 ***********************************************/
	/**
	 * 定义适配器
	 * 
	 */
	private class AddressSearchAdapter extends BaseAdapter {
		/**
		 * A single holder field reused by every getView call; it only stays valid within one call.
		 */
		CachView cv = null;

		@Override
		public View getView(int position, View conterView, ViewGroup vg) {
			// New rows inflate the item layout and cache their child views in the tag. Recycled
			// rows reuse that cache, so findViewById runs once per row view.
			if (conterView == null) {
				cv = new CachView();
				conterView = getLayoutInflater().inflate(R.layout.listview_item_ususal_addresses, null);
				cv.addressTextview = (TextView) conterView.findViewById(R.id.tv_addr_name);
				cv.icon_address = (ImageView) conterView.findViewById(R.id.icon_address);
				cv.tv_addr_locate = (TextView) conterView.findViewById(R.id.tv_addr_locate);
				conterView.setTag(cv);
			} else {
				cv = (CachView) conterView.getTag();
			}
			// The address line is cut to one line with an ellipsis at the end. The icon is looked
			// up but never changed here.
			cv.tv_addr_locate.setText(getItem(position).getAddress());
			cv.tv_addr_locate.setEllipsize(TextUtils.TruncateAt.END);
			cv.tv_addr_locate.setSingleLine();
			cv.addressTextview.setText(getItem(position).getTitle());
			return conterView;
		}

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
			// Every row reports id 0; rows are identified by position.
			return 0;
		}
	}

	// 缓存view_item
	class CachView {
		/**
		 * Title text view, which getView fills with the POI name.
		 */
		TextView addressTextview;
		ImageView icon_address;
		TextView tv_addr_locate;
	}
}
