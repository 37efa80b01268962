/*
 * Lists the user's favourited drivers in a paged pull-to-refresh list, with a select-all box and a
 * delete mode. LGListView drives paging by calling onRequest. requestCollectList queries around
 * the current location, hands each page to refreshListDatas, and then copies the list view's data
 * into mCollectBeanList. A toolbar button toggles the delete bar and the adapter's delete mode.
 * Deleting sends the ids of the checked drivers and, on success, removes the checked items
 * locally. An OnEventCollect with the refresh flag reloads the first page.
 */
package com.cyrevik.lj.user.fragment.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.adapter.CollectAdapter;
import com.cyrevik.lj.user.callback.OnBaseCallBack;
import com.cyrevik.lj.user.callback.OnEventCollect;
import com.cyrevik.lj.user.callback.QueryCollectCallBack;
import com.cyrevik.lj.user.manager.LocationManager;
import com.cyrevik.lj.user.pojo.BaseBean;
import com.cyrevik.lj.user.pojo.CollectBean;
import com.cyrevik.lj.user.request.LJHttpApi;
import com.cyrevik.lj.user.widget.dialog.HintDialog;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.widget.listview.LGListView;
import com.lg.common.libary.widget.listview.LGListView.OnLGListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的收藏列表
 */
public class MyCollectFragment extends LGFrameProgressFragment {

	private CheckBox mCbAll;
	private Button mBtnDel;
	/** 列表数据*/
	public List<CollectBean> mCollectBeanList = new ArrayList<CollectBean>();
	/** 我的收藏适配器*/
	public CollectAdapter mCollectAdapter;
	public LGListView mLGListView;
	private RelativeLayout mRlDel; 
	/** listview回调事件*/
	public OnLGListViewListener mOnLGListViewListener = new OnLGListViewListener() {

		@Override
		public void onRequest(int listViewIndex, int limit, boolean isLoadMore) {
			// Refresh and load-more both take this path, and listViewIndex tells the request
			// whether it is the first page.
			requestCollectList(listViewIndex, limit);
		}

		@Override
		public void onDataEmptyCallback(boolean isLoadMore) {
			// Only an empty first load shows the empty state, while an empty load-more leaves the
			// shown list as it is.
			if (!isLoadMore) {
				showError("您还没有收藏司机\n快去司机列表收藏吧");
			}

		}
	};

	@Override
	protected int getContainerView() {

		return R.layout.lg_lj_fragment_mycollect;
	}

	@Override
	protected void initViews(View view) {
		setErrorDrawable(R.drawable.ic_not_collect);
		mRlDel = (RelativeLayout) view.findViewById(R.id.rlDel);
		mCbAll = (CheckBox) view.findViewById(R.id.cbAll);
		mBtnDel = (Button) view.findViewById(R.id.btnDel);
		mCbAll.setOnClickListener(mOnClickListener);
		mBtnDel.setOnClickListener(mOnClickListener);
		mLGListView = (LGListView) view.findViewById(R.id.lgListView);
		
		// The adapter and mCollectBeanList live on the fragment, so when the view is recreated the
		// kept data is rebound instead of being requested again.
		if (mCollectAdapter == null) {
			mCollectAdapter = new CollectAdapter(getActivity());
		}
		mLGListView.setPullLoadEnable(true);
		mLGListView.setPullRefreshEnable(true);
		mLGListView.setXListViewListener(mOnLGListViewListener);
		mLGListView.initPageInfo(0, 10);
		
		if (mCollectBeanList == null || mCollectBeanList.size() == 0) {
			mLGListView.requestFristPage();
		} else {
			mLGListView.refreshListDatas(mCollectBeanList, mCollectAdapter);
		}
		
		// This registration is paired with the unregister call in onDestroy.
		ManagedEventBus.getInstance().register(this);
	}

	private OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cbAll:
				setAll();
				break;
			case R.id.btnDel:
				showHintDialog();
				break;
			default:
				break;
			}
		}
	};

	private void showHintDialog() {
		final HintDialog hintDialog = new HintDialog(getActivity(),
				R.style.HintDialog);
		hintDialog.show();
		hintDialog.setLeftText("确认");
		hintDialog.setRightText("取消");
		hintDialog.setDialogHint("确认要删除选中的消息吗?");
		// The left button confirms, so the dialog closes before the delete request starts.
		hintDialog.setLeftOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
				requestDelCollect();
			}
		});
		hintDialog.setRightOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
			}
		});
	}


	private void requestCollectList(final int listViewIndex, final int pageSize) {
		// The location used is whatever LocationManager holds at the moment of the request.
		LocationManager mLocationManager = LocationManager.getInstance(getApplicationContext());
		double longitude = mLocationManager.getLgtd();
		double latitude = mLocationManager.getLttd();
		LJHttpApi.queryCollectList(getActivity(), longitude, latitude, listViewIndex, pageSize, new QueryCollectCallBack() {

			@Override
			public void onSuccess(List<CollectBean> list) {
				// A response can arrive after the fragment is detached or the activity is
				// finishing, and UI work is skipped then. isAdded is checked first so getActivity
				// is not used while detached.
				if (isAdded() && !getActivity().isFinishing()) {
					// An empty later page is the end of the list, which refreshListDatas handles.
					if (listViewIndex != 0 || list != null && list.size() != 0) {
						showContent();
						mLGListView.refreshListDatas(list, mCollectAdapter);
						// mCollectBeanList is replaced with the list view's accumulated data, so
						// deletion and select-all work on what is displayed.
						mCollectBeanList = mLGListView.getData();
						// The edit button is set again on each successful page. Each tap flips
						// between two states: delete bar shown with the adapter in delete mode and
						// the label "删除", or bar hidden with the adapter out of delete mode and
						// the edit label back.
						getToolBar().setRightBtn(-1, getResources().getString(R.string.title_right_address_edit), new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (mRlDel.getVisibility() == View.VISIBLE) {
									getToolBar().getRightBtn().setText(getResources().getString(R.string.title_right_address_edit));
									mRlDel.setVisibility(View.GONE);
									mCollectAdapter.setDel(false);
								} else {
									getToolBar().getRightBtn().setText("删除");
									mRlDel.setVisibility(View.VISIBLE);
									mCollectAdapter.setDel(true);
								}
								mCollectAdapter.notifyDataSetChanged();

							}
						});

					} else {
						// Reached only for a first page (index 0) that is null or empty.
						showError("您还没有收藏司机\n快去司机列表收藏吧");
					}
				}

			}

			@Override
			public void onFail(String msg) {
				if (isAdded() && !getActivity().isFinishing()) {
					// A failed first page replaces the content with the error view, while a failed
					// later page keeps the loaded list and only toasts.
					if (listViewIndex == 0) {
						showError(msg);
					} else {
						showToast(msg);
					}
				}

			}

			@Override
			public void onFinish() {
				// Both indicators are stopped, since the same request serves pull-to-refresh and
				// load-more.
				if (isAdded() && !getActivity().isFinishing()) {
					mLGListView.stopRefresh();
					mLGListView.stopLoadMore();
				}
			}

		});

	}

	private void requestDelCollect() {
		if (mCollectBeanList == null || mCollectBeanList.size() == 0) {
			return;
		}
		// The ids of the checked items, in list order.
		final List<String> driverIds = new ArrayList<String>();

		for (int i = 0; i < mCollectBeanList.size(); i++) {
			if (mCollectBeanList.get(i).isCheck()) {
				driverIds.add(String.valueOf(mCollectBeanList.get(i).getDriverId()));
			}
		}
		showGlobalLoading();
		// The checked drivers' ids go as strings, so checked drivers 7 and 12 are sent as
		// ["7","12"].
		LJHttpApi.requestDelCollect(getActivity(), driverIds.toArray(new String[0]), new OnBaseCallBack() {

			@Override
			public void onFail(int statusCode, String msg) {
				super.onFail(statusCode, msg);
				if (isAdded() && !getActivity().isFinishing()) {
					stopGlobalLoading();
					showToast(msg);
				}
			}

			@Override
			public void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				if (isAdded() && !getActivity().isFinishing()) {
					stopGlobalLoading();
					// If the server returns a false result, its message is shown and the list is
					// left untouched.
					if (baseBean.getResult()) {
						for (int i = 0; i < mCollectBeanList.size(); i++) {
							if (mCollectBeanList.get(i).isCheck()) {
								// Stepping i back after a removal re-examines the element that
								// shifted into slot i. For [A✓, B✓, C], A is removed at 0, B then
								// sits at 0 and is removed too, and C is kept.
								mCollectBeanList.remove(i);
								i--;
							}
							mCollectAdapter.notifyDataSetChanged();
							// When the list becomes empty, the delete bar, the list content and
							// the toolbar button all give way to the empty state.
							if (mCollectBeanList.size() == 0) {
								mRlDel.setVisibility(View.GONE);
								showError("您还没有收藏司机\n快去司机列表收藏吧");
								getToolBar().removeRightBtn();
							}
						}

					} else {
						showToast(baseBean.getMessage());
					}
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (isAdded() && !getActivity().isFinishing()) {
					// Loading is stopped here as well, so the overlay is cleared on every finish
					// whatever the result was.
					stopGlobalLoading();
				}
			}
		});
	}

	@Override
	public String getHeaderTitle() {
		return "我的收藏";
	}

	/**
	 * The click fires after the checkbox has toggled, so its new state is pushed to every item in
	 * the adapter.
	 */
	private void setAll() {
		if (mCbAll.isChecked()) {
			mCollectAdapter.setAll(true);
		} else {
			mCollectAdapter.setAll(false);
		}
		mCollectAdapter.notifyDataSetChanged();
	}

	public void onEventMainThread(OnEventCollect event){
		// Only events with the refresh flag reload the list from the first page.
		if (event.isRefesh()) {
			mLGListView.requestFristPage();
		}
		if (mCollectBeanList.size() == 1) {
			getToolBar().removeRightBtn();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ManagedEventBus.getInstance().unregister(this);
	}

}
