/*
 * Base activity that wraps a subclass's content layout in a ProgressLayout so the screen can
 * switch between a progress state, the content and an error text. onCreate inflates the frame,
 * adds the view from getContainerView() at full size, hands the frame to onDisposeContainerView
 * and starts in the progress state; subclasses call showContent or showError when data arrives. It
 * also offers toasts and a blocking loading dialog whose style, layout and text id are looked up
 * by name through ResUtils and kept in mDialog for stopGlobalLoading.
 */
package com.cyrevik.lj.user.widget.progress;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevik.lj.user.R;
import com.lg.common.libary.base.LGFrameBaseActivity;
import com.lg.common.libary.util.ResUtils;
import com.lg.common.libary.widget.ProgressLayout;

public abstract class LGFrameProgressActivity extends LGFrameBaseActivity {

    public ProgressLayout mProgressLayout;
    public AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle, false);
        mProgressLayout = (ProgressLayout) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.lg_frame_fragment_progress, null);
        View chlidView = LayoutInflater.from(getApplicationContext()).inflate(getContainerView(),
                null);
        mProgressLayout.addView(chlidView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

        onDisposeContainerView(mProgressLayout);

        // The screen opens in the progress state until a subclass switches it.
        showProgress();
    }

    @Override
    public void showContent() {
        // Before onCreate has built the frame, this and the other state setters do nothing.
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

    public void showToast(String msg) {
        // Once the activity is finishing, no toast is shown.
        if (this == null || isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);

        toast.show();
    }

    public void showToast(int StringID) {
        showToast(getResources().getString(StringID));
    }

    public void showGlobalLoading(String text) {
        // Any exception from the name lookups or window setup is only printed, so the method does
        // not throw. If it fails after show(), mDialog still refers to the visible dialog and
        // stopGlobalLoading can close it.
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(new ContextThemeWrapper(this, ResUtils.getStyleIDByName(
                    getApplicationContext(), "LG_Common_CommonDialog")));
            // Each call creates a new dialog and replaces mDialog, so stopGlobalLoading dismisses
            // only the newest one; pair each show with a stop.
            mDialog = build.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            Window window = mDialog.getWindow();
            // The custom content is set after show() because AlertDialog installs its own content
            // when it is first shown, which would replace content set earlier.
            window.setContentView(ResUtils.getLayoutResIDByName(getApplicationContext(),
                    "lg_common_loading_progress_dialog"));
            TextView textView = (TextView) window.findViewById(ResUtils.getIdResIDByName(
                    getApplicationContext(), "lgc_loading_progress_dialog_text"));
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showGlobalLoading() {
        mDialog = null;
        showGlobalLoading("请稍后");
    }

    public void stopGlobalLoading() {
        // The isShowing check skips a dialog that is already closed or was never shown.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }
}
