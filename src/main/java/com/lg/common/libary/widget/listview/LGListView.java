/*
 * Turns XListView's refresh and load-more callbacks into page requests. The owner calls
 * initPageInfo, then requestFristPage; request records mRequestedPage and calls onRequest, and the
 * owner answers with the fetched items through refreshListDatas, which only then moves mPage on.
 * Load more asks for mPage + 1, so a request never answered repeats the same page.
 */
package com.lg.common.libary.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.lg.common.libary.base.LGBaseAdapter;
import com.lg.common.libary.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * XListView that pages its data: refresh asks for the first page, load more for the next one,
 * and each page handed to refreshListDatas replaces (first page) or extends the adapter's list.
 */
public class LGListView extends XListView {
    private OnLGListViewListener mListener;
    private LGBaseAdapter mAdapter;
    private int mStartPage, mPageSize, mPage, mRequestedPage;

    public interface OnLGListViewListener {
        void onRequest(int pageIndex, int pageSize, boolean isLoadMore);

        void onDataEmptyCallback(boolean isLoadMore);
    }

    public LGListView(Context context) {
        this(context, null);
    }

    public LGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                requestFristPage();
            }

            @Override
            public void onLoadMore() {
                request(mPage + 1);
            }
        });
    }

    /**
     * Overloads rather than overrides XListView's setter, which the constructor has already used
     * for its own paging listener.
     */
    public void setXListViewListener(OnLGListViewListener listener) {
        mListener = listener;
    }

    public void initPageInfo(int startPage, int pageSize) {
        mStartPage = mPage = mRequestedPage = startPage;
        mPageSize = pageSize;
    }

    public void requestFristPage() {
        request(mStartPage);
    }

    private void request(int page) {
        mRequestedPage = page;
        if (mListener != null) {
            // With startPage 1, the first load more asks for page 2 with isLoadMore true, and a
            // refresh always asks for page 1 with false.
            mListener.onRequest(page, mPageSize, page != mStartPage);
        }
    }

    /** Shows the page last requested; load more stays on only after a full page. */
    public void refreshListDatas(List datas, LGBaseAdapter adapter) {
        boolean isLoadMore = mRequestedPage != mStartPage;
        // The first page starts from a fresh list; later pages are appended to the list the
        // adapter returns from getDatas.
        List list = isLoadMore && adapter.getDatas() != null ? adapter.getDatas() : new ArrayList();
        if (datas != null) {
            list.addAll(datas);
        }
        adapter.setData(list);
        if (mAdapter != adapter) {
            mAdapter = adapter;
            setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        mPage = mRequestedPage;
        // Example with pageSize 20: 20 items keep the footer, 7 items hide it, so a short page
        // marks the end.
        setPullLoadEnable(datas != null && datas.size() >= mPageSize);
        if ((datas == null || datas.isEmpty()) && mListener != null) {
            mListener.onDataEmptyCallback(isLoadMore);
        }
    }

    public List getData() {
        return mAdapter == null ? null : mAdapter.getDatas();
    }
}
