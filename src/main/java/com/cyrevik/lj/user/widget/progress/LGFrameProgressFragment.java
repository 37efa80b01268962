/*
 * Fragment form of the progress frame. onCreateView wraps the subclass's getContainerView() layout
 * in a ProgressLayout, starts in the progress state and returns whatever onDisposeContainerView
 * builds from the frame and container. The show and error methods then switch the frame's state.
 */
package com.cyrevik.lj.user.widget.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevik.lj.user.R;
import com.cyrevik.lj.user.fragment.base.LJBaseFragment;
import com.lg.common.libary.widget.ProgressLayout;

public abstract class LGFrameProgressFragment extends LJBaseFragment {

    public ProgressLayout mProgressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mProgressLayout = (ProgressLayout) inflater.inflate(R.layout.lg_frame_fragment_progress,
                null);
        // Inflating against container with attachToRoot false parses the root's layout params
        // without attaching the view to container; the view goes into the frame instead.
        View chlidView = LayoutInflater.from(getApplicationContext()).inflate(getContainerView(),
                container, false);
        mProgressLayout.addView(chlidView);

        // The state is set before the view is returned, so the fragment first appears in the
        // progress state.
        showProgress();

        return onDisposeContainerView(mProgressLayout, container);
    }

    public void showContent() {
        // Before onCreateView runs, mProgressLayout is null and these calls do nothing.
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }
    }

    public void showError(String error) {
        if (mProgressLayout != null) {
            mProgressLayout.showErrorText(error);
        }
    }

    public void showProgress() {
        if (mProgressLayout != null) {
            mProgressLayout.showProgress();
        }
    }

    public void setErrorDrawable(int resId) {
        if (mProgressLayout != null) {
            mProgressLayout.setErrorDrawable(resId);
        }
    }

}
