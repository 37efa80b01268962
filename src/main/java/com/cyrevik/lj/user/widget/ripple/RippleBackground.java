/*
 * Draws expanding, fading circles centred in the layout, behind its children. One endless linear
 * animator goes from 0 to 1 every three seconds. Each frame calls invalidate, and onDraw turns the
 * animated value into three rings spaced a third of a cycle apart. When the animator has not been
 * started or has been cancelled, onDraw returns early, so nothing is drawn.
 */
package com.cyrevik.lj.user.widget.ripple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.cyrevik.lj.user.R;

/**
 * A layout that draws rings spreading from its centre behind its children while the ripple runs.
 */
public class RippleBackground extends RelativeLayout {
    /**
     * The number of rings; each ring is offset by 1/RIPPLES of the cycle.
     */
    private static final int RIPPLES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the rings would never be drawn.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.ripple_color));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    public void startRippleAnimation() {
        // This guard stops a second call from restarting the animation from zero.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopRippleAnimation() {
        // The invalidate lets onDraw run once more, see the animator stopped, and clear the rings.
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animator.isStarted()) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLES; i++) {
            // For example, with an animated value of 0.5, ring 2 gives (0.5 + 2/3) % 1 ≈ 0.167.
            float f = ((Float) animator.getAnimatedValue() + (float) i / RIPPLES) % 1f;
            // Alpha is 160 at the centre and falls to 0 at the edge; f ≈ 0.167 gives 133.
            paint.setAlpha((int) (160 * (1 - f)));
            // The radius grows from 0 to half the shorter side.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
    }
}
