// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * An image for markers and textured lines: a rendered bitmap, a drawable resource or an asset.
 */
public final class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;
    final String assetName;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String assetName) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.assetName = assetName;
    }
}
