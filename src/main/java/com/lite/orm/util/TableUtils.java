/*
 * Builds SQLite tables for entity classes from their annotations. getTableName and getColumnName
 * are the naming rules, and TableInfo uses them too. createTables issues one CREATE TABLE per
 * class from them, and dropTables removes tables by the same names.
 */
package com.lite.orm.util;

import android.database.sqlite.SQLiteDatabase;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Id;
import com.orm.db.annotation.Ignore;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * The tables that entity classes map to, read from their annotations.
 */
public class TableUtils {

    public static void createTables(SQLiteDatabase db, boolean ifNotExists, Class[] classes) {
        for (Class klass : classes) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ");
            // With ifNotExists, a table that already exists does not cause an error.
            if (ifNotExists) {
                sql.append("IF NOT EXISTS ");
            }
            sql.append(getTableName(klass)).append(" (");
            String separator = "";
            // Only fields the class declares itself become columns; inherited ones do not.
            for (Field field : klass.getDeclaredFields()) {
                String column = getColumnName(field);
                if (column != null) {
                    sql.append(separator).append(column)
                            .append(Long.class.equals(field.getType()) ? " INTEGER" : " TEXT");
                    separator = ", ";
                }
            }
            sql.append(")");
            db.execSQL(sql.toString());
        }
    }

    public static void dropTables(SQLiteDatabase db, Class[] classes) {
        for (Class klass : classes) {
            // IF EXISTS lets a missing table pass without an error.
            db.execSQL("DROP TABLE IF EXISTS " + getTableName(klass));
        }
    }

    /**
     * The name given by the class's Table annotation, else the class's simple name.
     */
    public static String getTableName(Class klass) {
        Table table = (Table) klass.getAnnotation(Table.class);
        // A non-empty name wins over value, and both empty fall back to the simple name:
        // @Table(value="chat") gives "chat".
        if (table != null && !"".equals(table.name())) {
            return table.name();
        } else if (table != null && !"".equals(table.value())) {
            return table.value();
        }
        return klass.getSimpleName();
    }

    /**
     * The column a field is stored in: the name its annotation gives, else the field's own name;
     * null for a field that is not stored.
     */
    public static String getColumnName(Field field) {
        String name = null;
        for (Annotation annotation : field.getAnnotations()) {
            // Ignore excludes the field whatever other annotations it carries.
            if (annotation instanceof Ignore) {
                return null;
            } else if (annotation instanceof Column) {
                // When a field carries several of these annotations, the last one in
                // getAnnotations order sets the name.
                name = ((Column) annotation).name();
            } else if (annotation instanceof Property) {
                name = ((Property) annotation).name();
            } else if (annotation instanceof Id) {
                name = ((Id) annotation).name();
            }
        }
        // A field with none of these annotations is not stored.
        if (name == null) {
            return null;
        }
        // An empty annotation name means the field's own name: @Column on field "title" gives
        // column "title".
        return name.equals("") ? field.getName() : name;
    }
}
