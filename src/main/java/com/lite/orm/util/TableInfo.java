/*
 * Reads a class's table name and its field-to-column map once, at construction. It applies
 * TableUtils' naming rules, so its names match the tables that createTables makes. Only fields the
 * class itself declares are included.
 */
package com.lite.orm.util;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The table an entity class maps to and its columns, in the order the fields are declared.
 */
public class TableInfo {

    private String tableName;

    /**
     * Insertion order follows getDeclaredFields.
     */
    private Map<String, String> columns = new LinkedHashMap<String, String>();

    public TableInfo(Class<?> klass) {
        tableName = TableUtils.getTableName(klass);
        for (Field field : klass.getDeclaredFields()) {
            String column = TableUtils.getColumnName(field);
            // Fields that are not stored are left out of the map.
            if (column != null) {
                columns.put(field.getName(), column);
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Field name to column name.
     */
    public Map<String, String> getColumns() {
        // The map itself is returned, so changes made through it show up here.
        return columns;
    }
}
