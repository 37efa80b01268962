package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

/**
 * Binds the 17 view fields of PayedOrderDetailsActivity by layout id. The fields must stay
 * non-private so these direct assignments compile.
 */
public class PayedOrderDetailsActivity$$ViewInjector<T extends PayedOrderDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every view is looked up as required, so an id missing from the layout fails at bind
        // time. The message carries the field name given here.
        view = (View) finder.findRequiredView(source, R.id.imgHead, "field 'mImgHead'");
        // castView checks that the found view matches the field's type, naming the field if it
        // does not.
        target.mImgHead = (ImageView) finder.castView(view, R.id.imgHead, "field 'mImgHead'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderState, "field 'mTvOrderState'");
        target.mTvOrderState = (TextView) finder.castView(view, R.id.tvOrderState, "field 'mTvOrderState'");
        view = (View) finder.findRequiredView(source, R.id.btnCommit, "field 'mBtnCommit'");
        target.mBtnCommit = (TextView) finder.castView(view, R.id.btnCommit, "field 'mBtnCommit'");
        view = (View) finder.findRequiredView(source, R.id.tvWaitDate, "field 'mTvWaitDate'");
        target.mTvWaitDate = (TextView) finder.castView(view, R.id.tvWaitDate, "field 'mTvWaitDate'");
        view = (View) finder.findRequiredView(source, R.id.tvWaitCost, "field 'mTvWaitCost'");
        target.mTvWaitCost = (TextView) finder.castView(view, R.id.tvWaitCost, "field 'mTvWaitCost'");
        view = (View) finder.findRequiredView(source, R.id.tvDistance, "field 'mTvDistance'");
        target.mTvDistance = (TextView) finder.castView(view, R.id.tvDistance, "field 'mTvDistance'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderCost, "field 'mTvOrderCost'");
        target.mTvOrderCost = (TextView) finder.castView(view, R.id.tvOrderCost, "field 'mTvOrderCost'");
        view = (View) finder.findRequiredView(source, R.id.tvRealityCost, "field 'mTvRealityCost'");
        target.mTvRealityCost = (TextView) finder.castView(view, R.id.tvRealityCost, "field 'mTvRealityCost'");
        view = (View) finder.findRequiredView(source, R.id.tvDriverNum, "field 'mTvDriverNum'");
        target.mTvDriverNum = (TextView) finder.castView(view, R.id.tvDriverNum, "field 'mTvDriverNum'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderNum, "field 'mTvOrderNum'");
        target.mTvOrderNum = (TextView) finder.castView(view, R.id.tvOrderNum, "field 'mTvOrderNum'");
        view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'mTvDate'");
        target.mTvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'mTvDate'");
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = (TextView) finder.castView(view, R.id.tvName, "field 'mTvName'");
        view = (View) finder.findRequiredView(source, R.id.tvApplyTime, "field 'mTvApplyTime'");
        target.mTvApplyTime = (TextView) finder.castView(view, R.id.tvApplyTime, "field 'mTvApplyTime'");
        view = (View) finder.findRequiredView(source, R.id.tvArriveTime, "field 'mTvArriveTime'");
        target.mTvArriveTime = (TextView) finder.castView(view, R.id.tvArriveTime, "field 'mTvArriveTime'");
        view = (View) finder.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime'");
        target.mTvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'mTvStartTime'");
        view = (View) finder.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime'");
        target.mTvEndTime = (TextView) finder.castView(view, R.id.tvEndTime, "field 'mTvEndTime'");
        view = (View) finder.findRequiredView(source, R.id.tvPayTime, "field 'mTvPayTime'");
        target.mTvPayTime = (TextView) finder.castView(view, R.id.tvPayTime, "field 'mTvPayTime'");
    }

    @Override
    public void reset(T target) {
        target.mImgHead = null;
        target.mTvOrderState = null;
        target.mBtnCommit = null;
        target.mTvWaitDate = null;
        target.mTvWaitCost = null;
        target.mTvDistance = null;
        target.mTvOrderCost = null;
        target.mTvRealityCost = null;
        target.mTvDriverNum = null;
        target.mTvOrderNum = null;
        target.mTvDate = null;
        target.mTvName = null;
        target.mTvApplyTime = null;
        target.mTvArriveTime = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvPayTime = null;
    }
}
