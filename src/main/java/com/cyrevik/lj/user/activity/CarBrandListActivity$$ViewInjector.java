/*
 * Binds the two list views of CarBrandListActivity by resource id. inject finds each required view
 * in the source and casts it into the target's public field. reset sets both fields to null so the
 * activity holds no view references.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;
import com.pan.view.AlphabetListView;

public class CarBrandListActivity$$ViewInjector<T extends com.cyrevik.lj.user.activity.CarBrandListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout has no view
        // with this id.
        view = finder.findRequiredView(source, R.id.tsc_aListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.tsc_aListView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tsc_serch_list, "field 'serchListView'");
        target.serchListView = finder.castView(view, R.id.tsc_serch_list, "field 'serchListView'");
    }

    @Override public void reset(T target) {
        target.listView = null;
        target.serchListView = null;
    }
}
