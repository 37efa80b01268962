/*
 * Keeps a clear icon in the right compound drawable slot in step with the text: a TextWatcher
 * shows it while text is present and removes it when empty, and onTouchEvent clears the text when
 * a touch ends over the icon.
 */
package com.lg.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it holds text; a tap on the icon empties it.
 */
public class ClearableEditText extends EditText {
	private final Drawable mClear;

	public ClearableEditText(Context context) {
		this(context, null);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mClear = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		int size = (int) getTextSize();
		// The icon is sized to the text height in pixels; setCompoundDrawables draws with the
		// bounds already set, so they must be set here.
		mClear.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showClear(s.length() > 0);
			}
		});
		showClear(length() > 0);
	}

	private void showClear(boolean show) {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are kept, so only the right slot changes.
		setCompoundDrawables(drawables[0], drawables[1], show ? mClear : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
