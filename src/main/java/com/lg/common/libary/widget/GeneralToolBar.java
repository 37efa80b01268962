/*
 * A toolbar view built by inflating a named layout and wrapping its RelativeLayout root in this
 * FrameLayout, exposing a title and left and right text buttons. Every constructor runs
 * initialise, which inflates the layout and finds the three TextViews. initAttribute then styles
 * the bar from the GeneralSetting singleton, so GeneralSetting.initGeneral should have run first.
 * The button setters make a button visible and attach its drawable and listener, and the remove
 * methods hide the buttons again.
 */
package com.lg.common.libary.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.common.libary.setting.GeneralSetting;
import com.lg.common.libary.util.ResUtils;

/**
 * General ToolBar widget, styled from the values held by GeneralSetting.
 */
public class GeneralToolBar extends FrameLayout {
    public Context mContext;
    private RelativeLayout mToolBar;
    private TextView mLeft, mRight;
    private int mToolBarColorPrimary;
    private int mToolBarActionBarSize;
    private int mToolBarTextColorPrimary;
    private TextView mTvToolBarTitle;

    public GeneralToolBar(Context context) {
        super(context);
        initialise(context);
    }

    public GeneralToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context);
    }

    public GeneralToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context);
    }

    private void initialise(Context context) {
        mContext = context;
        // The layout is inflated with the application context and no parent, so its root's own
        // layout params are dropped and addView below supplies them.
        mToolBar = (RelativeLayout) LayoutInflater.from(context.getApplicationContext()).inflate(ResUtils.getLayoutResIDByName(mContext, "lg_frame_toolbar"), null);
        mTvToolBarTitle = (TextView) mToolBar.findViewById(ResUtils.getIdResIDByName(mContext, "tvToolBarTitle"));
        mLeft = (TextView) mToolBar.findViewById(ResUtils.getIdResIDByName(mContext, "tvToolBarLeft"));
        mRight = (TextView) mToolBar.findViewById(ResUtils.getIdResIDByName(mContext, "tvToolBarRight"));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mToolBar, lp);
    }

    /**
     * If initGeneral has not run, every value read here is -1: an opaque white background and
     * title color, and a height equal to MATCH_PARENT.
     */
    public void initAttribute(AppCompatActivity mAppCompatActivity) {
        mToolBar.setBackgroundColor(GeneralSetting.getInstance().getApplicationColorPrimary());
        mToolBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GeneralSetting.getInstance().getToolBarSize()));
        mTvToolBarTitle.setTextColor(GeneralSetting.getInstance().getToolBarTextColorPrimary());
        int mToolBarTitleTextSize = GeneralSetting.getInstance().getToolBarTitleTextSize();
        // setTextSize(int) reads the value as sp, matching the px2sp conversion in GeneralSetting;
        // -1 keeps the size from the layout.
        if (mToolBarTitleTextSize != -1) {
            mTvToolBarTitle.setTextSize(mToolBarTitleTextSize);
        }

    }

    /**
     * get tool bar's layout
     *
     * @return
     */

    public RelativeLayout getTooBar() {
        // The returned layout is the same one initAttribute recolors and resizes, so changes made
        // to it before that call can be overwritten.
        return mToolBar;
    }

    /**
     * set tool bar's title
     *
     * @param title
     */
    public void setTitle(String title) {
        // The title view is only null if the named id is missing from the inflated layout.
        if (mTvToolBarTitle != null) {
            mTvToolBarTitle.setText(title);
        }
    }

    /**
     * Unlike GeneralSetting.resolveAttribute, a failed lookup here leaves outValue as it was.
     */
    private TypedValue resolveAttribute(Context context, int attributeResId, TypedValue outValue) {
        context.getTheme().resolveAttribute(attributeResId, outValue, true);
        return outValue;
    }

    /**
     * set tool bar's left btn
     *
     * @param draw
     * @param listener
     */
    public void setLeftBtn(@DrawableRes int draw, OnClickListener listener) {
        mLeft.setVisibility(VISIBLE);
        // The drawable goes in the left slot; a draw of 0 shows none.
        mLeft.setCompoundDrawablesWithIntrinsicBounds(draw, 0, 0, 0);
        mLeft.setOnClickListener(listener);
    }

    /**
     * set tool bar's left btn with text; draw == -1 shows no drawable
     *
     * @param draw
     * @param listener
     */
    public void setLeftBtn(@DrawableRes int draw, String left_txt, OnClickListener listener) {
        mLeft.setVisibility(VISIBLE);
        // Both -1 and 0 give no drawable; any other value is passed on as a drawable resource id.
        if (draw == -1) {
            mLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mLeft.setCompoundDrawablesWithIntrinsicBounds(draw, 0, 0, 0);
        }
        // Null or empty text keeps whatever text the button already has, whereas setRightBtn
        // always overwrites its text.
        if (left_txt != null && !left_txt.equals("")) {
            mLeft.setText(left_txt);
        }
        mLeft.setOnClickListener(listener);
    }

    /**
     * get tool bar's left btn
     *
     * @return
     */
    public TextView getLeftBtn() {
        return mLeft;
    }

    /**
     * get tool bar's right btn
     *
     * @return
     */
    public TextView getRightBtn() {
        return mRight;
    }

    /**
     * set tool bar's right btn
     *
     * @param draw
     * @param listener
     */
    public void setRightBtn(@DrawableRes int draw, OnClickListener listener) {
        mRight.setVisibility(VISIBLE);
        mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, draw, 0);
        mRight.setOnClickListener(listener);
    }

    /**
     * set tool bar's right btn with text; draw == -1 shows no drawable
     *
     * @param draw
     * @param listener
     */
    public void setRightBtn(@DrawableRes int draw, String right_txt, OnClickListener listener) {
        mRight.setVisibility(VISIBLE);
        if (draw == -1) {
            mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, draw, 0);
        }
        // A null right_txt clears the button's text.
        mRight.setText(right_txt);
        mRight.setOnClickListener(listener);
    }

    /**
     * set tool bar's left btn text size
     *
     * @param dip_size
     */
    public void setLeftBtnTextSize(float dip_size) {
        // TextView.setTextSize(float) reads the value as sp, whatever the parameter name says.
        mLeft.setTextSize(dip_size);
    }

    /**
     * set tool bar's right btn text size
     *
     * @param dip_size
     */
    public void setRightBtnTextSize(float dip_size) {
        mRight.setTextSize(dip_size);
    }

    /**
     * remove tool bar's right button view
     */
    public void removeRightBtn() {
        // INVISIBLE keeps the button's space in the layout, so the title does not shift.
        mRight.setVisibility(INVISIBLE);
    }

    /**
     * remove tool bar's left button view
     */
    public void removeLeftBtn() {
        mLeft.setVisibility(INVISIBLE);
    }

    /**
     * The buttons come back when setLeftBtn or setRightBtn sets them VISIBLE, but nothing here
     * shows the title again after it is set GONE; setTitle only changes its text.
     */
    public void removeAllView() {
        removeRightBtn();
        removeLeftBtn();
        mTvToolBarTitle.setVisibility(GONE);
    }
}
