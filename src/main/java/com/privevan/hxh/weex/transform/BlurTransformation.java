/*
 * A Picasso transformation that blurs each loaded bitmap with BlurUtils at a fixed radius; it
 * returns the input unchanged if the radius is not positive or blurring throws.
 */
package com.privevan.hxh.weex.transform;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {

    private int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        if (radius > 0) {
            Bitmap blurredBitmap = source;
            try {
                blurredBitmap = BlurUtils.blur(source, radius);
            } catch (Exception e) {
                // blurring failed: keep the source bitmap
            }

            // Picasso expects the input to be recycled only when a different bitmap is returned;
            // recycling it after a failed blur would hand back a recycled bitmap.
            if (blurredBitmap != source) {
                source.recycle();
            }

            return blurredBitmap;

        } else {
            return source;
        }
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so each radius is cached separately.
        return "BlurTransformation(radius=" + radius + ")";
    }
}
