/*
 * Base activity that wraps each subclass's own layout inside a shared frame layout with a toolbar.
 * onCreate first applies GeneralSetting and registers the activity with AppManager. It then
 * inflates getContainerView() and hands the view to onDisposeContainerView. That method builds the
 * frame from the "lg_frame_base" layout, sets the content view, binds views, sets up the toolbar
 * and finally calls the subclass's initViews. The toolbar takes its title from getHeaderTitle, and
 * its left button finishes the activity. The static helpers start subclasses with an "isSwipeBack"
 * flag in the intent.
 */
package com.lg.common.libary.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lg.common.libary.R;
import com.lg.common.libary.base.swipeback.LGSwipeBackActivity;
import com.lg.common.libary.setting.GeneralSetting;
import com.lg.common.libary.util.AppManager;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.libary.widget.GeneralToolBar;

/**
 * Activity基类
 *
 */
public abstract class LGFrameBaseActivity extends LGSwipeBackActivity {

    protected abstract @LayoutRes
    int getContainerView();

    public GeneralToolBar mToolBar;

    public LinearLayout mMainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is built, because onDisposeContainerView and initToolBar read the
        // background colour and back drawable from GeneralSetting.
        GeneralSetting.getInstance().initGeneral(this);
        AppManager.getAppManager().addActivity(this);
        // The one-argument path always passes true, so the subclass layout is inflated here; the
        // false branch only runs if a subclass calls this overload itself.
        onCreate(savedInstanceState, true);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initNBarModel() {
        // Lays the content out as if the navigation bar were hidden, so views can extend beneath
        // it.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    protected void onCreate(Bundle savedInstanceState, boolean isLoaderView) {
        if (isLoaderView) {
            // Inflated with no parent, so the root's own layout params are dropped; the
            // MATCH_PARENT params added below replace them.
            View containerView = LayoutInflater.from(LGFrameBaseActivity.this).inflate(getContainerView(), null);
            onDisposeContainerView(containerView);

        } else {
            super.onCreate(savedInstanceState);
        }
    }

    public void onDisposeContainerView(View containerView) {
        int backgroundColor = GeneralSetting.getInstance().getApplicaionBackgroundColor();
        mMainView = (LinearLayout) LayoutInflater.from(LGFrameBaseActivity.this).inflate(ResUtils.getLayoutResIDByName(getApplicationContext(), "lg_frame_base"), null);
        // Zero is treated as "no colour configured", so the frame layout keeps its own background.
        if (backgroundColor != 0) {
            mMainView.setBackgroundColor(backgroundColor);
        }
        mMainView.addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mMainView);
        // Injection must follow setContentView, because it looks views up in the activity's
        // content.
        ButterKnife.inject(this);
        // The toolbar is set up before initViews, so subclasses can already use mToolBar there.
        initToolBar();
        initViews();
    }

    protected abstract void initViews();

    /**
     * 是否显示toolbar
     **/
    public boolean isShowToolBar() {
        return true;
    }

    private void initToolBar() {

        // The id is resolved by name at runtime, so lg_frame_base must contain a GeneralToolBar
        // with the id "toolbar".
        mToolBar = (GeneralToolBar) findViewById(ResUtils.getIdResIDByName(getApplicationContext(), "toolbar"));


        // Hiding does not stop the setup below, so the toolbar stays configured and can be shown
        // again through setToolBar.
        if (!isShowToolBar()) {
            mToolBar.setVisibility(View.GONE);
        }
        mToolBar.initAttribute(this);
        mToolBar.setTitle(getHeaderTitle());

        int backdrawable = GeneralSetting.getInstance().getToolBarDefaultLeftDrawable();
        // Both -1 and 0 mean the setting is unset, and the library's own back icon is used
        // instead.
        if (backdrawable == -1 || backdrawable == 0) {
            backdrawable = R.drawable.lg_frame_back_normal;
        }

        mToolBar.setLeftBtn(backdrawable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public GeneralToolBar getToolBar() {
        return mToolBar;
    }

    /**
     * Replaces the left button with an icon and text that still finish the activity; mToolBar is
     * only set once onCreate has built the layout.
     */
    public void setDefaultLeftBackBtn(int drawablId,String leftText) {

        mToolBar.setLeftBtn(drawablId,leftText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LGFrameBaseActivity.this.finish();
            }
        });

    }
    public void setToolBar(int visible){
        // The null check turns calls made before the toolbar exists into no-ops.
        if(mToolBar != null){
            mToolBar.setVisibility(visible);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    public String getHeaderTitle() {

        return "";
    }

    /**
     * Returns true once finish() has been called or the activity is being torn down.
     */
    public boolean checkIsFinsih() {

        return this.isFinishing();
    }

    /**
     * The isSwipeBack flag is written first, so a bundle entry under the same key overwrites it
     * when putExtras merges the bundle.
     */
    public static void startActivity(Activity activity, Class<? extends LGFrameBaseActivity> targerActivity, boolean isSwipeBack, Bundle bundle) {
        Intent intent = new Intent(activity, targerActivity);
        intent.putExtra("isSwipeBack", isSwipeBack);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends LGFrameBaseActivity> targerActivity, int requestCode, boolean isSwipeBack, Bundle bundle) {
        Intent intent = new Intent(activity, targerActivity);
        intent.putExtra("isSwipeBack", isSwipeBack);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

}
