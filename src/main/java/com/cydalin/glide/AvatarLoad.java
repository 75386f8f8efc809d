package com.cydalin.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cydalin.util.DensityUtil;
import com.cydalin.virtuallocation.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads user avatars into an ImageView through Glide, scaled to a square size given in dp. A URL
 * string goes through LoadImageUrl with full caching and a circle crop. A local Uri skips the disk
 * cache but is also circle-cropped. A drawable resource id is shown uncropped. If the string is
 * not a valid URL, the string overload falls back to loading the placeholder resource through the
 * int overload.
 */
public class AvatarLoad {

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // Defaults to a 14 dp size and the built-in login avatar drawable.
        loadAvatar(context, url, imageView, 14, R.drawable.user_avatar_login);
    }

    /**
     * @param avaterSize 头像大小，单位是dp
     * @param placeholder 占位图
     */
    public static void loadAvatar(Context context, String url, ImageView imageView, int avaterSize, int placeholder) {
        // dp are converted to pixels so the override size matches the screen density.
        int size = DensityUtil.dip2px(context, avaterSize);
        try {
            // Uses the same drawable for loading and error states, so a failed download looks like
            // the default avatar.
            Glide.with(context)
                    .load(new LoadImageUrl(new URL(url)))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(placeholder)
                    .placeholder(placeholder)
                    .override(size)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        } catch (MalformedURLException e) {
            // Only a MalformedURLException from new URL reaches this fallback, which shows the
            // placeholder drawable without the circle crop.
            loadAvatar(context, placeholder, imageView, avaterSize, placeholder);
        }
    }

    /**
     * Here the int argument is the resource to display and fallback covers both placeholder and
     * error; no circle crop is applied.
     */
    public static void loadAvatar(Context context, int placeholder, ImageView imageView, int avaterSize, int fallback) {
        int size = DensityUtil.dip2px(context, avaterSize);
        Glide.with(context)
                .load(placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(fallback)
                .placeholder(fallback)
                .override(size)
                .into(imageView);
    }

    public static void loadAvatar(Context context, Uri uri, ImageView imageView, int avaterSize) {
        loadAvatar(context, uri, imageView, avaterSize, R.drawable.user_avatar_login);
    }

    /**
     * DiskCacheStrategy.NONE means the Uri content is reread from the source each time instead of
     * a stored disk copy.
     */
    public static void loadAvatar(Context context, Uri uri, ImageView imageView, int avaterSize, int placeholder) {
        int size = DensityUtil.dip2px(context, avaterSize);
        Glide.with(context)
                .load(uri)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(placeholder)
                .placeholder(placeholder)
                .override(size)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }
}
