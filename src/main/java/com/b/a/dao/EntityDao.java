/*
 * Gives one entity class insert, query, update, delete and count operations on an SQLiteDatabase.
 * Each write asks a builder for the SQL and its string arguments, compiles an SQLiteStatement,
 * binds the arguments, and closes the statement in finally. Each query runs rawQuery, hands the
 * cursor to CursorMapper, and closes the cursor once the list is built. An SQLException on a write
 * is logged, or turned into -1, instead of being thrown.
 */
package com.b.a.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.b.a.cursor.CursorMapper;
import com.lite.orm.util.TableUtils;
import com.b.a.sql.DeleteSqlBuilder;
import com.b.a.sql.InsertSqlBuilder;
import com.b.a.sql.SelectSqlBuilder;
import com.b.a.sql.UpdateSqlBuilder;

import java.util.List;
import java.util.Map;

public class EntityDao<T> {

    private SQLiteDatabase db;

    /**
     * The tag is taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * entityClass drives the table name, query mapping and delete. Insert and update take the
     * class from the entity object instead.
     */
    Class entityClass;


    public EntityDao(Class clazz, SQLiteDatabase db) {
        this.db = db;
        this.entityClass = clazz;
        // Table creation runs in the constructor, so each new dao issues it before its first
        // statement.
        TableUtils.createTables(db,
                true, new Class[]{entityClass});
    }


    public long insert(T entity) {
        InsertSqlBuilder builder = new InsertSqlBuilder(entity);
        String sql = builder.buildInsertSql();
        Log.d(TAG, "insert sql:" + sql);
        SQLiteStatement stmt = null;
        // The value stays -1 if compiling or executing throws SQLException. Otherwise
        // executeInsert returns the new row id.
        long resultInsertId = -1;
        try {
            stmt = db.compileStatement(sql);
            // Every value is bound as text, first element to position 1. The order of getArgs must
            // therefore match the ? placeholders in sql.
            stmt.bindAllArgsAsStrings(builder.getArgs());
            resultInsertId = stmt.executeInsert();
        } catch (SQLException e) {
            // a failed insert returns -1
        } finally {
            if (stmt != null)
                stmt.close();
        }

        return resultInsertId;
    }

    private static String DELETE_PREFIX = "DELETE FROM ";


    public List<T> queryAll() {
        String sql = new SelectSqlBuilder(entityClass).buildSelectSql();
        Log.d(TAG, "query sql:" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        // toList reads from the cursor, so the cursor may only be closed after it returns.
        List<T> res = new CursorMapper<T>(entityClass, cursor).toList();
        cursor.close();
        return res;
    }


    /**
     * sql and args are passed on unchanged; each ? in sql takes one element of args, and args is
     * null when there are none.
     */
    public List<T> queryRaw(String sql, String[] args) {
        Log.d(TAG, "query sql:" + sql);
        Cursor cursor = db.rawQuery(sql, args);
        List<T> res = new CursorMapper<T>(entityClass, cursor).toList();
        cursor.close();
        return res;
    }


    public List<T> queryByMap(Map<String, String> conditions) {
        SelectSqlBuilder builder = new SelectSqlBuilder(entityClass, conditions);
        String sql = builder.buildSelectSql();
        Log.d(TAG, "query sql:" + sql);
        Cursor cursor = db.rawQuery(sql, builder.getArgs());
        List<T> res = new CursorMapper<T>(entityClass, cursor).toList();
        cursor.close();
        return res;
    }

    public List<T> queryByMapOrdered(Map<String, String> conditions, String orderBy, String limit) {
        SelectSqlBuilder builder = new SelectSqlBuilder(entityClass, conditions, orderBy, limit);
        String sql = builder.buildSelectSql();
        Log.d(TAG, "query sql:" + sql);
        Cursor cursor = db.rawQuery(sql, builder.getArgs());
        List<T> res = new CursorMapper<T>(entityClass, cursor).toList();
        cursor.close();
        return res;
    }


    /**
     * conditions is an example object and goes to the builder's example constructor. Every
     * matching row is mapped, the first is kept, and null is returned when nothing matches.
     */
    public T queryFirst(Object conditions) {
        SelectSqlBuilder builder = new SelectSqlBuilder(entityClass, conditions, null);
        String sql = builder.buildSelectSql();
        Log.d(TAG, "query sql:" + sql);
        Cursor cursor = db.rawQuery(sql, builder.getArgs());
        List<T> res = new CursorMapper<T>(entityClass, cursor).toList();
        cursor.close();
        if (res != null && !res.isEmpty()) {
            return res.get(0);
        } else {
            return null;
        }
    }


    public void truncate() {
        // DELETE FROM with no WHERE clause removes every row but keeps the table.
        String sql = DELETE_PREFIX
                + TableUtils
                .getTableName(entityClass);
        Log.d(TAG, "truncate sql:" + sql);
        SQLiteStatement stmt = null;
        try {
            stmt = db.compileStatement(sql);
            stmt.execute();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage() + " sql:" + sql);
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Runs the query and returns the int in the first column of the first row, or 0 if there is no row.
     */
    public int count(String sql, String[] args) {
        Log.d(TAG, "query sql:" + sql);
        Cursor cursor = db.rawQuery(sql, args);
        int count = 0;
        // A fresh cursor sits before the first row, so moveToNext lands on row one. For SELECT
        // COUNT(*) that row holds the count; with no row at all the result stays 0.
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }


    public void update(T entity) {
        UpdateSqlBuilder builder = new UpdateSqlBuilder(entity);
        String sql = builder.buildUpdateSql();
        Log.d(TAG, "update sql:" + sql);
        SQLiteStatement stmt = null;
        try {
            stmt = db.compileStatement(sql);
            stmt.bindAllArgsAsStrings(builder.getArgs());
            stmt.execute();
        } catch (SQLException e) {
            // The error is only logged, so a caller cannot tell a failed update from a successful
            // one.
            Log.e(TAG, e.getMessage() + " sql:" + sql);
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    public void delete(Object entity) {
        // Here entity is the example whose values select the rows to delete.
        DeleteSqlBuilder builder = new DeleteSqlBuilder(entityClass, entity);
        String sql = builder.buildSql();
        Log.d(TAG, "delete sql:" + sql);
        SQLiteStatement stmt = null;
        try {
            stmt = db.compileStatement(sql);
            stmt.bindAllArgsAsStrings(builder.getArgs());
            stmt.execute();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage() + " sql:" + sql);
        } finally {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * Unlike the other writes, this uses execSQL directly with no statement to close, and it logs
     * every statement under the label "update sql".
     */
    public void execute(String sql, String[] args) {
        Log.d(TAG, "update sql:" + sql);
        try {
            db.execSQL(sql, args);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage() + " sql:" + sql);
        }
    }
}
