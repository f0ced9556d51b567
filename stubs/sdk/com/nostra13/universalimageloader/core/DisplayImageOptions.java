// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): the app never calls
// ImageLoader.init, and the served 1.9.5 throws on displayImage without it. Images are loaded through Glide.
package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * How an image is shown: stand-in pictures while loading, for an empty URL and on failure, the
 * caches used, and an optional displayer.
 */
public final class DisplayImageOptions {

    final int imageOnLoading;
    final int imageForEmptyUri;
    final int imageOnFail;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final boolean considerExifParams;
    final BitmapDisplayer displayer;

    private DisplayImageOptions(Builder builder) {
        imageOnLoading = builder.imageOnLoading;
        imageForEmptyUri = builder.imageForEmptyUri;
        imageOnFail = builder.imageOnFail;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        considerExifParams = builder.considerExifParams;
        displayer = builder.displayer;
    }

    /**
     * Builds options.
     */
    public static class Builder {

        private int imageOnLoading;
        private int imageForEmptyUri;
        private int imageOnFail;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private boolean considerExifParams;
        private BitmapDisplayer displayer;

        /** Picture shown while loading. */
        public Builder showImageOnLoading(int resId) {
            imageOnLoading = resId;
            return this;
        }

        /** Picture shown for an empty URL. */
        public Builder showImageForEmptyUri(int resId) {
            imageForEmptyUri = resId;
            return this;
        }

        /** Picture shown when loading fails. */
        public Builder showImageOnFail(int resId) {
            imageOnFail = resId;
            return this;
        }

        /** Whether loaded images stay in memory. */
        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        /** Whether loaded images are kept on disk. */
        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /** Whether the picture's EXIF orientation is applied. */
        public Builder considerExifParams(boolean considerExifParams) {
            this.considerExifParams = considerExifParams;
            return this;
        }

        /** The displayer that puts the bitmap into the view. */
        public Builder displayer(BitmapDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        /** Builds the options. */
        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
