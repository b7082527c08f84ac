/*
 * Wraps Universal Image Loader option presets for loading a URL into an ImageView. Each display
 * method sets the URL as the view's tag, then passes a freshly built DisplayImageOptions and a
 * default drawable id to ImageDisplayUtils. In each preset one drawable serves for the stub,
 * loading, empty URI and failure states. All presets decode as RGB_565, scale EXACTLY and cache
 * both in memory and on disk. displayImage is the only method that calls displayCachedImage; the
 * others call ImageDisplayUtils.displayImage.
 */
package com.tornerio.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornerio.utils.ImageDisplayUtils;
import com.example.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayHelper {


    /**
     * Returns a new options object on each call for callers to pass to the loader themselves.
     * Unlike the per-call presets it sets no stub image, keeps the view unreset before loading and
     * fades results in over 300 ms.
     */
    public static DisplayImageOptions buildDisplayOptions(){
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.category_unclassify_default_icon)
                .resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.category_unclassify_default_icon)
                .showImageOnFail(R.drawable.category_unclassify_default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();
    }

    public static void displayImage(String url, ImageView imageView) {

        // setTag(Object) replaces the view's plain tag, so the view must not also hold a holder in
        // its unkeyed tag; keyed tags are left untouched.
        imageView.setTag(url);
        ImageDisplayUtils.displayCachedImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.category_unclassify_default_icon)
                        .showImageOnLoading(R.drawable.category_unclassify_default_icon)
                        .showImageForEmptyUri(R.drawable.category_unclassify_default_icon)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .showImageOnFail(R.drawable.category_unclassify_default_icon)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build(),
                R.drawable.category_unclassify_default_icon);
    }

    /**
     * As displayImage(url, imageView), no wider than maxWidth (the callers give the screen width).
     */
    public static void displayImage(String url, ImageView imageView, int maxWidth) {
        // The limit persists on the view and only takes effect while adjustViewBounds is enabled
        // on the ImageView.
        imageView.setMaxWidth(maxWidth);
        displayImage(url, imageView);
    }

    public static void displayImageWithFallback(String url, ImageView imageView, int defResId) {
        imageView.setTag(url);
        // The options use icon_190 for every placeholder state, while the caller's defResId is
        // passed only as the final argument.
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.icon_190)
                        .showImageOnLoading(R.drawable.icon_190)
                        .showImageForEmptyUri(R.drawable.icon_190)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .showImageOnFail(R.drawable.icon_190)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build(),
                defResId);
    }


    public static void displayCroppedImage(String url, ImageView imageView) {

        imageView.setTag(url);
        // Its options match displayImage's preset; only the ImageDisplayUtils method it calls
        // differs.
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.category_unclassify_default_icon)
                        .showImageOnLoading(R.drawable.category_unclassify_default_icon)
                        .showImageForEmptyUri(R.drawable.category_unclassify_default_icon)
                        .showImageOnFail(R.drawable.category_unclassify_default_icon)
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheOnDisc(true)
                        .build(),
                R.drawable.category_unclassify_default_icon);
    }

    public static void displayImageWithResId(String url, ImageView imageView, int defResId) {

        imageView.setTag(url);
        // The caller's drawable is used for all four placeholder states as well as the default
        // argument.
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .showStubImage(defResId)
                        .showImageOnLoading(defResId)
                        .showImageForEmptyUri(defResId)
                        .showImageOnFail(defResId)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build(),
                defResId
        );
    }

    public static void displayIconImage(String url, ImageView imageView) {
        imageView.setTag(url);
        // icon_048 fills every placeholder state and the default.
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.icon_048)
                        .showImageOnLoading(R.drawable.icon_048)
                        .showImageForEmptyUri(R.drawable.icon_048)
                        .showImageOnFail(R.drawable.icon_048)
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheOnDisc(true)
                        .build(),
                R.drawable.icon_048);
    }

    public static void displayLargeIconImage(String url, ImageView imageView, int defResId) {

        imageView.setTag(url);
        // icon_190 fills every placeholder state and the default, so this call behaves like
        // displayImageWithFallback given icon_190.
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.icon_190)
                        .showImageOnLoading(R.drawable.icon_190)
                        .showImageForEmptyUri(R.drawable.icon_190)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .showImageOnFail(R.drawable.icon_190)
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .build(),
                R.drawable.icon_190);
    }

    public static void displayCircleHeadImage(String url, ImageView imageView) {
        imageView.setTag(url);
        // circle_head fills every placeholder state and the default; any circular shape comes from
        // that drawable or the view, not from these options.
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .showStubImage(R.drawable.circle_head)
                        .showImageOnLoading(R.drawable.circle_head)
                        .showImageForEmptyUri(R.drawable.circle_head)
                        .showImageOnFail(R.drawable.circle_head)
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheOnDisc(true)
                        .build(),
                R.drawable.circle_head);
    }

}
