/*
 * Shows the posts of one driver in a pull-to-refresh list that loads one page at a time. initViews
 * reads the driver id, sets up the list and asks for page 0 behind the progress view. onRefresh
 * resets mPageIndex to 0 and onLoadMore advances it, and both go through obtianData, which sends
 * the request for the current mPageIndex. Replies pass to refreshtDatas, which replaces the list
 * on page 0, appends later pages and turns load-more off once a page comes back short.
 */
package com.cyrevik.lj.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.adapter.DriverFeelAdapter;
import com.cyrevik.lj.user.callback.DataCarFeelCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.CarFeelBean;
import com.cyrevik.lj.user.pojo.CarFeelListRes;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one driver's posts page by page. The lint check is suppressed because the driver id is
 * passed through the constructor. It is kept in the arguments too, which a fragment the platform
 * re-creates through the no-argument constructor reads in initViews.
 */
@SuppressLint("ValidFragment")
public class XdDataFragment extends LGFrameProgressFragment implements XListView.IXListViewListener{
	
	public ImageView imgDriverFeel;
	public XListView mXListView;
	public DriverFeelAdapter mDriverFeelAdapter;
	public RequestHandle mRequestHandle;
	/** 页索引 */
	public int mPageIndex = 0;
	/** 页大小 */
	public int mPageSize = 10;
	/** 是否为最后一页 */
	public  boolean isLastPage = false;
	
	/**
	 * Every post loaded so far, across pages; this is the list handed to the adapter.
	 */
	public List<CarFeelBean> mCarFeelBeans = new ArrayList<CarFeelBean>();
	public long mDriverId;
	
	/**
	 * Used when the platform re-creates the fragment; the driver id is then read from the
	 * arguments.
	 */
	public XdDataFragment() {
	}

	@SuppressLint("ValidFragment")
	public XdDataFragment(long driverId) {
		mDriverId = driverId;
		Bundle arguments = new Bundle();
		arguments.putLong("driverId", driverId);
		setArguments(arguments);
	}
	
	@Override
	protected void initViews(View view) {
		mDriverId = getArguments().getLong("driverId");
		imgDriverFeel = (ImageView) view.findViewById(R.id.imgDriverFeel);
		mXListView = (XListView) view.findViewById(R.id.xlistView);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		// Image loading keeps running during normal scrolling and pauses only during flings.
		mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), false, true));
		mXListView.setXListViewListener(this);
		mXListView.setDividerHeight(0);
		imgDriverFeel.setVisibility(View.VISIBLE);
		// The first load shows the progress view and counts as a fresh load, not a load-more.
		obtianData(mPageIndex, true, false);
		
		
	}
	
	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_listview;
	}
	
	/**
	 * True once at least one post has been loaded.
	 */
	public boolean isHasDriverData(){
		return mCarFeelBeans.size() != 0;
	}


	@Override
	public boolean isShowToolBar() {
		return false;
	}
	
	/** 请求数据 */
	public void obtianData(int pageIndex,boolean isLoading,final boolean isLoadMore) {
		if (isLoading) {
    		showProgress();
		}
		// Any earlier request is cancelled first, so a refresh and a load-more do not both stay
		// pending.
		if (mRequestHandle != null) {
            mRequestHandle.cancel(true);
        }
		// The request is sent for the field mPageIndex, which callers set before calling.
		mRequestHandle = DataDriver.getCarFeelList(getApplicationContext(),mPageIndex, mDriverId,new DataCarFeelCallback() {
			
			@Override
            public void onFail(int code, String msg) {
            	super.onFail(code, msg);
            	// Callbacks leave the views alone when checkIsFinsih() returns true.
            	if (!checkIsFinsih()) {
					// A failed later page keeps the shown posts, and the next load-more asks for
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
            public void onSuccess(CarFeelListRes response) {
            	if (!checkIsFinsih()) {
            		Log.d("Common", "load shadow list success");
					if (!isLoadMore) {
						// On a fresh load an empty reply shows the error view with a message
						// instead of an empty list.
						if ((response == null)||(response.getData() == null)
				                || (response.getData().size() == 0)) {
				            showError("该司机还没有发表心得哦");
			            	}else{
				                refreshtDatas(response.getData(),isLoadMore);
				            }	
					}else {
						// On load-more a null or empty reply still goes to refreshtDatas, which
						// marks the last page.
						refreshtDatas(response == null ? null : response.getData(),isLoadMore);
					}
				}
            }

            @Override
            public void onFinish() {
            	super.onFinish();
            	if (!checkIsFinsih()) {
            		// Both indicators are stopped because the callback does not track which
            		// gesture started the request.
            		mXListView.stopRefresh();
            		mXListView.stopLoadMore();	
				}
            }
        });
	}
	
	
	/** 更新数据 */
	public void refreshtDatas(List<CarFeelBean> carFeelBeans,boolean isLoadMore) {
		// A page shorter than mPageSize marks the end: with a size of 10, a reply of 7 posts
		// disables load-more, while exactly 10 allows one more request, which may come back empty.
		if(carFeelBeans == null || carFeelBeans.size() < mPageSize){
			isLastPage = true;
			mXListView.setPullLoadEnable(false);
		}else{
			isLastPage = false;
			mXListView.setPullLoadEnable(true);
		}
		if (mDriverFeelAdapter == null) {
			mDriverFeelAdapter = new DriverFeelAdapter(getActivity().getApplicationContext());
		}
		if (mXListView.getAdapter() ==  null) {
			mXListView.setAdapter(mDriverFeelAdapter);
		}
		// Page 0 replaces the stored posts; later pages are appended.
		if (mPageIndex == 0) {
			mCarFeelBeans.clear();
		}
		if ((carFeelBeans == null)
	                || (carFeelBeans.size() == 0)) {
	            // An empty page changes nothing shown and skips showContent.
	            return;
        	}
		showContent();
		mCarFeelBeans.addAll(carFeelBeans);
		mDriverFeelAdapter.setDatas(mCarFeelBeans);
		mDriverFeelAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onLoadMore() {
		// Does nothing once the last page has been reached.
		if (!isLastPage) {
			mPageIndex ++;
			obtianData(mPageIndex, false, true);
		}
	}

	@Override
	public void onRefresh() {
		// Back to page 0 so the reply replaces the old posts; isLastPage is set again from that
		// reply.
		mPageIndex = 0;
		obtianData(mPageIndex, false, false);
	}

}
