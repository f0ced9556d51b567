/*
 * Wraps Glide behind a lazily created singleton to load images into an ImageView, a Bitmap
 * callback or a File callback. Variants add a placeholder, an error drawable, or circle, rounded,
 * top-rounded, custom-cornered or blur transforms. Each loading method first checks the context,
 * returns silently if that check fails, and prints and swallows any exception raised while
 * building the request. Most methods route the model through getGlideUrl, which attaches request
 * headers to http strings. The thumbnail variants also apply buildRequestOptions, which gives
 * HEIC/HEIF string URLs their own decode, cache and timeout settings.
 */
package com.android.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.application.DaowayApplication;
import com.android.control.tool.DevicesInfoUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MyImageLoader {
    /**
     * Timeout in milliseconds for HEIC/HEIF requests, and for both sides of the thumbnail loader
     * that takes a listener.
     */
    private static final int DEFAULT_TIMEOUT_MS = 30000; // 30 秒
    private static MyImageLoader mInstance;

    /**
     * Creates the instance on first use. The second null check inside the lock stops a thread that
     * waited on the lock from creating another instance.
     */
    public static MyImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (MyImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new MyImageLoader();
                }
            }
        }
        return mInstance;
    }

    private MyImageLoader() {
    }

    /**
     * Non-HEIC models get default options, so Glide's own timeout and caching apply. HEIC/HEIF
     * URLs decode to full ARGB_8888 without hardware bitmaps, cache only the source data on disk,
     * and time out after DEFAULT_TIMEOUT_MS.
     */
    private RequestOptions buildRequestOptions(Object url) {
        if (!isHeicUrl(url)) {
            return new RequestOptions();
        }
        return new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .timeout(DEFAULT_TIMEOUT_MS);
    }

    /**
     * A positive timeoutMs replaces the base timeout. Zero or a negative value keeps it, either
     * 30000 for HEIC or Glide's default otherwise.
     */
    private RequestOptions buildRequestOptions(Object url, int timeoutMs) {
        RequestOptions options = buildRequestOptions(url);
        if (timeoutMs > 0) {
            options = options.timeout(timeoutMs);
        }
        return options;
    }

    private boolean isHeicUrl(Object url) {
        if (!(url instanceof String)) {
            return false;
        }
        String value = ((String) url).toLowerCase();
        int queryIndex = value.indexOf('?');
        if (queryIndex >= 0) {
            value = value.substring(0, queryIndex);
        }
        return value.endsWith(".heic") || value.endsWith(".heif");
    }

    /**
     * Strings starting with "http" (which includes "https", though the match is case-sensitive)
     * are wrapped in a GlideUrl carrying a fixed Referer header. When the system http.agent
     * contains "(", the text before the first "(" is dropped and the rest follows "DWBA/" plus the
     * app version to form the User-Agent. If the agent is null or has no "(", only the Referer is
     * sent. Non-http strings, Files, URIs and resource ids are returned unchanged.
     */
    private Object getGlideUrl(Object model) {
        if (model instanceof String) {
            String urlStr = (String) model;
            if (urlStr.startsWith("http")) {
                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                builder.addHeader("Referer", "https://www.homeservice.example");
                String agent = System.getProperty("http.agent");
                if (agent != null && agent.contains("(")) {
                    agent = agent.substring(agent.indexOf("("));
                    String ua = String.format("DWBA/%s %s", DevicesInfoUtil.getAppVersion(DaowayApplication.getContext()), agent);
                    builder.setHeader("User-Agent", ua);
                }
                return new GlideUrl(urlStr, builder.build());
            }
        }
        return model;
    }

    public void loadImageWithThumb(Context context, Object url, Object urlThumb, @DrawableRes int errorImage, ImageView view) {
        // Every loader starts with this guard: a null context, or one rejected by
        // ActivityCompatHelper.assertValidRequest, returns at once and starts no request.
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            // url is the primary request: it fills view and shows errorImage on failure. urlThumb
            // runs alongside it as the thumbnail request. Each side gets options built from its
            // own model.
            Glide.with(context).load(getGlideUrl(url))
                    .apply(buildRequestOptions(url))
                    .thumbnail(Glide.with(context)
                            .load(getGlideUrl(urlThumb))
                            .apply(buildRequestOptions(urlThumb)))
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            // Only exceptions thrown while building the request land here. Glide reports load
            // failures asynchronously through the error drawable or listener, not by throwing.
            e.printStackTrace();
        }
    }

    public void loadImage(Context context, Object url, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            // Plain load with no placeholder, no error drawable and no buildRequestOptions, so
            // HEIC URLs get default options here.
            Glide.with(context).load(getGlideUrl(url))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The placeholder drawable shows in the view until the load completes.
     */
    public void loadImagePH(Context context, Object url, @DrawableRes int placeHolderImage, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            // 正在加载中的图片
            Glide.with(context).load(getGlideUrl(url)).placeholder(placeHolderImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImageE(Context context, Object url, @DrawableRes int errorImage, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            // 加载失败后显示的图片
            Glide.with(context).load(getGlideUrl(url)).error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument loadImageE, but requestListener is attached with addListener so
     * the caller is told of success or failure.
     */
    public void loadImageE(Context context, Object url, @DrawableRes int errorImage, ImageView view, RequestListener<Drawable> requestListener) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            // 加载失败后显示的图片
            Glide.with(context).load(getGlideUrl(url)).error(errorImage)
                    .addListener(requestListener)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Util.urlHasThumb(thumb) decides whether thumb is loaded as a thumbnail request beside url.
     * Both sides pass DEFAULT_TIMEOUT_MS explicitly, so even non-HEIC URLs get a 30-second timeout
     * here. The listener and error drawable belong only to the main url request.
     */
    public void loadImageWithThumb(Context context, String thumb, Object url, @DrawableRes int errorImage, ImageView view, RequestListener<Drawable> requestListener) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            // 加载失败后显示的图片
            if (Util.urlHasThumb(thumb)) {
                Glide.with(context).load(getGlideUrl(url))
                        .apply(buildRequestOptions(url, DEFAULT_TIMEOUT_MS))
                        .thumbnail(Glide.with(context)
                                .load(getGlideUrl(thumb))
                                .apply(buildRequestOptions(thumb, DEFAULT_TIMEOUT_MS)))
                        .error(errorImage)
                        .addListener(requestListener)
                        .into(view);
            } else {
                Glide.with(context).load(getGlideUrl(url))
                        .apply(buildRequestOptions(url, DEFAULT_TIMEOUT_MS))
                        .error(errorImage)
                        .addListener(requestListener)
                        .into(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The given bitmap transformations are applied together, in the order passed, before the image
     * is shown.
     */
    public void loadTransformImage(Context context, Object url, ImageView view, Transformation<Bitmap>... transformations) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context)
                    .load(getGlideUrl(url))
                    .transform(transformations)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTransformImageE(Context context, Object url, @DrawableRes int errorImage, ImageView view, Transformation<Bitmap>... transformations) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context)
                    .load(getGlideUrl(url))
                    .transform(transformations)
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTransformImagePH(Context context, Object url, @DrawableRes int placeImage, ImageView view, Transformation<Bitmap>... transformations) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context)
                    .load(getGlideUrl(url))
                    .transform(transformations)
                    .placeholder(placeImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CircleCrop crops the decoded image to a circle before display.
     */
    public void loadCircleImage(Context context, Object url, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new CircleCrop())
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadCircleImagePH(Context context, Object url, @DrawableRes int placeImage, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new CircleCrop())
                    .placeholder(placeImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadCircleImageE(Context context, Object url, @DrawableRes int errorImage, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new CircleCrop())
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * round is converted with DisplayUtil.dip2px before building RoundedCorners, so callers pass a
     * dp value.
     */
    public void loadRoundImage(Context context, Object url, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new RoundedCorners(DisplayUtil.dip2px(context, round)))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRoundImagePH(Context context, Object url, @DrawableRes int placeImage, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new RoundedCorners(DisplayUtil.dip2px(context, round)))
                    .placeholder(placeImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRoundImageE(Context context, Object url, @DrawableRes int errorImage, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new RoundedCorners(DisplayUtil.dip2px(context, round)))
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
     * bitmap. In the reverse order the rounded corners would be cropped away.
     */
    public void loadRoundCenterImage(Context context, Object url, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, round)))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRoundCenterImagePH(Context context, Object url, @DrawableRes int placeImage, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, round)))
                    .placeholder(placeImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRoundCenterImageE(Context context, Object url, @DrawableRes int errorImage, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, round)))
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left radii, so only
     * the two top corners are rounded and the bottom stays square.
     */
    public void loadGranularRoundTopImage(Context context, Object url, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new GranularRoundedCorners(DisplayUtil.dip2px(context, round), DisplayUtil.dip2px(context, round), 0, 0))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadGranularRoundTopImagePH(Context context, Object url, @DrawableRes int placeImage, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new GranularRoundedCorners(DisplayUtil.dip2px(context, round), DisplayUtil.dip2px(context, round), 0, 0))
                    .placeholder(placeImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadGranularRoundTopImageE(Context context, Object url, @DrawableRes int errorImage, int round, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new GranularRoundedCorners(DisplayUtil.dip2px(context, round), DisplayUtil.dip2px(context, round), 0, 0))
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * override forces the decode size to width by height regardless of the view's size.
     * DiskCacheStrategy.ALL caches both the source and the transformed result on disk, and memory
     * caching stays enabled.
     */
    public void loadGranularRoundTopImageE(Context context, Object url, @DrawableRes int errorImage, int round, ImageView view, int width, int height) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(new GranularRoundedCorners(DisplayUtil.dip2px(context, round), DisplayUtil.dip2px(context, round), 0, 0))
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller builds the GranularRoundedCorners, so its radii are used as given with no dp
     * conversion here.
     */
    public void loadGranularRoundImage(Context context, Object url, GranularRoundedCorners granularRoundedCorners, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(granularRoundedCorners)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadGranularRoundImagePH(Context context, Object url, @DrawableRes int placeImage, GranularRoundedCorners granularRoundedCorners, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(granularRoundedCorners)
                    .placeholder(placeImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadGranularRoundImageE(Context context, Object url, @DrawableRes int errorImage, GranularRoundedCorners granularRoundedCorners, ImageView view) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).load(getGlideUrl(url))
                    .transform(granularRoundedCorners)
                    .error(errorImage)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a blur radius of 25 and a sampling factor of 3.
     */
    public void loadImageBlur(Context context, Object url, ImageView view) {
        loadImageBlur(context, url, view, 25, 3);
    }

    /**
     * bitmapTransform yields options whose only transform is the blur. A higher sampling value
     * shrinks the bitmap more before blurring, which costs less and looks softer.
     */
    public void loadImageBlur(Context context, Object url, ImageView view, int radius, int sampling) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context)
                    .load(getGlideUrl(url))
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, sampling)))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A CustomTarget created without a size receives the bitmap at its original size. On failure
     * the listener gets null. onLoadCleared does nothing, so a caller holding the bitmap must not
     * use it after Glide clears this target.
     */
    public void loadBitmap(Context context, Object url, MyTargetBitmapListener mListener){
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).asBitmap().load(getGlideUrl(url)).into
                    (
                            new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (mListener != null) {
                                        mListener.onResult(resource);
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (mListener != null) {
                                        mListener.onResult(null);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            }

                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads or resolves the model to a cached File. Only onResourceReady is overridden, so
     * only successful loads reach the listener and a failure never calls it.
     */
    public void loadFile(Context context, Object url, MyTargetFileListener mListener) {
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        try {
            Glide.with(context).asFile().load(getGlideUrl(url)).into
                    (
                            new CustomTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    if (mListener != null) {
                                        mListener.onResult(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for any input.
     */
    public int getImageExifByCache(Context context, String url){
        return 0;
    }

    /**
     * base64转为bitmap并显示
     */
    public void loadImageByBase64(Context context, String base64, ImageView view){
        if (context == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }


        try {
            // The string is handed to Glide as is, not through getGlideUrl, and disk caching is
            // off, so the decoded image is never written to the disk cache.
            Glide.with(context)
                    .load(base64)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the loaded bitmap, or null when the load fails.
     */
    public interface MyTargetBitmapListener{
        void onResult(Bitmap bitmap);
    }

    /**
     * Receives the loaded file, called only when the load succeeds.
     */
    public interface MyTargetFileListener{
        void onResult(File file);
    }

}
