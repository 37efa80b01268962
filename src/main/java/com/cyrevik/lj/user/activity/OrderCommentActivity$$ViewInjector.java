/*
 * Binds OrderCommentActivity's three preset-reason views, its commit view, the "other" option and
 * the free-text input, looking each up by resource id in the given source and casting it to the
 * field's type; reset nulls all six.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class OrderCommentActivity$$ViewInjector<T extends OrderCommentActivity> implements ButterKnife.Injector<T>{

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.comment_order_add_wrong_tv, "field 'addTv'");
		target.addTv = finder.castView(view, R.id.comment_order_add_wrong_tv, "field 'addTv'");
		view = finder.findRequiredView(source, R.id.comment_order_no_wangt_tv, "field 'wangtTv'");
		target.wangtTv = finder.castView(view, R.id.comment_order_no_wangt_tv, "field 'wangtTv'");
		view = finder.findRequiredView(source, R.id.comment_order_wrong_tv, "field 'wrongTv'");
		target.wrongTv = finder.castView(view, R.id.comment_order_wrong_tv, "field 'wrongTv'");
		view = finder.findRequiredView(source, R.id.comment_order_commit_tv, "field 'commitTv'");
		target.commitTv = finder.castView(view, R.id.comment_order_commit_tv, "field 'commitTv'");
		// Ids and field names differ here: tvOther feeds mTvOther and comment_feedback_contentEt
		// feeds the EditText mEtOther, as the descriptions record.
		view = finder.findRequiredView(source, R.id.tvOther, "field 'mTvOther'");
		target.mTvOther = finder.castView(view, R.id.tvOther, "field 'mTvOther'");
		view = finder.findRequiredView(source, R.id.comment_feedback_contentEt, "field 'mEtOther'");
		target.mEtOther = finder.castView(view, R.id.comment_feedback_contentEt, "field 'mEtOther'");
	}

	/**
	 * Clears exactly the six fields that inject set.
	 */
	@Override public void reset(T target) {
		target.addTv = null;
		target.wangtTv = null;
		target.wrongTv = null;
		target.commitTv = null;
		target.mTvOther = null;
		target.mEtOther = null;
	}
}
