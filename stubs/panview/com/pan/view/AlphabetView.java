// Stand-in for com.pan.view's side index bar: draws the letters given to initList and reports the touched one.
package com.pan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class AlphabetView extends View {
	private static String[] letters = {};
	private final AlphabetListView list;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static void initList(String[] list) {
		letters = list;
	}

	AlphabetView(Context context, AlphabetListView list) {
		super(context);
		this.list = list;
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = (float) getHeight() / Math.max(1, letters.length);
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.6f));
		for (int i = 0; i < letters.length; i++) {
			canvas.drawText(letters[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || letters.length == 0 || getHeight() == 0) {
			list.showLetter(null);
		} else {
			int i = (int) (event.getY() * letters.length / getHeight());
			list.showLetter(letters[Math.max(0, Math.min(letters.length - 1, i))]);
		}
		return true;
	}
}
