/*
 * Lists the comments on one driver page by page in a pull-to-refresh list. initViews loads page 0,
 * onRefresh resets to page 0, and onLoadMore advances mPageIndex, each through obtianData.
 * obtianData cancels any request still running, so only the latest response updates the list.
 * refreshtDatas appends each page to mCommenDatas, clearing it first on page 0, and turns off
 * load-more once a page comes back shorter than mPageSize.
 */
package com.cyrevik.lj.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.adapter.CommenAdapter;
import com.cyrevik.lj.user.callback.DataCommenCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.CommentResultBase;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because the driver id arrives through the constructor. It is kept in
 * the arguments too, which a fragment the platform re-creates through the no-argument constructor
 * reads in initViews.
 */
@SuppressLint("ValidFragment")
public class EvaluateDataFragment extends LGFrameProgressFragment implements XListView.IXListViewListener {
	public XListView mXListView;
	public RequestHandle mRequestHandle;
	/**
	 * The page number sent with each request. onLoadMore raises it, onRefresh resets it to 0, and
	 * a failed load-more lowers it back.
	 */
	public int mPageIndex = 0;
	public int mPageSize = 10;
	public boolean isLastPage = false;
	public CommenAdapter mCommenAdapter;
	public List<CommentResultBase.CommenData> mCommenDatas = new ArrayList<>();
	public long mDriverId;

	public EvaluateDataFragment() {
	}

	public EvaluateDataFragment(long driverId) {
		mDriverId = driverId;
		Bundle arguments = new Bundle();
		arguments.putLong("driverId", driverId);
		setArguments(arguments);
	}

	@Override
	protected void initViews(View view) {
		mDriverId = getArguments().getLong("driverId");
		mXListView = (XListView) view.findViewById(R.id.xlistView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		mXListView.setXListViewListener(this);
		obtianData(mPageIndex, true, false);
	}

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_listview;
	}

	public boolean isHasDriverData() {
		return mCommenDatas.size() != 0;
	}

	/**
	 * isLoading shows the progress view, and only the first load passes true. isLoadMore decides
	 * whether an empty or failed response replaces the list with the error view or only ends the
	 * load.
	 */
	public void obtianData(final int pageIndex, boolean isLoading, final boolean isLoadMore) {

		if (isLoading) {
			showProgress();
		}
		if (mRequestHandle != null) {
			mRequestHandle.cancel(true);
		}
		// The request asks for page mPageIndex, and cancelling the previous handle stops an older
		// page from landing after a newer one.
		mRequestHandle = DataDriver.getDriveComment(getApplicationContext(), mDriverId, mPageIndex, new DataCommenCallback() {

			@Override
			public void onSuccess(CommentResultBase response) {
				// checkIsFinsih being true skips all view updates for a response that arrives
				// after the fragment has finished.
				if (!checkIsFinsih()) {
					Log.d("Common", "load shadow list success");
					// An empty first page or refresh shows the no-comments error view. An empty
					// later page goes on to refreshtDatas, which marks it as the last page.
					if (!isLoadMore && (null == response || null == response.getData() || response.getData().size() == 0)) {
						showError("该司机还没有评价哦");

					} else {
						refreshtDatas(response == null ? null : response.getData(), isLoadMore);
					}
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				super.onFail(statusCode, msg);
				if (!checkIsFinsih()) {
					// A failed later page keeps the shown comments, and the next load-more asks for
					// that page again.
					if (isLoadMore) {
						mPageIndex--;
						showToast(msg);
					} else {
						showError(msg);
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (!checkIsFinsih()) {
					mXListView.stopRefresh();
					mXListView.stopLoadMore();
				}
			}
		});
	}

	public void refreshtDatas(List<CommentResultBase.CommenData> commenDatas, boolean isLoadMore) {

		// With mPageSize 10, a page of 7 marks the last page and disables load-more. A full page
		// of 10 leaves load-more enabled, and the next page coming back empty ends it.
		if (commenDatas == null || commenDatas.size() < mPageSize) {
			isLastPage = true;
			mXListView.setPullLoadEnable(false);
		} else {
			isLastPage = false;
			mXListView.setPullLoadEnable(true);
		}
		if (mCommenAdapter == null) {
			mCommenAdapter = new CommenAdapter(getActivity().getApplicationContext());
		}

		if (mXListView.getAdapter() == null) {
			mXListView.setAdapter(mCommenAdapter);
		}

		// Page 0 clears the earlier items, so a refresh replaces the list instead of appending to
		// it.
		if (mPageIndex == 0) {
			mCommenDatas.clear();
		}
		if (commenDatas != null && commenDatas.size() != 0) {
			showContent();
			mCommenDatas.addAll(commenDatas);
			mCommenAdapter.setDatas(mCommenDatas);
			mCommenAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onLoadMore() {
		// Once the last page has arrived, a pull to load more sends no request.
		if (!isLastPage) {
			mPageIndex++;
			obtianData(mPageIndex, false, true);
		}
	}

	@Override
	public void onRefresh() {
		mPageIndex = 0;
		obtianData(mPageIndex, false, false);
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

}
