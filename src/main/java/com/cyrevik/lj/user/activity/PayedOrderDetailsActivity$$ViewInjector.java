/*
 * Binds the views of PayedOrderDetailsActivity's layout to its public fields and later clears
 * them. inject looks up each of seventeen ids in the source through the ButterKnife finder, casts
 * the view and stores it in the matching field of the target; reset sets the same seventeen fields
 * back to null. Each id in inject has a matching line in reset, so a field added to one method
 * needs a line in the other as well.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

/**
 * The bound T extends PayedOrderDetailsActivity lets this code write the activity's fields
 * directly, so those fields must stay visible to this package.
 */
public class PayedOrderDetailsActivity$$ViewInjector<T extends PayedOrderDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each pair of lines first finds a view and then
        // casts it into its field.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not found in
        // the source, so every id here must exist in the layout; the quoted string only feeds that
        // message.
        view = finder.findRequiredView(source, R.id.imgHead, "field 'mImgHead'");
        // castView converts the found View to the field's declared type; mBtnCommit is declared as
        // a TextView, so the view with id btnCommit must be a TextView or a subclass such as
        // Button.
        target.mImgHead = finder.castView(view, R.id.imgHead, "field 'mImgHead'");
        view = finder.findRequiredView(source, R.id.tvOrderState, "field 'mTvOrderState'");
        target.mTvOrderState = finder.castView(view, R.id.tvOrderState, "field 'mTvOrderState'");
        view = finder.findRequiredView(source, R.id.btnCommit, "field 'mBtnCommit'");
        target.mBtnCommit = finder.castView(view, R.id.btnCommit, "field 'mBtnCommit'");
        view = finder.findRequiredView(source, R.id.tvWaitDate, "field 'mTvWaitDate'");
        target.mTvWaitDate = finder.castView(view, R.id.tvWaitDate, "field 'mTvWaitDate'");
        view = finder.findRequiredView(source, R.id.tvWaitCost, "field 'mTvWaitCost'");
        target.mTvWaitCost = finder.castView(view, R.id.tvWaitCost, "field 'mTvWaitCost'");
        view = finder.findRequiredView(source, R.id.tvDistance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView(view, R.id.tvDistance, "field 'mTvDistance'");
        view = finder.findRequiredView(source, R.id.tvOrderCost, "field 'mTvOrderCost'");
        target.mTvOrderCost = finder.castView(view, R.id.tvOrderCost, "field 'mTvOrderCost'");
        view = finder.findRequiredView(source, R.id.tvRealityCost, "field 'mTvRealityCost'");
        target.mTvRealityCost = finder.castView(view, R.id.tvRealityCost, "field 'mTvRealityCost'");
        view = finder.findRequiredView(source, R.id.tvDriverNum, "field 'mTvDriverNum'");
        target.mTvDriverNum = finder.castView(view, R.id.tvDriverNum, "field 'mTvDriverNum'");
        view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'mTvOrderNum'");
        target.mTvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'mTvOrderNum'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tvDate, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tvApplyTime, "field 'mTvApplyTime'");
        target.mTvApplyTime = finder.castView(view, R.id.tvApplyTime, "field 'mTvApplyTime'");
        view = finder.findRequiredView(source, R.id.tvArriveTime, "field 'mTvArriveTime'");
        target.mTvArriveTime = finder.castView(view, R.id.tvArriveTime, "field 'mTvArriveTime'");
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime'");
        target.mTvStartTime = finder.castView(view, R.id.tvStartTime, "field 'mTvStartTime'");
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime'");
        target.mTvEndTime = finder.castView(view, R.id.tvEndTime, "field 'mTvEndTime'");
        view = finder.findRequiredView(source, R.id.tvPayTime, "field 'mTvPayTime'");
        target.mTvPayTime = finder.castView(view, R.id.tvPayTime, "field 'mTvPayTime'");
    }

    @Override
    public void reset(T target) {
        // Clearing every field drops the activity's references to its views; any of these fields
        // read after reset is null until inject runs again.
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
