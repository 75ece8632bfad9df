/*
 * Wraps Glide calls for ImageViews. Every public name leads to one of four loaders: loadImage with
 * or without a placeholder, loadRoundImage, loadGif, and the blocking loadBitmap. The aliases
 * differ only in name and argument order. The private placeholder helper builds the shared
 * RequestOptions, so every placeholder overload shows the same drawable in the same cases.
 */
package com.normeno.app.ykq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.normeno.lib.utils.AppContextHolder;
import com.normeno.lib.utils.DensityUtils;

/**
 * Glide image loading. A placeholder also shows when the image fails to load.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Glide.with ties the request to the lifecycle of the context's activity when the context is
     * one.
     */
    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder)).into(imageView);
    }

    /**
     * No RequestOptions are applied, so a failed load shows no fallback drawable.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Takes the view before the URL, unlike the first overload, and swaps them back before
     * delegating.
     */
    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void display(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void displayImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void load(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * With an int after the URL, this overload rounds corners instead of setting a placeholder;
     * the int is a radius in dp.
     */
    public static void load(Context context, ImageView imageView, String url, int radiusDp) {
        loadRoundImage(context, imageView, url, radiusDp);
    }

    public static void loadPortrait(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    /** Crops to fill the view, then rounds the corners by radiusDp. */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int radiusDp) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(radiusDp))))
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radiusDp) {
        loadRoundImage(context, imageView, url, radiusDp);
    }

    public static void loadGif(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        // asGif makes Glide decode an animated GIF; a URL that is not a GIF fails and shows the
        // placeholder.
        Glide.with(context).asGif().load(url).apply(placeholder(placeholder)).into(imageView);
    }

    public static void loadGifImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadGif(context, url, imageView, placeholder);
    }

    /**
     * Blocks until the image is loaded, so never call it on the main thread.
     */
    public static Bitmap loadBitmap(String url) throws Exception {
        // submit() starts a full-size bitmap request and get() waits for it. Load failures surface
        // as the thrown exception. The context comes from AppContextHolder, so no activity is
        // needed.
        return Glide.with(AppContextHolder.getContext()).asBitmap().load(url).submit().get();
    }

    private static RequestOptions placeholder(@DrawableRes int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
