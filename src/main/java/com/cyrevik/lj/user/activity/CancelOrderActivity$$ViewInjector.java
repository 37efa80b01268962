/*
 * Binds the views of a CancelOrderActivity to its six public fields and clears them again. inject
 * looks up each view by id in the given source and casts it to the field's declared type, whether
 * that is a TextView, an EditText or a Button. reset sets all six fields back to null. Each quoted
 * string names the field in the error ButterKnife raises when a required view is absent.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class CancelOrderActivity$$ViewInjector<T extends CancelOrderActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reason_wrong_address, "field 'reason_wrong_address'");
        target.reason_wrong_address = finder.castView(view, R.id.reason_wrong_address, "field 'reason_wrong_address'");
        view = finder.findRequiredView(source, R.id.reason_wrong_needness, "field 'reason_wrong_needness'");
        target.reason_wrong_needness = finder.castView(view, R.id.reason_wrong_needness, "field 'reason_wrong_needness'");
        view = finder.findRequiredView(source, R.id.reason_wrong_order, "field 'reason_wrong_order'");
        target.reason_wrong_order = finder.castView(view, R.id.reason_wrong_order, "field 'reason_wrong_order'");
        view = finder.findRequiredView(source, R.id.reason_wrong_other, "field 'reason_wrong_other'");
        target.reason_wrong_other = finder.castView(view, R.id.reason_wrong_other, "field 'reason_wrong_other'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
        target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
        // The view with id tvOther is bound to the field mTvOther; the name and id differ.
        view = finder.findRequiredView(source, R.id.tvOther, "field 'mTvOther'");
        target.mTvOther = finder.castView(view, R.id.tvOther, "field 'mTvOther'");
    }

    /**
     * After reset, any use of these fields before the next inject throws a NullPointerException.
     */
    @Override public void reset(T target) {
        target.reason_wrong_address = null;
        target.reason_wrong_needness = null;
        target.reason_wrong_order = null;
        target.reason_wrong_other = null;
        target.btn_commit = null;
        target.mTvOther = null;
    }
}
