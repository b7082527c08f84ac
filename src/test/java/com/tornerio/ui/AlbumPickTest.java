/*
 * Tests the album picker against a ContentProvider registered under the MediaStore authority,
 * whose static rows are the device's pictures. pick opens AlbumsSelectHomeActivity, taps its
 * single folder, follows to ImageGridViewActivity through PublishProductTest.next, taps pictures
 * and presses the done button. PhotoBitmapUtils.filePaths is the shared state the pick fills. The
 * second round adds a newer picture and checks that the count shows only the new tap and that its
 * path is appended to the earlier two.
 */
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The album lists the device's pictures by folder; a folder opens its pictures, two are
 * picked, and the pick hands their paths to the publish screens (PhotoBitmapUtils); opened again,
 * it shows a picture added since, none marked by the last pick.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {

    /** The device's album: pictures in the folder 相机, the newest first. */
    public static class Album extends ContentProvider {
        /**
         * Each row has four values, and MatrixCursor.addRow throws unless the projection the
         * screen queries with also has four columns; row order is grid order.
         */
        static final List<Object[]> pictures = new ArrayList<Object[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Thumbnail queries get an empty cursor, so the screen finds no thumbnails and must
            // use the pictures themselves.
            if (uri.toString().contains("thumbnails")) {
                return cursor;
            }
            for (Object[] picture : pictures) {
                cursor.addRow(picture);
            }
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
        // Registering under MediaStore.AUTHORITY routes the screens' MediaStore queries to Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // Both lists are static and outlive a test, so they are emptied before the pictures are
        // added.
        PhotoBitmapUtils.filePaths.clear();
        Album.pictures.clear();
        Album.pictures.add(new Object[]{"2", "/sdcard/DCIM/drill.jpg", "7", "相机"});
        Album.pictures.add(new Object[]{"1", "/sdcard/DCIM/wrench.jpg", "7", "相机"});
        // Positions 0 and 1 are drill then wrench, the order the rows were added in.
        pick(2, 0, 1);
        assertEquals(Arrays.asList("/sdcard/DCIM/drill.jpg", "/sdcard/DCIM/wrench.jpg"), PhotoBitmapUtils.filePaths);

        // Inserting at index 0 makes vice the newest row, so it becomes grid position 0 and the
        // folder now holds three.
        Album.pictures.add(0, new Object[]{"3", "/sdcard/DCIM/vice.jpg", "7", "相机"});
        pick(3, 0);
        assertEquals(Arrays.asList("/sdcard/DCIM/drill.jpg", "/sdcard/DCIM/wrench.jpg", "/sdcard/DCIM/vice.jpg"), PhotoBitmapUtils.filePaths);
    }

    /** Opens the album and its one folder, which shows count pictures, and picks those at the positions given. */
    private static void pick(int count, int... positions) {
        AlbumsSelectHomeActivity albums = Robolectric.buildActivity(AlbumsSelectHomeActivity.class).setup().get();
        GridView folders = (GridView) albums.findViewById(R.id.gridview);
        // All rows share bucket 7, so exactly one folder must appear.
        assertEquals(1, folders.getAdapter().getCount());
        folders.performItemClick(null, 0, 0);

        // PublishProductTest.next gives the activity that the albums screen started.
        ImageGridViewActivity pictures = PublishProductTest.next(albums, ImageGridViewActivity.class);
        GridView grid = (GridView) pictures.findViewById(R.id.gridview);
        assertEquals(count, grid.getAdapter().getCount());
        for (int i : positions) {
            View row = grid.getAdapter().getView(i, null, grid);
            // The tap goes to the image view inside the row, since that view's click handles the
            // selection.
            row.findViewById(R.id.image).performClick();
        }
        // The done button's count must equal the number of positions tapped, so a picture still
        // marked from the last pick would break it.
        assertEquals("完成(" + positions.length + ")", pictures.actionButton.getText().toString());
        // R.id.bt finishes the pick and hands the selected paths on.
        pictures.findViewById(R.id.bt).performClick();
    }
}
