/*
 * Binds MyMsgDetailsActivity's three TextViews, failing if any is absent: titleMsgTv to
 * my_msg_details_content_tv, contentTv to my_msg_details_why_tv and timeTv to
 * my_msg_details_time_tv. reset nulls all three.
 */
package com.cyrevik.lj.user.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class MyMsgDetailsActivity$$ViewInjector<T extends MyMsgDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found and cast with the same id, and the quoted field name only labels failures.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_msg_details_content_tv, "field 'titleMsgTv'");
    target.titleMsgTv = finder.castView(view, R.id.my_msg_details_content_tv, "field 'titleMsgTv'");
    view = finder.findRequiredView(source, R.id.my_msg_details_why_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.my_msg_details_why_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.my_msg_details_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.my_msg_details_time_tv, "field 'timeTv'");
  }

  @Override public void reset(T target) {
    target.titleMsgTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
