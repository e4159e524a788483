/*
 * Blurs a bitmap with a box filter. One pass averages along rows and a second averages along
 * columns, and the result is written into a new ARGB_8888 bitmap while the source stays untouched.
 */
package com.privevan.hxh.weex.transform;

import android.graphics.Bitmap;

/**
 * 图片模糊：按半径做水平、竖直两遍均值模糊，返回新的图片
 */
public class BlurUtils {

    public static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The whole image is held as one int per pixel, row after row, plus a second buffer of the
        // same size for the first pass.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        // Row pass: each line is one row of width pixels, neighbours are 1 apart and rows are
        // width apart. It reads pixels and writes pass.
        boxBlur(pixels, pass, width, height, radius, 1, width);
        // Column pass: each line is one column of height pixels, neighbours are width apart and
        // columns are 1 apart. It reads pass and writes back into pixels.
        boxBlur(pass, pixels, height, width, radius, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * 沿一个方向均值模糊：每条线有 length 个像素，线内相邻像素相隔 step，相邻的线相隔 lineStep
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so fewer pixels are averaged there. With
                // radius 2, pixel 0 averages pixels 0 to 2 (count 3), while an inner pixel
                // averages 5. A radius of 0 copies each pixel.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = in[start + k * step];
                    // The unsigned shift keeps alpha in the range 0 to 255 even when the top bit
                    // is set.
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                // Integer division rounds each channel down. For example, red values 10, 11 and 11
                // give 32 / 3 = 10.
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
