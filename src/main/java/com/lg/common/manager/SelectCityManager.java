/*
 * Shows a popup with a province list beside a city list and reports the city the user picks. The
 * region data comes from a result cached in ACache under "CITYS", or from the server when that
 * cache is empty. It is held in the singleton's fields, so every popup shares it. When the map is
 * not loaded yet, showCitySelector only starts loading and shows nothing, so it must be called
 * again once the data is in. A province click refills the city list, a city click reports that
 * city and closes the popup, and closing without a pick reports a cancel.
 */
package com.lg.common.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

import com.lg.common.adapter.CityAdapter;
import com.lg.common.bean.AreaListResult;
import com.lg.common.callback.OnAreaListCallBack;
import com.lg.common.callback.OnRegionCallBack;
import com.lg.common.http.LgCommonHttpApi;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.libary.widget.XListView;

import java.util.List;
import java.util.Map;

/**
 * 城市选择管理者
 */
public class SelectCityManager {
	/**
	 * Created lazily by getInstance, so the adapters, lists and callback below are shared by every
	 * caller.
	 */
	public static SelectCityManager mInstance;

	private PopupWindow mPopupWindow;

	private CityAdapter mProvinceAdapter;
	private CityAdapter mCityAdapter;

	private List<String> mProvinces;
	private Map<String, List<String>> mCityList;
	private List<String> mCitys;

	private OnSelectCityCallBack mOnSelectCityCallBack;

	/**
	 * Set only by a city click; null means the popup closed without a choice.
	 */
	private String mSelectCity;

	public static synchronized SelectCityManager getInstance() {
		if (mInstance == null) {
			mInstance = new SelectCityManager();
		}
		return mInstance;
	}

	/**
	 * @return the mProvinces
	 */
	public List<String> getmProvinces() {
		return mProvinces;
	}

	/**
	 * @param mProvinces
	 *            the mProvinces to set
	 */
	public void setmProvinces(List<String> mProvinces) {
		this.mProvinces = mProvinces;
	}

	/**
	 * @return the mCityList
	 */
	public Map<String, List<String>> getmCityList() {
		return mCityList;
	}

	/**
	 * @param mCityList
	 *            the mCityList to set
	 */
	public void setmCityList(Map<String, List<String>> mCityList) {
		this.mCityList = mCityList;
	}

	public void showCitySelector(final Activity activity, View v, int x, int y,
			OnSelectCityCallBack cb) {
		// Cleared on each show, so this popup's dismiss listener reports a cancel unless a city is
		// clicked.
		mSelectCity = null;
		mOnSelectCityCallBack = cb;
		View contentView = LayoutInflater.from(activity.getApplicationContext())
				.inflate(ResUtils.getLayoutResIDByName(activity,
						"lg_common_select_city"), null);

		XListView listViewProvince = (XListView) contentView
				.findViewById(ResUtils.getIdResIDByName(activity,
						"lgc_listViewProvince"));
		XListView listViewCity = (XListView) contentView
				.findViewById(ResUtils.getIdResIDByName(activity,
						"lgc_listViewCity"));
		listViewProvince.setPullLoadEnable(false);
		listViewProvince.setPullRefreshEnable(false);
		listViewCity.setPullLoadEnable(false);
		listViewCity.setPullRefreshEnable(false);

		// Created once and reused. Its data is set again below once the city map is loaded.
		if (mProvinceAdapter == null) {
			mProvinceAdapter = new CityAdapter(
					activity.getApplicationContext(), true);
			// mProvinces may still be null on first use; the setDatas call further down refreshes
			// it.
			mProvinceAdapter.setDatas(mProvinces);
		}

		if (mCityList == null) {
			// No callback is passed, so nothing is shown on this call, even after the data
			// arrives.
			initCityDatas(activity, null);
		} else {
			String province = com.lg.common.manager.LocationManager
					.getProvince(activity);
			String city = com.lg.common.manager.LocationManager
					.getCity(activity);

			// mCitys is null whenever the stored province is not a key of the map. Before any
			// lookup, that stored province is an empty string.
			mCitys = mCityList.get(province);

			if (mCityAdapter == null) {
				mCityAdapter = new CityAdapter(
						activity.getApplicationContext(), false);
				mCityAdapter.setDatas(mCitys);
			}
			// Reused adapters show the loaded provinces and the cities that clicks index, not
			// the lists of an earlier popup.
			mProvinceAdapter.setDatas(mProvinces);
			mCityAdapter.setDatas(mCitys);

			mProvinceAdapter.setCurrentCity(province);
			mCityAdapter.setCurrentCity(city);

			listViewProvince.setAdapter(mProvinceAdapter);
			listViewCity.setAdapter(mCityAdapter);
			listViewProvince.setOnItemClickListener(mProvinceItemClickListener);
			listViewCity.setOnItemClickListener(mCityOnItemClickListener);

			mProvinceAdapter.notifyDataSetChanged();
			mCityAdapter.notifyDataSetChanged();

			mPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(false);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
			mPopupWindow
					.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							// 未选择城市即关闭视为取消
							if (mSelectCity == null
									&& mOnSelectCityCallBack != null) {
								mOnSelectCityCallBack.onCancel();
							}
						}
					});
		}

	}

	private OnItemClickListener mProvinceItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			if (mProvinces != null && mProvinces.size() >= position) {
				// List positions run one ahead of indices: position 1 reads mProvinces.get(0). The
				// size check lets the last position, equal to the size, read the last element.
				String province = mProvinces.get(position - 1);
				// A province missing from the map yields null, and that null is handed to the city
				// adapter as its data.
				mCitys = mCityList.get(province);
				mCityAdapter.setDatas(mCitys);
				mCityAdapter.notifyDataSetChanged();
			}
		}
	};

	private OnItemClickListener mCityOnItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			if (mCitys != null && mCitys.size() >= position) {
				// Without a callback, a click neither records a city nor closes the popup.
				if (mOnSelectCityCallBack != null) {
					String city = mCitys.get(position - 1);
					mSelectCity = city;
					mOnSelectCityCallBack.onResult(city);
					mPopupWindow.dismiss();
				}
			}
		}
	};

	/**
	 * 解析数据
	 * */
	public void initCityDatas(final Context context, final OnRegionCallBack cb) {
		AreaListResult areaListResult = (AreaListResult) ACache.get(context)
				.getAsObject("CITYS");
		// A cached result is used as stored, because initData already ran on it before it was
		// cached.
		if (areaListResult != null) {
			mProvinces = areaListResult.getProvinces();
			mCityList = areaListResult.getCityList();
			if (cb != null) {
				cb.onRegion(mProvinces, mCityList);
			}
		} else {
			// Only onSuccess is overridden. A null result leaves the fields unchanged and cb is
			// never called.
			LgCommonHttpApi.requestCityList(context,
					new OnAreaListCallBack() {

						@Override
						public void onSuccess(AreaListResult result) {
							if (result != null) {
								// initData must run before the getters and before put, so the
								// cached copy is already initialized when the branch above reads
								// it.
								result.initData();
								mProvinces = result.getProvinces();
								mCityList = result.getCityList();
								ACache.get(context).put("CITYS", result,
										172800);// 保存2天
								if (cb != null) {
									cb.onRegion(mProvinces, mCityList);
								}
							}
						}

					});
		}
	}

	/**
	 * onResult fires for the clicked city just before the popup is dismissed; onCancel fires when
	 * the popup closes with no city chosen.
	 */
	public static interface OnSelectCityCallBack {
		void onResult(String city);

		void onCancel();
	}
}
