// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader) in the obfuscated form the app
// calls (the served 1.9.5 has other method names). Images are loaded through Glide.
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a loaded bitmap into its view, possibly changed (e.g. cut round).
 */
public interface BitmapDisplayer {

    void display(Bitmap bitmap, ImageView imageView);
}
