/*
 * Draws one light gray ring centred in the view, with its stroke and radius scaled to the view's
 * smaller side on each draw.
 */
package com.lg.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of a download's progress.
 */
public class CircleProgressBar extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.LTGRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		mPaint.setStrokeWidth(stroke);
		// For a 100-pixel square the stroke is 10 and the radius 40, so the ring's outer edge sits
		// 5 pixels inside the bounds.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - stroke, mPaint);
	}
}
