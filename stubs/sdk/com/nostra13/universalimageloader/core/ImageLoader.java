// Stand-in for Universal-Image-Loader (com.nostra13.universalimageloader): the app never calls
// ImageLoader.init, and the served 1.9.5 throws on displayImage without it. Images are loaded through Glide.
package com.nostra13.universalimageloader.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads images from URLs into image views.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, null);
    }

    /**
     * Shows the image at uri in imageView, with the options' stand-in pictures and displayer.
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        if (imageView == null) {
            return;
        }
        // A null options object means caching in memory and on disk here, whereas
        // Universal-Image-Loader falls back to its configuration's default options, which cache
        // nowhere unless set.
        final DisplayImageOptions opts = options == null ? DEFAULT_OPTIONS : options;
        if (TextUtils.isEmpty(uri)) {
            if (opts.imageForEmptyUri != 0) {
                imageView.setImageResource(opts.imageForEmptyUri);
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        Context context = imageView.getContext();
        // Universal-Image-Loader loads regardless of the activity's state; this stub skips a
        // finishing or destroyed activity and leaves the view as it was.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(uri)
                .skipMemoryCache(!opts.cacheInMemory)
                .diskCacheStrategy(opts.cacheOnDisk ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        if (opts.imageOnLoading != 0) {
            request = request.placeholder(opts.imageOnLoading);
        }
        if (opts.imageOnFail != 0) {
            request = request.error(opts.imageOnFail);
        }
        request.into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (opts.displayer != null) {
                    opts.displayer.display(resource, view);
                } else {
                    view.setImageBitmap(resource);
                }
            }

            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }
}
