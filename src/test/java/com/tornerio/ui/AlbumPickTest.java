package com.tornerio.ui;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.example.ui.R;
import com.tornerio.utils.PhotoBitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Job 71: the album lists the device's pictures by folder; a folder opens its pictures, two are
 * picked, and the pick hands their paths to the publish screens (PhotoBitmapUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {

    /** The device's album: two pictures in the folder 相机. */
    public static class Album extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.toString().contains("thumbnails")) {
                return cursor;
            }
            cursor.addRow(new Object[]{"2", "/sdcard/DCIM/drill.jpg", "7", "相机"});
            cursor.addRow(new Object[]{"1", "/sdcard/DCIM/wrench.jpg", "7", "相机"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void twoPicturesPickedFromAFolder() {
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        PhotoBitmapUtils.filePaths.clear();
        AlbumsSelectHomeActivity albums = Robolectric.buildActivity(AlbumsSelectHomeActivity.class).setup().get();
        GridView folders = (GridView) albums.findViewById(R.id.gridview);
        assertEquals(1, folders.getAdapter().getCount());
        folders.performItemClick(null, 0, 0);

        ImageGridViewActivity pictures = PublishProductTest.next(albums, ImageGridViewActivity.class);
        GridView grid = (GridView) pictures.findViewById(R.id.gridview);
        for (int i = 0; i < 2; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            row.findViewById(R.id.image).performClick();
        }
        pictures.findViewById(R.id.bt).performClick();

        assertEquals(Arrays.asList("/sdcard/DCIM/drill.jpg", "/sdcard/DCIM/wrench.jpg"), PhotoBitmapUtils.filePaths);
    }
}
