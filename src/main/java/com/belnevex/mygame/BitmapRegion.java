/*
 * Static helpers that cut a w by h region out of a source bitmap through Bitmap.createBitmap, with
 * no matrix and no filtering; the two-size form starts at the top-left corner.
 */
package com.belnevex.mygame;

import android.graphics.Bitmap;

public class BitmapRegion
{
    public static Bitmap region(Bitmap bitmap, int x, int y, int w, int h)
    {
        // createBitmap throws IllegalArgumentException when the region reaches past the source
        // bounds.
        return Bitmap.createBitmap(bitmap, x, y, w, h, null, false);
    }

    public static Bitmap region(Bitmap bitmap, int w, int h)
    {
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, null, false);
    }

}
