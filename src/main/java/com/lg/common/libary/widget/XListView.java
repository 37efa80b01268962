/*
 * Adds refresh and load-more to a ListView through one header and one footer row built by text and
 * wrap. onTouchEvent follows each gesture from ACTION_DOWN to ACTION_UP and, when the header row
 * is in view, shows the header and calls onRefresh; a tap on the footer calls onLoadMore.
 * mRefreshing and mLoading stop either request from firing again until the owner calls stopRefresh
 * or stopLoadMore once its data arrives.
 */
package com.lg.common.libary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and a "load more" footer. It always has exactly one header view
 * (position 0), so item positions start at 1.
 */
public class XListView extends ListView {
    private final TextView mHeaderText, mFooterText;
    private IXListViewListener mListener;
    /**
     * Pull refresh starts enabled; load more stays off until setPullLoadEnable(true).
     */
    private boolean mPullRefresh = true, mPullLoad, mRefreshing, mLoading;
    private float mDownY;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderText = text(context, "正在刷新...");
        mFooterText = text(context, "查看更多");
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPullLoad && !mLoading && mListener != null) {
                    mLoading = true;
                    mFooterText.setText("正在加载...");
                    mListener.onLoadMore();
                }
            }
        });
        // isSelectable false keeps these rows from being treated as selectable list items.
        addHeaderView(wrap(mHeaderText), null, false);
        addFooterView(wrap(mFooterText), null, false);
        mHeaderText.setVisibility(GONE);
        mFooterText.setVisibility(GONE);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // 48 dp converted to pixels, e.g. 96 px at density 2, gives each row a tap-sized height.
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** A gone view still takes room as a list row, so each one sits in a frame that shrinks to nothing. */
    private static View wrap(View view) {
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeaderText.setVisibility(GONE);
    }

    public void stopLoadMore() {
        mLoading = false;
        // Restores the footer label but leaves its visibility to setPullLoadEnable.
        mFooterText.setText("查看更多");
    }

    /** A drag down by a fifth of the list's height from the top starts a refresh. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && mPullRefresh && !mRefreshing && mListener != null
                && getFirstVisiblePosition() == 0 && ev.getY() - mDownY > getHeight() / 5f) {
            mRefreshing = true;
            mHeaderText.setVisibility(VISIBLE);
            mListener.onRefresh();
        }
        // The event always goes on to ListView, so ordinary scrolling and item clicks continue.
        return super.onTouchEvent(ev);
    }
}
