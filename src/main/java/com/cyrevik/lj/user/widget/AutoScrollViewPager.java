package com.cyrevik.lj.user.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the common library's auto-scrolling ViewPager.
 */
public class AutoScrollViewPager extends com.lg.common.widget.viewpager.AutoScrollViewPager {
    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
