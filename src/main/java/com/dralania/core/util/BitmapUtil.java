package com.dralania.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Bitmap operations for photos, map markers and shared images.
 */
public class BitmapUtil {

    /**
     * Nothing to prepare: every operation works on what it is given.
     */
    public static void init(Context context) {
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Box blur with the given radius in pixels, on a copy scaled down by sampling (1 keeps the
     * size); the result has the size of that copy.
     */
    public static Bitmap blur(Context context, Bitmap source, float radius, int sampling) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, Math.round(radius));
        int[] pass = new int[pixels.length];
        boxBlur(pixels, pass, width, height, r, 1, width);
        boxBlur(pass, pixels, height, width, r, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to r away along lines of the given length: step
     * moves along a line, next from one line to the next.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int next) {
        for (int line = 0; line < lines; line++) {
            int start = line * next;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                for (int j = Math.max(0, i - r); j <= Math.min(length - 1, i + r); j++) {
                    int pixel = in[start + j * step];
                    a += pixel >>> 24;
                    red += (pixel >> 16) & 0xFF;
                    green += (pixel >> 8) & 0xFF;
                    blue += pixel & 0xFF;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
    }

    /**
     * Draws the drawable at the given size in pixels; vector and shape drawables work as well.
     */
    public static Bitmap resizeBitmap(Context context, @DrawableRes int drawableRes, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * The view as it is laid out now, drawn into a bitmap of its size.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
