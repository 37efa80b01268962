/*
 * Binds the views of an AddUsualAddressActivity to its five public fields and clears them again.
 * inject looks up each view by id in the given source and casts it to the field's declared type.
 * reset sets the same five fields back to null. The quoted string names the field in the error
 * ButterKnife raises when a required view is absent.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevik.lj.user.R;

public class AddUsualAddressActivity$$ViewInjector<T extends AddUsualAddressActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
        view = finder.findRequiredView(source, R.id.searchInput, "field 'searchInput'");
        target.searchInput = finder.castView(view, R.id.searchInput, "field 'searchInput'");
        // The list field takes the view with id address_list, even though the field is named
        // search_address_list.
        view = finder.findRequiredView(source, R.id.address_list, "field 'search_address_list'");
        target.search_address_list = finder.castView(view, R.id.address_list, "field 'search_address_list'");
        view = finder.findRequiredView(source, R.id.tv_addr_locate, "field 'tv_addr_locate'");
        target.tv_addr_locate = finder.castView(view, R.id.tv_addr_locate, "field 'tv_addr_locate'");
        view = finder.findRequiredView(source, R.id.current_address, "field 'current_address'");
        target.current_address = finder.castView(view, R.id.current_address, "field 'current_address'");
    }

    /**
     * Nulling the fields drops the references to the bound views; any later use of them before
     * another inject throws a NullPointerException.
     */
    @Override public void reset(T target) {
        target.btn_back = null;
        target.searchInput = null;
        target.search_address_list = null;
        target.tv_addr_locate = null;
        target.current_address = null;
    }
}
