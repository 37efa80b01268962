/*
 * Loads one tab's order list page by page into a pull-to-refresh list and opens the detail screen
 * that fits a tapped order. initViews reads the tab from the arguments and asks for the first
 * page. onRefresh and onLoadMore move mPageIndex and call obtianData, whose callbacks hand each
 * page to refreshtDatas. mPageIndex, isLastPage and mOrderListItemBase are shared state: page 0
 * clears the rows, a short page ends paging, and a failed later page steps the index back.
 */
package com.cyrevik.lj.user.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.CurrentOrderDetailsActivity;
import com.cyrevik.lj.user.activity.OrderGranteeActivity;
import com.cyrevik.lj.user.activity.PayedOrderDetailsActivity;
import com.cyrevik.lj.user.adapter.MyOrderListAdapter;
import com.cyrevik.lj.user.callback.CommonResultCallback;
import com.cyrevik.lj.user.pojo.OrderListItemBase;
import com.cyrevik.lj.user.request.order.LJOrderHttpApi;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListDataFragment extends LGFrameProgressFragment implements XListView.IXListViewListener {

	public XListView mXListView;
	/**
	 * Tab type from OrderListFragment's ORDER_TYPE constants; -1 until read from the arguments.
	 */
	public int mCurrentTab = -1;
	public int mPageIndex = 0;
	public int mPageSize = 10;
	/**
	 * Set by a short page; blocks onLoadMore until the next refresh clears it.
	 */
	public boolean isLastPage = false;

	public RequestHandle mRequestHandle;
	private MyOrderListAdapter mMyOrderListAdapter = null;
	/**
	 * Every row loaded so far, in page order; item clicks index into it.
	 */
	public List<OrderListItemBase> mOrderListItemBase = new ArrayList<OrderListItemBase>();

	public OrderListDataFragment() {
	}

	/** The tab is kept in the arguments too, so a page the system makes anew reads it in initViews. */
	public OrderListDataFragment(int currentTab) {
		this.mCurrentTab = currentTab;
		Bundle arguments = new Bundle();
		arguments.putInt("currentTab", currentTab);
		setArguments(arguments);
	}

	@Override
	protected int getContainerView() {
		return R.layout.fragment_orderlistdata;
	}

	@Override
	protected void initViews(View root) {
		// getArguments() is null on a fragment given no arguments, so this line needs the
		// one-argument constructor or arguments set before the view is built.
		mCurrentTab = getArguments().getInt("currentTab");
		mXListView = (XListView) root.findViewById(R.id.xlistView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);

		// Pauses image loading during flings but not during ordinary scrolls (the false and true
		// flags).
		mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(mOnItemClickListener);
		// The first load shows the progress screen and is not a load-more.
		obtianData(mPageIndex, true, false);
	}

	/**
	 * 根据订单状态的不同跳转到不同的订单详情页面
	 */
	private void toOrderDetails(OrderListItemBase orderItemBase) {
		Intent intent = new Intent();
		intent.putExtra("order", orderItemBase.getOrderId());
		// Only the out-of-city tab uses the deposit flag; other tabs keep -1, so their orders
		// route by status alone.
		int tab = -1;
		if (mCurrentTab == OrderListFragment.ORDER_TYPE_OUTCITY) {
			tab = orderItemBase.getIsDeposited();
		}
		int orderStatus = orderItemBase.getOrderStatus();//订单状态
		// Routing rules. With no deposit flag (tab -1), status 0..4 opens current details. Flag 0
		// with status 0..1 opens OrderGranteeActivity. Flag 1, and flag 0 from status 2, open
		// current details for status 0..4 and paid details for 5 and up. Any status above 4 opens
		// paid details. A negative status means cancelled and only shows a toast. For example, an
		// out-of-city order with flag 1 and status 6 opens PayedOrderDetailsActivity.
		if (orderStatus <= 4 && orderStatus >= 0 && tab == -1) {
			intent.setClass(getActivity(), CurrentOrderDetailsActivity.class);
		} else if (orderStatus <= 1 && orderStatus >= 0 && tab == 0) {
			intent.setClass(getActivity(), OrderGranteeActivity.class);
		} else if (orderStatus >= 0 && tab >= 0) {
			if (orderStatus < 5) {
				intent.setClass(getActivity(), CurrentOrderDetailsActivity.class);
			} else {
				intent.setClass(getActivity(), PayedOrderDetailsActivity.class);
			}
		} else if (orderStatus > 4) {
			intent.setClass(getActivity(), PayedOrderDetailsActivity.class);
		} else if (orderStatus < 0) {
			showToast("该订单已经被取消");
			return;
		}
		startActivity(intent);
	}

	public void obtianData(final int pageIndex, final boolean isLoading, final boolean isLoadMore) {
		// Only the first load shows the full progress screen; pull actions rely on the list's own
		// indicators.
		if (isLoading) {
			showProgress();
		}
		// Cancels the previous request before starting another, so at most one handle is held.
		if (mRequestHandle != null) {
			mRequestHandle.cancel(true);
		}

		mRequestHandle = LJOrderHttpApi.reqOrderList(getApplicationContext(), mPageIndex, mPageSize, mCurrentTab,
				new CommonResultCallback() {

					@Override
					public void onSuccess(Object obj) {
						if (checkIsFinsih() || !isAdded()) {
							return;
						}
						// The callback's object must be an ArrayList of order items; any other
						// type throws ClassCastException here.
						ArrayList<OrderListItemBase> orderListItemBases = (ArrayList<OrderListItemBase>) obj;
						// An empty first page shows the no-orders screen; an empty later page goes
						// to refreshtDatas, which ends paging.
						if (!isLoadMore && (orderListItemBases == null || orderListItemBases.size() == 0)) {
							showError("没有订单数据");
						} else {
							refreshtDatas(orderListItemBases, isLoadMore);
						}
					}

					@Override
					public void onFailure(Object obj) {
						if (checkIsFinsih() || !isAdded()) {
							return;
						}
						String message = (String) obj;
						// A failed later page keeps the loaded rows, and the next load-more asks
						// for that page again.
						if (isLoadMore) {
							mPageIndex -= 1;
							showToast(message);
						} else {
							showError(message);
						}
					}

					/** 请求结束. */
					@Override
					public void onFinish() {
						if (checkIsFinsih() || !isAdded()) {
							return;
						}
						// Both indicators stop because the same callback serves refresh and
						// load-more.
						mXListView.stopRefresh();
						mXListView.stopLoadMore();
					}
				});
	}

	public void refreshtDatas(List<OrderListItemBase> orderListItemBases, boolean isLoadMore) {
		// A page shorter than mPageSize marks the end: with size 10, a page of 7 disables
		// pull-to-load, while a full page of 10 keeps it on.
		if (orderListItemBases == null || orderListItemBases.size() < mPageSize) {
			isLastPage = true;
			mXListView.setPullLoadEnable(false);
		} else {
			mXListView.setPullLoadEnable(true);
		}
		// The adapter is made and attached once, on the first page that arrives.
		if (mMyOrderListAdapter == null) {
			mMyOrderListAdapter = new MyOrderListAdapter(getActivity().getApplicationContext());
		}
		if (mXListView.getAdapter() == null) {
			mXListView.setAdapter(mMyOrderListAdapter);
		}

		// Page 0 replaces the rows; later pages append to them.
		if (mPageIndex == 0) {
			mOrderListItemBase.clear();
		}

		if (orderListItemBases == null || orderListItemBases.size() == 0)
			return;
		showContent();
		mOrderListItemBase.addAll(orderListItemBases);
		mMyOrderListAdapter.setList(mOrderListItemBase);
		mMyOrderListAdapter.notifyDataSetChanged();

	}

	public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position p maps to row p-1, so position 0 and positions past the loaded rows are
			// ignored.
			if (position != 0 && position <= mOrderListItemBase.size()) {
				OrderListItemBase orderItemBase = mOrderListItemBase.get(position - 1);
				if (orderItemBase != null) {
					toOrderDetails(orderItemBase);
				}
			}
		}
	};

	@Override
	public void onRefresh() {
		// A refresh restarts at page 0 and reopens paging.
		mPageIndex = 0;
		isLastPage = false;
		obtianData(mPageIndex, false, false);

	}

	@Override
	public void onLoadMore() {
		// Advances the page before requesting it; a failure steps it back in obtianData.
		if (!isLastPage) {
			mPageIndex += 1;
			obtianData(mPageIndex, false, true);
		}
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}
}
