/*
 * Shows a screen titled "我的钱包" that, after the base setup in initViews, sets activity_my_pallet as
 * its content, while getContainerView reports activity_my_msg to the base class.
 */
package com.cyrevik.lj.user.activity;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.activity.base.LJBaseActivity;

public class MyPalletActivity extends LJBaseActivity
{

    @Override
    protected void initViews()
    {
        super.initViews();
        setContentView(R.layout.activity_my_pallet);
    }

    @Override
    public String getHeaderTitle()
    {
        return "我的钱包";
    }

    @Override
    protected int getContainerView()
    {
        return R.layout.activity_my_msg;
    }

}
