/*
 * Base fragment that wraps a subclass layout in the shared "lg_frame_base" frame with a toolbar,
 * mirroring the activity base. onCreateView inflates getContainerView() and passes it to
 * onDisposeContainerView. That method adds the view to the frame, applies the background colour,
 * binds views, configures the toolbar and then calls initViews with the frame root. The host
 * activity must be an AppCompatActivity, and the toolbar's default back button finishes that whole
 * activity.
 */
package com.lg.common.libary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lg.common.libary.LGCommonApplication;
import com.lg.common.libary.R;
import com.lg.common.libary.setting.GeneralSetting;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.libary.widget.GeneralToolBar;

/**
 * Fragment基类
 *
 */
public abstract class LGFrameBaseFragment extends Fragment {

    public GeneralToolBar mToolBar;
    /**
     * Root of the frame layout built in onDisposeContainerView; it is null until onCreateView
     * runs.
     */
    protected View mView;

    public static final String TAG = "Common";

    protected abstract @LayoutRes
    int getContainerView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated against container without attaching, so its layout_ attributes are
        // resolved while the frame still decides where it goes.
        View containerView = LayoutInflater.from(getActivity()).inflate(getContainerView(), container, false);
        return onDisposeContainerView(containerView, container);


    }

    protected View onDisposeContainerView(View containerView, ViewGroup container) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        mView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(ResUtils.getLayoutResIDByName(getApplicationContext(),"lg_frame_base"), container, false);

        int backgroundColor = GeneralSetting.getInstance().getApplicaionBackgroundColor();

        if (backgroundColor != 0) {
            mView.setBackgroundColor(backgroundColor);
        }

        ((LinearLayout) mView).addView(containerView);
        // Binding uses mView as the source, because the fragment's views are not yet in the
        // activity's hierarchy.
        ButterKnife.inject(this, mView);
        initToolBar(mView);
        initViews(mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract void initViews(View mainView);

    /**
     * 是否显示toolbar
     **/
    public boolean isShowToolBar() {
        return true;
    }

    private void initToolBar(View mainView) {
        mToolBar = (GeneralToolBar) mainView.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),"toolbar"));
        if (!isShowToolBar()) {
            mToolBar.setVisibility(View.GONE);
        }
        // The cast makes an AppCompatActivity host a precondition; any other activity type throws
        // ClassCastException here.
        mToolBar.initAttribute((AppCompatActivity) getActivity());
        mToolBar.setTitle(getHeaderTitle());
        int backdrawable = GeneralSetting.getInstance().getToolBarDefaultLeftDrawable();
        // Both -1 and 0 count as unset and fall back to the library's back icon.
        if (backdrawable == -1 || backdrawable == 0) {
            backdrawable = R.drawable.lg_frame_back_normal;
        }

        mToolBar.setLeftBtn(backdrawable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing back finishes the host activity rather than popping only this fragment.
                LGFrameBaseFragment.this.getActivity().finish();
            }
        });
    }
    
    public GeneralToolBar getToolBar() {
        return mToolBar;
    }

    public Context getApplicationContext(){
        // getActivity() is null before attach or after detach, so the application-wide context is
        // used in those cases.
        return getActivity() == null?LGCommonApplication.getInstance().getApplicationContext():getActivity().getApplicationContext();
    }

    public String getHeaderTitle() {

        return "";
    }

    public void setToolBarVisibility(int visibility){
        // The null check ignores calls made before onCreateView has created the toolbar.
        if(mToolBar != null){
            mToolBar.setVisibility(visibility);
        }
    }
    public void setDefaultLeftBackBtn(int drawablId,String leftText){
        // mToolBar must already exist, so this is meant to be called from initViews or later.
        mToolBar.setLeftBtn(drawablId,leftText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LGFrameBaseFragment.this.getActivity().finish();
            }
        });
    }

    public void setToolBarBackgroundColor(int color){
        // Colours the inner toolbar returned by getTooBar rather than the GeneralToolBar wrapper.
        mToolBar.getTooBar().setBackgroundColor(color);
    }

}
