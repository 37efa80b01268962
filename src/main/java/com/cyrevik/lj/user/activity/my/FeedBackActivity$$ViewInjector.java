/*
 * Binds FeedBackActivity's contentET and numTv to the views with ids feedback_contentEt and
 * my_feedback, failing if either view is absent, and reset sets both fields back to null.
 */
package com.cyrevik.lj.user.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class FeedBackActivity$$ViewInjector<T extends FeedBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_contentEt, "field 'contentET'");
    target.contentET = finder.castView(view, R.id.feedback_contentEt, "field 'contentET'");
    view = finder.findRequiredView(source, R.id.my_feedback, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.my_feedback, "field 'numTv'");
  }

  @Override public void reset(T target) {
    target.contentET = null;
    target.numTv = null;
  }
}
