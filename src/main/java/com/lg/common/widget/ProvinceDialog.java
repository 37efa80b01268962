/*
 * Shows two linked wheels for provinces and cities, fills them from SelectCityManager, and reports
 * the chosen pair when the commit button is pressed. Moving the province wheel rebuilds the city
 * wheel for that province and makes its first city current. Moving the city wheel updates the
 * current city name. setOnConfirmClickListene uses mBtnCommit, which onCreate assigns, so it must
 * run after the dialog is created.
 */
package com.lg.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lg.common.callback.OnRegionCallBack;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.manager.SelectCityManager;
import com.lg.common.util.Utils;
import com.lg.common.widget.wheel.OnWheelChangedListener;
import com.lg.common.widget.wheel.WheelView;
import com.lg.common.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProvinceDialog extends Dialog implements OnWheelChangedListener {

    private Button mBtnCommit;
    Context mContext;
    private WheelView mProvinceWheelView, mCityWheelView;
    private List<String> mProvinces, mCitys;
    /**
     * Maps each province name to its city list. A province missing from it gets an empty city
     * wheel.
     */
    private Map<String, List<String>> mCityList;
    protected String mCurrentProviceName;//当前省的名称  
    protected String mCurrentCityName;//当前区的名称  

    public ProvinceDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public ProvinceDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayoutResIDByName(getContext(), "lg_common_user_province_dialog"));
        mBtnCommit = (Button) findViewById(ResUtils.getIdResIDByName(getContext(), "lgc_btnCommit"));
        mProvinceWheelView = (WheelView) findViewById(ResUtils.getIdResIDByName(getContext(), "lgc_wheel_province"));
        mCityWheelView = (WheelView) findViewById(ResUtils.getIdResIDByName(getContext(), "lgc_wheel_city"));
        mProvinceWheelView.addChangingListener(this);
        mCityWheelView.addChangingListener(this);
        mProvinceWheelView.setVisibleItems(7);
        mCityWheelView.setVisibleItems(7);
        // The commit button gets the square primary-colour style.
        Utils.setButtonStyle(mContext, mBtnCommit, false);
        // Runs after both wheels are found and listening, since its callback fills the province
        // wheel and calls updateCities.
        initData();
    }

    public void initData() {
        SelectCityManager
                .getInstance()
                .initCityDatas(
                        getContext(),
                        new OnRegionCallBack() {
                            @Override
                            public void onRegion(List<String> provinces,
                                                 Map<String, List<String>> citys) {
                                mProvinces = provinces;
                                mCityList = citys;
                                mProvinceWheelView.setViewAdapter(new ArrayWheelAdapter<String>(getContext(),
                                        provinces.toArray(new String[provinces.size()])));
                                // Fills the city wheel for the province wheel's current item as
                                // soon as the provinces are set.
                                updateCities();
                            }
                        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvinceWheelView) {
            updateCities();
        } else if (wheel == mCityWheelView) {
            // Indexes the current province's list by the city wheel's new position. Example: a
            // province with cities [X, Y] scrolled to 1 gives Y.
            mCurrentCityName = mCityList.get(mCurrentProviceName).get(newValue);
        }
    }

    /**
     * A province with no city list gets an empty wheel and an empty city name, so no city of an
     * earlier province is reported with it.
     */
    private void updateCities() {
        int pCurrent = mProvinceWheelView.getCurrentItem();
        mCurrentProviceName = mProvinces.get(pCurrent);
        List<String> cities = mCityList.get(mCurrentProviceName);
        if (cities == null) {
            cities = new ArrayList<String>();
        }
        mCurrentCityName = "";
        if (cities.size() != 0) {
            mCurrentCityName = cities.get(0);
        }
        mCityWheelView.setViewAdapter(new ArrayWheelAdapter<String>(getContext(),
                cities.toArray(new String[cities.size()])));
        // Resetting to item 0 keeps the wheel in step with mCurrentCityName, which was set to the
        // first city.
        mCityWheelView.setCurrentItem(0);
    }

    public void setOnConfirmClickListene(final OnRegionCallback cb) {

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback still dismisses. If the region data never arrived, both names
                // are still null.
                if (cb != null) {
                    cb.onRegionResult(mCurrentProviceName, mCurrentCityName);
                }
                dismiss();
            }
        });
    }

    public interface OnRegionCallback {
        public void onRegionResult(String proviceName, String cityName);
    }
}
