package com.tornerio.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornerio.utils.ImageDisplayUtils;
import com.example.ui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayHelper {


    public static DisplayImageOptions buildDisplayOptions(){
        return new DisplayImageOptions.Builder()
                .c(R.drawable.category_unclassify_default_icon)
                .a(false)
                .b(R.drawable.category_unclassify_default_icon)
                .d(R.drawable.category_unclassify_default_icon)
                .b(true)
                .d(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.b.b(300))
                .a();
    }

    public static void displayImage(String url, ImageView imageView) {

        imageView.setTag(url);
        ImageDisplayUtils.displayCachedImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .a(R.drawable.category_unclassify_default_icon)
                        .b(R.drawable.category_unclassify_default_icon)
                        .c(R.drawable.category_unclassify_default_icon)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .d(R.drawable.category_unclassify_default_icon)
                        .b(true)
                        .c(true)
                        .a(),
                R.drawable.category_unclassify_default_icon);
    }

    public static void displayImageWithFallback(String url, ImageView imageView, int defResId) {
        imageView.setTag(url);
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .a(R.drawable.icon_190)
                        .b(R.drawable.icon_190)
                        .c(R.drawable.icon_190)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .d(R.drawable.icon_190)
                        .b(true)
                        .c(true)
                        .a(),
                defResId);
    }


    public static void displayCroppedImage(String url, ImageView imageView) {

        imageView.setTag(url);
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .a(R.drawable.category_unclassify_default_icon)
                        .b(R.drawable.category_unclassify_default_icon)
                        .c(R.drawable.category_unclassify_default_icon)
                        .d(R.drawable.category_unclassify_default_icon)
                        .b(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .c(true)
                        .a(),
                R.drawable.category_unclassify_default_icon);
    }

    public static void displayImageWithResId(String url, ImageView imageView, int defResId) {

        imageView.setTag(url);
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .a(defResId)
                        .b(defResId)
                        .c(defResId)
                        .d(defResId)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .b(true)
                        .c(true)
                        .a(),
                defResId
        );
    }

    public static void displayIconImage(String url, ImageView imageView) {
        imageView.setTag(url);
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .a(R.drawable.icon_048)
                        .b(R.drawable.icon_048)
                        .c(R.drawable.icon_048)
                        .d(R.drawable.icon_048)
                        .b(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .c(true)
                        .a(),
                R.drawable.icon_048);
    }

    public static void displayLargeIconImage(String url, ImageView imageView, int defResId) {

        imageView.setTag(url);
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .a(R.drawable.icon_190)
                        .b(R.drawable.icon_190)
                        .c(R.drawable.icon_190)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .d(R.drawable.icon_190)
                        .b(true)
                        .c(true)
                        .a(),
                R.drawable.icon_190);
    }

    public static void displayCircleHeadImage(String url, ImageView imageView) {
        imageView.setTag(url);
        ImageDisplayUtils.displayImage(
                imageView,
                url,
                new DisplayImageOptions.Builder()
                        .a(R.drawable.circle_head)
                        .b(R.drawable.circle_head)
                        .c(R.drawable.circle_head)
                        .d(R.drawable.circle_head)
                        .b(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .c(true)
                        .a(),
                R.drawable.circle_head);
    }

}
