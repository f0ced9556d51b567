// Stand-in for Umeng share (com.umeng.socialize; share-core/share-wx are not served by any registry).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * An image to share: a URL, a bitmap, a file or a drawable resource.
 */
public class UMImage extends BaseMediaObject {

    /**
     * How a too large image is made smaller.
     */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Object source;

    public UMImage(Context context, String url) {
        super(url);
        source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    /**
     * What the image was made from.
     */
    public Object getSource() {
        return source;
    }
}
