/*
 * Switches a FrameLayout between three states. The constructor adds a centred spinner and error
 * text through super.addView, which skips the override, so they stay out of mContent; every later
 * child goes through addView and is recorded there. show sets the visibility of all three groups
 * at once, and a child added later copies the current state.
 */
package com.lg.common.libary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either its content (every view added to it), a progress spinner, or an error text.
 */
public class ProgressLayout extends FrameLayout {
    private final List<View> mContent = new ArrayList<>();
    private final ProgressBar mProgress;
    private final TextView mError;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        mError = new TextView(context);
        mError.setGravity(Gravity.CENTER);
        super.addView(mProgress, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.addView(mError, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        mContent.add(child);
        // A child added while progress or an error is showing starts hidden, so it does not appear
        // over the spinner or the message.
        child.setVisibility(mProgress.getVisibility() == GONE && mError.getVisibility() == GONE ? VISIBLE : GONE);
    }

    public void showProgress() {
        show(true, null);
    }

    public void showContent() {
        show(false, null);
    }

    public void showErrorText(String error) {
        show(false, error);
    }

    public void setErrorDrawable(int resId) {
        // Puts the drawable above the error text; a resId of 0 removes it.
        mError.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    private void show(boolean progress, String error) {
        mProgress.setVisibility(progress ? VISIBLE : GONE);
        mError.setVisibility(error != null ? VISIBLE : GONE);
        // Hiding the error also sets null text, so an old message is not kept for the next time.
        mError.setText(error);
        for (View view : mContent) {
            view.setVisibility(progress || error != null ? GONE : VISIBLE);
        }
    }
}
