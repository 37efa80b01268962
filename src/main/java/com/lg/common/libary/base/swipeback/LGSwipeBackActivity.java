package com.lg.common.libary.base.swipeback;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the frame; subclasses that show a loading state override showContent.
 */
public class LGSwipeBackActivity extends AppCompatActivity {

    public void showContent() {
    }
}
