// Stand-in for play-services-maps' BitmapDescriptor (a plain map renderer, written from the project's callers).
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** A marker image: a bitmap, or a drawable resource decoded when first drawn. */
public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The image, or null when the resource does not decode to a bitmap. */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && resourceId != 0) bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        return bitmap;
    }
}
