/*
 * Builds a database file that holds an older friend table with one row and a stored schema
 * version, then opens it through DatabaseHelper. It checks the reshaped table: the nickname column
 * is dropped, an online column is present and the existing row can still be read.
 */
package com.galvanix.ichat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void upgradeBringsAnOldFriendTableToTheBeanKeepingItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The old file is made with plain SQLiteDatabase so that DatabaseHelper plays no part in
        // creating it, and it must be closed before the helper opens the same path.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        old.execSQL("create table t_ichat_friend (account TEXT, name TEXT, nickname TEXT)");
        old.execSQL("insert into t_ichat_friend (account, name, nickname) values ('13800000001', 'Li Lei', 'Lei')");
        // The test expects version 34 to count as older than the helper's schema, so that opening
        // the file runs the upgrade.
        old.setVersion(34);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context, "old.db").getWritableDatabase();

        List<String> columns = new ArrayList<String>();
        Cursor info = db.rawQuery("PRAGMA table_info(t_ichat_friend)", null);
        while (info.moveToNext()) {
            columns.add(info.getString(1));
        }
        info.close();
        assertFalse(columns.contains("nickname"));
        assertTrue(columns.contains("online"));

        Cursor rows = db.rawQuery("select account, name from t_ichat_friend", null);
        assertTrue(rows.moveToFirst());
        assertEquals("Li Lei", rows.getString(1));
        rows.close();
        db.close();
    }
}
