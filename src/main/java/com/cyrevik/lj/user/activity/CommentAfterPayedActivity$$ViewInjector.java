/*
 * Binds the nine view fields of CommentAfterPayedActivity to their layout views through
 * ButterKnife's Finder, and clears them again. inject looks up each id in source with
 * findRequiredView, then castView casts the result to the field's declared type. A missing id or a
 * mismatched type is reported using the field-name string passed with each call. reset drops the
 * references held by the same nine fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

/**
 * 付款后评论界面的视图注入
 */
public class CommentAfterPayedActivity$$ViewInjector<T extends CommentAfterPayedActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup. Each field is assigned right after its own
        // lookup, so if a later id fails, the fields before it are already set.
        View view;
        view = finder.findRequiredView(source, R.id.score_stars, "field 'score_stars'");
        target.score_stars = finder.castView(view, R.id.score_stars, "field 'score_stars'");
        view = finder.findRequiredView(source, R.id.make_suggestion_et, "field 'make_suggestion_et'");
        target.make_suggestion_et = finder.castView(view, R.id.make_suggestion_et, "field 'make_suggestion_et'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
        target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
        //地址
        view = finder.findRequiredView(source, R.id.tvLocation, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tvLocation, "field 'mTvLocation'");
        //名称
        view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
        //年限
        view = finder.findRequiredView(source, R.id.tvYearValue, "field 'mTvYearValue'");
        target.mTvYearValue = finder.castView(view, R.id.tvYearValue, "field 'mTvYearValue'");
        // The order-time view has no group comment of its own; setParam fills it with
        // getDriveTime.
        view = finder.findRequiredView(source, R.id.tvTimeValue, "field 'mTvTimeValue'");
        target.mTvTimeValue = finder.castView(view, R.id.tvTimeValue, "field 'mTvTimeValue'");
        //评分
        view = finder.findRequiredView(source, R.id.rbScoreBar, "field 'mRbScoreBar'");
        target.mRbScoreBar = finder.castView(view, R.id.rbScoreBar, "field 'mRbScoreBar'");
        //头像
        view = finder.findRequiredView(source, R.id.imgHeadView, "field 'mImgHeadView'");
        target.mImgHeadView = finder.castView(view, R.id.imgHeadView, "field 'mImgHeadView'");
    }

    /**
     * Nulls every field that inject assigns, in the same order. The activity's view fields must
     * not be touched after this until inject runs again.
     */
    @Override public void reset(T target) {
        target.score_stars = null;
        target.make_suggestion_et = null;
        target.btn_commit = null;
        target.mTvLocation = null;
        target.mTvName = null;
        target.mTvYearValue = null;
        target.mTvTimeValue = null;
        target.mRbScoreBar = null;
        target.mImgHeadView = null;
    }
}
