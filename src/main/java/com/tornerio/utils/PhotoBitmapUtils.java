/*
 * Decodes an image file at reduced size so that neither side is much over 1000 pixels. It uses a
 * bounds-only pass followed by a sampled decode. The class also holds public static lists and
 * counters that any caller can read and change.
 */
package com.tornerio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoBitmapUtils {
    public static int index = 0;
    public static int count = 0;
    public static boolean enabled = true;
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<Bitmap> thumbBitmaps = new ArrayList<>();
    public static List<String> filePaths = new ArrayList<>();
    public static List<String> fileNames = new ArrayList<>();
    public static List<String> urls = new ArrayList<>();

    public static Bitmap decodeSampledBitmap(String uri)
            throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(uri)));

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        final int REQUIRED_SIZE = 1000;
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        // Halve the size until both sides fit within REQUIRED_SIZE
        int scale = 0;
        // Finds the smallest power-of-two shift that fits both sides. For example, 4000x3000 needs
        // shift 2 (1000x750), which gives inSampleSize 4.
        while(options.outWidth >> scale > REQUIRED_SIZE
                || options.outHeight >> scale > REQUIRED_SIZE) {
            scale++;
        }

        in = new BufferedInputStream(new FileInputStream(new File(uri)));
        options.inSampleSize = (int) Math.pow(2, scale);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = AppHelper.decodeStreamSafely(in, null, options);
        in.close();
        return bitmap;
    }
}
