/*
 * Gives each table manager a writable handle to the database opened by the DatabaseHelper
 * singleton, plus a DAO bound to the entity class the subclass passes up; subclasses run their SQL
 * through either one.
 */
package com.galvanix.ichat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.b.a.dao.EntityDao;
import com.galvanix.ichat.app.MChatApplication;

/*
 * 数据库管理基类
 */
public abstract class BaseDBManager<T> {

    public SQLiteDatabase mSQLiteDatabase;
    public DatabaseHelper mDatabaseHelper;
    public EntityDao<T> mBeanDao;
    private Context _context = MChatApplication.getInstance();

    public BaseDBManager(Class<?> cls) {

        mDatabaseHelper = DatabaseHelper.instance(_context, getDatabaseName());
        try {
            mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
            mBeanDao = new EntityDao<T>(cls, mSQLiteDatabase);
        } catch (SQLiteDatabaseLockedException e) {
            close();
            mBeanDao = null;
            mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
            mBeanDao = new EntityDao<T>(cls, mSQLiteDatabase);
        }
    }

    /**
     * 获取数据库的名称
     */
    public String getDatabaseName() {
        return "ichat.db";
    }

    public void close() {
        if (mSQLiteDatabase != null) {
            mSQLiteDatabase.close();
            mSQLiteDatabase = null;
        }
    }
}
