/*
 * Builds an UPDATE statement for one entity object from two reflection passes over its declared
 * fields. The constructor captures every Column field's value at once, so later changes to the
 * object do not reach that map. buildUpdateSql then reads the primary-key and Property fields
 * fresh and passes both maps, with the table name, to updateSql.
 */
package com.b.a.sql;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Ignore;
import com.orm.db.annotation.Property;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UpdateSqlBuilder extends SqlBuilder {
    private Object entity;

    private Map<String, String> values;

    public UpdateSqlBuilder(Object entity) {
        super(entity.getClass());
        this.entity = entity;
        try {
            values = this.getAnnotatedValues();
        } catch (Exception e) {
            // Any exception while reading the fields leaves values null, and buildUpdateSql later
            // passes that null on to updateSql.
            values = null;
            e.printStackTrace();
        }
    }

    /**
     * Every Column field goes in, primary key or not, and Property and other annotations are left
     * out. An empty name falls back to the field name. Unlike the other scans, an
     * IllegalAccessException is not caught here and propagates to the caller.
     */
    public Map<String, String> getAnnotatedValues()
            throws IllegalAccessException {
        Map<String, String> annoValues = new HashMap<String, String>();

        Field[] fields = entity.getClass().getDeclaredFields();

        for (Field field : fields) {
            Annotation[] annotations = field.getAnnotations();
            if (annotations.length != 0) {
                for (Annotation annotation : annotations) {
                    if (annotation instanceof Column) {
                        String name = ((Column) annotation).name();
                        field.setAccessible(true);
                        annoValues
                                .put(name ==null ||name.equals("") ? field.getName() : name,
                                        field.get(entity) == null ? null
                                                : field.get(entity).toString());
                    }

                }
            }
        }
        return annoValues;
    }

    public Map<String, String> getValueMap() {

        Map<String, String> annoValues = new HashMap<String, String>();

        Field[] fields = entity.getClass().getDeclaredFields();

        for (Field field : fields) {
            Annotation[] annotations = field.getAnnotations();
            if (annotations.length != 0) {
                for (Annotation annotation : annotations) {
                    String name = null;
                    if (annotation instanceof Column) {
                        Column column = (Column) annotation;
                        // Column fields that are not the primary key are left out of this map
                        if (column.primaryKey() == false) {
                            continue;
                        }
                        name = column.name();
                    } else if (annotation instanceof Property) {
                        name = ((Property) annotation).name();
                    } else if (annotation instanceof Ignore) {
                        continue;
                    }

                    field.setAccessible(true);
                    try {
                        annoValues
                                .put(name ==null ||name.equals("") ? field.getName() : name,
                                        field.get(entity) == null ? null
                                                : field.get(entity).toString());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return annoValues;
    }

    public String buildUpdateSql() {
        // The primary-key column appears in both maps, because values holds every Column field
        // whatever its primaryKey setting.
        return updateSql(getTableName(), getValueMap(), values);
    }

}
