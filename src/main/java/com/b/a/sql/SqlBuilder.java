/*
 * Builds INSERT, UPDATE, DELETE and SELECT text for the entity class it was made with. Every
 * method sends values through value, which appends to one args list in the order its placeholders
 * appear, and sends conditions through whereSql. The caller runs the returned sql with getArgs.
 * The by-example variants first turn an entity or a plain value into a column-to-value map built
 * from the Column fields.
 */
package com.b.a.sql;

import com.lite.orm.util.TableUtils;
import com.orm.db.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the sql builders. Values go into the sql as ? placeholders; getArgs gives them in
 * order, to bind when the sql runs. A null value is written as NULL.
 */
public class SqlBuilder {

    private Class klass;

    /**
     * These are never cleared, so a second statement built with the same builder leaves the first
     * one's values ahead of its own in getArgs.
     */
    private List<String> args = new ArrayList<String>();

    public SqlBuilder(Class klass) {
        this.klass = klass;
    }

    public String getTableName() {
        return TableUtils.getTableName(klass);
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }

    protected String insertSql(String tableName, Map<String, String> values) {
        StringBuilder columns = new StringBuilder();
        StringBuilder placeholders = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (columns.length() > 0) {
                columns.append(", ");
                placeholders.append(", ");
            }
            columns.append(entry.getKey());
            // Each column and its placeholder are appended in the same pass over the map, so the
            // map's iteration order sets both and keeps them paired.
            placeholders.append(value(entry.getValue()));
        }
        return "INSERT INTO " + tableName + " (" + columns + ") VALUES (" + placeholders + ")";
    }

    protected String updateSql(String tableName, Map<String, String> values, Map<String, String> where) {
        StringBuilder sql = new StringBuilder("UPDATE " + tableName + " SET ");
        String separator = "";
        for (Map.Entry<String, String> entry : values.entrySet()) {
            sql.append(separator).append(entry.getKey()).append(" = ").append(value(entry.getValue()));
            separator = ", ";
        }
        // The WHERE is appended after SET, so the SET values take the first args and the condition
        // values follow, in step with the placeholders.
        return sql.append(whereSql(where)).toString();
    }

    protected String deleteByExampleSql(String tableName, Object example) {
        return deleteByMapSql(tableName, exampleConditions(example));
    }

    protected String deleteByMapSql(String tableName, Map<String, String> conditions) {
        return "DELETE FROM " + tableName + whereSql(conditions);
    }

    protected String selectByExampleSql(String tableName, Object example) {
        return selectByMapSql(tableName, exampleConditions(example));
    }

    protected String selectByMapSql(String tableName, Map<String, String> conditions) {
        return "SELECT * FROM " + tableName + whereSql(conditions);
    }

    protected String selectOrderedSql(String tableName, Map<String, String> conditions, String orderBy, String limit) {
        String sql = selectByMapSql(tableName, conditions);
        // Unlike values, orderBy and limit are put into the text as given and are not bound.
        if (!SqlUtils.isBlank(orderBy)) {
            sql += " ORDER BY " + orderBy;
        }
        if (!SqlUtils.isBlank(limit)) {
            sql += " LIMIT " + limit;
        }
        return sql;
    }

    /**
     * An entity finds its row by its Column fields; any other value is taken as the value of the
     * Column field.
     */
    private Map<String, String> exampleConditions(Object example) {
        Map<String, String> conditions = new LinkedHashMap<String, String>();
        for (Field field : klass.getDeclaredFields()) {
            if (field.getAnnotation(Column.class) == null) {
                continue;
            }
            Object value = example;
            // With a plain value, every Column field is compared to that same value: for fields
            // mapped to columns id and name, example 5 gives "id = ? AND name = ?" with args "5",
            // "5".
            if (klass.isInstance(example)) {
                field.setAccessible(true);
                try {
                    value = field.get(example);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // A null field of an entity becomes an IS NULL condition, so unset fields narrow the
            // match instead of being ignored.
            conditions.put(TableUtils.getColumnName(field), value == null ? null : value.toString());
        }
        return conditions;
    }

    private String whereSql(Map<String, String> conditions) {
        if (conditions == null || conditions.isEmpty()) {
            return "";
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        String separator = "";
        for (Map.Entry<String, String> entry : conditions.entrySet()) {
            sql.append(separator).append(entry.getKey());
            // A null value gives IS NULL because = NULL never matches in SQL; {name: "bob", age:
            // null} yields " WHERE name = ? AND age IS NULL" with the single arg "bob".
            if (entry.getValue() == null) {
                sql.append(" IS NULL");
            } else {
                sql.append(" = ").append(value(entry.getValue()));
            }
            separator = " AND ";
        }
        return sql.toString();
    }

    private String value(String value) {
        if (value == null) {
            return "NULL";
        }
        args.add(value);
        return "?";
    }
}
