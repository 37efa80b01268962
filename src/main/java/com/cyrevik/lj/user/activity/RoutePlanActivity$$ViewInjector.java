/*
 * Binds the route-planning activity's view fields to the views of its layout, and clears them
 * again. inject looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. reset nulls the same eleven fields, so the two methods must list the
 * same fields.
 */
package com.cyrevik.lj.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.cyrevik.lj.user.R;

/**
 * Typed to RoutePlanActivity or a subclass, so each field below is reached directly on target; the
 * fields must therefore stay public there.
 */
public
class RoutePlanActivity$$ViewInjector<T extends RoutePlanActivity>
        implements ButterKnife.Injector<T>
{
    /**
     * Every lookup goes through findRequiredView, so a layout without one of these ids fails here.
     * The quoted field text only labels that failure.
     */
    @Override
    public
    void inject( ButterKnife.Finder finder , T target , Object source ) {
        // One local is reused for every lookup; each cast result goes straight into its field, so
        // the value left here afterwards has no meaning.
        View view;
        // The button field is bound from the btn_go_order id, and onClick in the activity
        // dispatches on that id, not on the field name.
        view = finder.findRequiredView( source , R.id.btn_go_order , "field 'btn_go_plan'"  );
        target.btn_go_plan = finder.castView( view , R.id.btn_go_order , "field 'btn_go_plan'" );
        view = finder.findRequiredView( source , R.id.tv_my_addr , "field 'tv_my_addr'"  );
        target.tv_my_addr = finder.castView( view , R.id.tv_my_addr , "field 'tv_my_addr'" );
        view = finder.findRequiredView( source , R.id.tv_set_end_addr , "field 'tv_set_end_addr'"  );
        target.tv_set_end_addr = finder.castView( view , R.id.tv_set_end_addr , "field 'tv_set_end_addr'" );
        // The bmapView id must be a MapView in the layout, or the cast fails.
        view = finder.findRequiredView( source , R.id.bmapView , "field 'mapView'"  );
        target.mapView = finder.castView( view , R.id.bmapView , "field 'mapView'" );
        view = finder.findRequiredView( source , R.id.layout_end , "field 'layout_end'"  );
        target.layout_end = finder.castView( view , R.id.layout_end , "field 'layout_end'" );
        view = finder.findRequiredView( source , R.id.layout_start , "field 'layout_start'"  );
        target.layout_start = finder.castView( view , R.id.layout_start , "field 'layout_start'" );
        view = finder.findRequiredView( source , R.id.rlSelectAddress , "field 'mRlSelectAddress'"  );
        target.mRlSelectAddress = finder.castView( view , R.id.rlSelectAddress , "field 'mRlSelectAddress'" );
        view = finder.findRequiredView( source , R.id.rlOrderPrice , "field 'mRlOrderPrice'"  );
        target.mRlOrderPrice = finder.castView( view , R.id.rlOrderPrice , "field 'mRlOrderPrice'" );
        view = finder.findRequiredView( source , R.id.tvKmNum , "field 'mTvKmNum'"  );
        target.mTvKmNum = finder.castView( view , R.id.tvKmNum , "field 'mTvKmNum'" );
        // The price text comes from the tvBudgetPrice id, although the field is named for the
        // order price.
        view = finder.findRequiredView( source , R.id.tvBudgetPrice , "field 'mTvOrderPrice'"  );
        target.mTvOrderPrice = finder.castView( view , R.id.tvBudgetPrice , "field 'mTvOrderPrice'" );
        view = finder.findRequiredView( source , R.id.tvMoney , "field 'mTvMoney'"  );
        target.mTvMoney = finder.castView( view , R.id.tvMoney , "field 'mTvMoney'" );
    }



    /**
     * Clears exactly the fields that inject set; a field added to inject must also be added here.
     */
    @Override
    public
    void reset( T target ) {
        target.btn_go_plan = null;
        target.tv_my_addr = null;
        target.tv_set_end_addr = null;
        target.mapView = null;
        target.layout_end = null;
        target.layout_start = null;
        target.mRlSelectAddress = null;
        target.mRlOrderPrice = null;
        target.mTvKmNum = null;
        target.mTvOrderPrice = null;
        target.mTvMoney = null;
    }
}
