// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): the app never calls
// ImageLoader.init, and the served 1.9.5 throws on displayImage without it. Images are loaded through Glide.
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a loaded bitmap into its view, possibly changed (e.g. cut round).
 */
public interface BitmapDisplayer {

    void display(Bitmap bitmap, ImageView imageView);
}
