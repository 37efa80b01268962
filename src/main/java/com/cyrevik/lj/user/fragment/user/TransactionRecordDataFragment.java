/*
 * Shows one tab's transaction records as a paged list with pull-to-refresh and load-more.
 * initViews reads the tab from the arguments, wires the XListView and loads page 1 behind a
 * progress view. onRefresh resets to page 1 and onLoadMore advances mPageIndex, and both go
 * through obtianData, which cancels any running request and asks DataDriver for the page in
 * mPageIndex. Its success callback hands rows to refreshtDatas, which clears the list on page 1,
 * appends the rows and turns load-more off once a page comes back short. mPageIndex, isLastPage
 * and mTransactionRecords are the state these calls share.
 */
package com.cyrevik.lj.user.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.adapter.TransactionRecordAdapter;
import com.cyrevik.lj.user.callback.OnTransactionRecordCallback;
import com.cyrevik.lj.user.data.DataDriver;
import com.cyrevik.lj.user.pojo.TransactionRecordResult;
import com.cyrevik.lj.user.widget.progress.LGFrameProgressFragment;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细数据页面
 */
@SuppressLint("ValidFragment")
public class TransactionRecordDataFragment extends LGFrameProgressFragment implements
        XListView.IXListViewListener {

    /**
     * Starts at -1, but initViews always overwrites it from the arguments.
     */
    public int                              mCurrentTab             = -1;
    public RequestHandle                    mRequestHandle;
    public XListView                        mXListView;
    /**
     * Page number of the latest request, counting from 1; onLoadMore raises it before requesting
     * and a failed load-more lowers it back.
     */
    public int                              mPageIndex              = 1;
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    public int                              mPageSize               = 10;
    /**
     * Set by refreshtDatas on a short or null page; only onRefresh clears it, and onLoadMore does
     * nothing while it is set.
     */
    public boolean                          isLastPage              = false;
    /**
     * All rows loaded so far, in page order; the adapter is given this same list.
     */
    public List<TransactionRecordResult.TransactionRecord> mTransactionRecords = new ArrayList<TransactionRecordResult.TransactionRecord>();
    private TransactionRecordAdapter                            mTransactionRecordAdapter = null;

    public TransactionRecordDataFragment() {
    }

    /**
     * mCurrentTab picks which record list this page requests and is passed unchanged to DataDriver
     * as the tab argument. It is kept in the arguments too, so a page the system makes anew reads it
     * in initViews.
     */
    public TransactionRecordDataFragment(int currentTab) {
        this.mCurrentTab = currentTab;
        Bundle arguments = new Bundle();
        arguments.putInt("currentTab", currentTab);
        setArguments(arguments);
    }

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_listview;
    }

    @Override
    protected void initViews(View view) {
        // The tab value comes from the arguments, so it is also read when the system creates the
        // page with the empty constructor.
        mCurrentTab = getArguments().getInt("currentTab");
        mXListView = (XListView) view.findViewById(R.id.xlistView);
        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats position 0 as a header and maps position p to row p-1; for
                // example, position 3 reads mTransactionRecords.get(2).
                if (position == 0) {
                    return;
                }
                if (position <=  mTransactionRecords.size()) {
                    Bundle bd = new Bundle();
                    bd.putSerializable("transactionRecord", mTransactionRecords.get(position - 1));
                }
            }
        });
        // The first load shows the progress view and is not a load-more, so an empty result shows
        // the error view.
        obtianData(mPageIndex, true, false);
    }

    public void obtianData(int pageIndex, boolean isProgress, final boolean isLoadMore) {
        if (isProgress) {
            showProgress();
        }

        // Only one request handle is kept; a running request is cancelled before the new one
        // replaces it.
        if (mRequestHandle != null) {
            mRequestHandle.cancel(true);
        }
        
        // The page sent is mPageIndex, which callers set before calling, with mCurrentTab and
        // mPageSize.
        mRequestHandle = DataDriver.requestTransactionRecord(getApplicationContext(), mCurrentTab, mPageIndex,
                mPageSize, new OnTransactionRecordCallback() {

                    @Override
                    public void onSuccess(TransactionRecordResult response) {
                        super.onSuccess(response);
                        // Each callback returns early when checkIsFinsih is true, so no view is
                        // touched then.
                        if (checkIsFinsih()) return;
                        Log.d("Common", "load shadow list success");

                        // An empty first page or refresh shows the error view, while an empty
                        // load-more page still goes to refreshtDatas, which turns load-more off.
                        if (!isLoadMore && (response == null
                                || response.getData() == null || response
                                .getData().size() == 0)) {
                            showError("没有数据");
                            return;
                        }

                        refreshtDatas(response == null ? null : response.getData(), isLoadMore);
                    }

                    @Override
                    public void onFail(int errorCode, String content) {
                        super.onFail(errorCode, content);
                        if (checkIsFinsih()) return;
                        // A failed later page keeps the shown rows, and the next load-more asks for
                        // that page again.
                        if (isLoadMore) {
                            mPageIndex--;
                            showToast(content);
                        } else {
                            showError(content);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (checkIsFinsih()) return;
                        // Both pull states are stopped whatever the outcome, since one callback
                        // serves refresh and load-more.
                        mXListView.stopRefresh();
                        mXListView.stopLoadMore();
                    }
                });
    }

    /**
     * 刷新数据列表
     * 
     * @param infos
     *            刷新数据
     * @param isLoadMore
     *            是否是加载更多
     */
    public void refreshtDatas(List<TransactionRecordResult.TransactionRecord> infos, boolean isLoadMore) {

        // With mPageSize 10, a page of 10 rows keeps load-more on, while a page of 7 rows or a
        // null list marks the last page.
        if (infos == null || infos.size() < mPageSize) {
            isLastPage = true;
            // 不允许加载更多
            mXListView.setPullLoadEnable(false);
        } else {
            // 允许加载更多
            mXListView.setPullLoadEnable(true);
        }
        // The adapter is made and attached on the first successful load, not in initViews.
        if (mTransactionRecordAdapter == null) {
            mTransactionRecordAdapter = new TransactionRecordAdapter(getActivity().getApplicationContext());
        }
        
        if (mXListView.getAdapter() == null) {
            mXListView.setAdapter(mTransactionRecordAdapter);
        }
        // Page 1 replaces the list, so a refresh drops the old rows before the new ones are added.
        if (mPageIndex == 1) {
            mTransactionRecords.clear();
        }

        // An empty page stops here, leaving the shown content and the adapter as they were.
        if (infos == null || infos.size() == 0) {
            return;
        }
        showContent();
        mTransactionRecords.addAll(infos);
        mTransactionRecordAdapter.setDatas(mTransactionRecords);
        mTransactionRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        if (isLastPage) return;//已最后一页的 不在请求
        // The page number goes up before the request; onFail takes it back down if this load
        // fails.
        mPageIndex++;
        obtianData(mPageIndex, false, true);
    }

    @Override
    public void onRefresh() {
        mPageIndex = 1;
        // Clearing isLastPage lets load-more run again; refreshtDatas then sets pull-load from the
        // new first page.
        isLastPage = false;
        obtianData(mPageIndex, false, false);
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }
}
