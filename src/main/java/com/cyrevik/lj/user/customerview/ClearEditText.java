package com.cyrevik.lj.user.customerview;

import android.content.Context;
import android.util.AttributeSet;

import com.lg.common.widget.ClearableEditText;

/**
 * The app's name for the common library's clearable EditText.
 */
public class ClearEditText extends ClearableEditText {
	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
