/*
 * Builds the list of picture albums from the media store. It first maps each image id to a
 * thumbnail path, then walks every image newest first and groups the images by bucket id into
 * ImageBucket objects. One shared instance holds the content resolver and the bucket map, so init
 * has to run with a context before getBuckets, or the query uses a null resolver. Each getBuckets
 * call clears and reloads the map and returns a new list, so a list returned earlier keeps its own
 * bucket objects.
 */
package com.tornerio.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.tornerio.bean.ImageBucket;
import com.tornerio.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures from the media store, grouped into albums (buckets) by folder, with
 * each picture's thumbnail when the store has one. The albums are read from the store each time
 * they are asked for, so that a picture added since shows, and no picture comes back marked by an
 * earlier pick.
 */
public class ImageBucketHelper {

    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static ImageBucketHelper instance;

    private ContentResolver resolver;
    /**
     * Keyed by bucket id. Images are read by date added, descending, so insertion order puts
     * albums in the order of their newest picture.
     */
    private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();

    private ImageBucketHelper() {
    }

    public static synchronized ImageBucketHelper getInstance() {
        if (instance == null) {
            instance = new ImageBucketHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context is used; later calls keep the first resolver.
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    public List<ImageBucket> getBuckets(boolean refresh) {
        load();
        // Copied into a new list, so a caller can change the list without touching the map.
        return new ArrayList<ImageBucket>(buckets.values());
    }

    private void load() {
        // Cleared first, so buckets from the previous load do not mix with this one.
        buckets.clear();
        // Thumbnails are loaded before the image query, so each item can look up its own thumbnail
        // by id.
        Map<String, String> thumbnails = loadThumbnails();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver can return a null cursor; the map then stays empty and getBuckets returns
        // an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    String bucketId = cursor.getString(2);
                    ImageBucket bucket = buckets.get(bucketId);
                    // The first image of a bucket creates the bucket and takes its name from that
                    // row. For example, images A and B in bucket x and C in bucket y give bucket x
                    // with count 2 and bucket y with count 1.
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = cursor.getString(3);
                        bucket.imageList = new ArrayList<ImageItem>();
                        buckets.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imageId = id;
                    item.imagePath = cursor.getString(1);
                    // Null when the store has no thumbnail for this image.
                    item.thumbnailPath = thumbnails.get(id);
                    bucket.imageList.add(item);
                    bucket.count++;
                }
            } finally {
                // Closed in finally, so the cursor is released even if a read throws.
                cursor.close();
            }
        }
    }

    private Map<String, String> loadThumbnails() {
        Map<String, String> thumbnails = new HashMap<String, String>();
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // If several thumbnails share one image id, the last row read wins.
                    thumbnails.put(cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        return thumbnails;
    }
}
