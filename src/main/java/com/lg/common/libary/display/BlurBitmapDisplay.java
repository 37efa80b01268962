/*
 * Blurs the bitmap in two box-blur passes, first along rows into tmp and then down columns back
 * into pixels. It then shows a new ARGB_8888 bitmap built from the result, leaving the source
 * bitmap as it was.
 */
package com.lg.common.libary.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the image blurred: a box blur of the given radius in pixels, across and then down.
 */
public class BlurBitmapDisplay implements BitmapDisplayer {
    private final int mRadius;

    public BlurBitmapDisplay(float radius) {
        // Fractions are truncated and the radius is at least 1; 2.7 gives 2, so each window spans
        // up to 5 pixels.
        mRadius = Math.max(1, (int) radius);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h], tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, tmp, w, h, 1, w);
        // The second pass swaps the roles: len is the height and a step of w moves down a column.
        blur(tmp, pixels, h, w, w, 1);
        imageAware.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    /** Averages each pixel of each line with its neighbours within the radius, per channel. */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                // Windows are clipped at the edges, so n shrinks there; with radius 2, pixel 0
                // averages pixels 0 to 2 (n = 3).
                int from = Math.max(0, i - mRadius), to = Math.min(len - 1, i + mRadius), n = to - from + 1;
                int[] sum = new int[4];
                for (int k = from; k <= to; k++) {
                    int c = in[l * lineStep + k * step];
                    for (int ch = 0; ch < 4; ch++) {
                        sum[ch] += (c >>> (ch * 8)) & 0xff;
                    }
                }
                // Each of the four 8-bit channels, alpha included, is averaged separately and then
                // packed back.
                out[l * lineStep + i * step] = (sum[3] / n) << 24 | (sum[2] / n) << 16 | (sum[1] / n) << 8 | sum[0] / n;
            }
        }
    }
}
