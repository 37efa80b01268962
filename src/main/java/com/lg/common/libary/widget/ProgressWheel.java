/*
 * Adds nothing to ProgressBar, so its look and mode come entirely from its style and XML
 * attributes.
 */
package com.lg.common.libary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate spinner.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
