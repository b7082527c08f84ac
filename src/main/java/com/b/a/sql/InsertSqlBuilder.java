/*
 * Collects the column values of one entity object by reflection and passes them, with the table
 * name, to the inherited insertSql helper. Keys are column names and values are each field's
 * toString text, so every value reaches the statement as a string.
 */
package com.b.a.sql;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Ignore;
import com.orm.db.annotation.Property;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class InsertSqlBuilder extends SqlBuilder {

    private Object entity;

    public InsertSqlBuilder(Object object) {
        super(object.getClass());
        entity = object;
    }

    public Map<String, String> getColumnValues() {
        Map<String, String> annoValues = new HashMap<String, String>();

        Field[] fields = entity.getClass().getDeclaredFields();

        for (Field field : fields) {
            Annotation[] annotations = field.getAnnotations();
            if (annotations.length != 0) {
                for (Annotation annotation : annotations) {
                    String name = null;
                    if (annotation instanceof Column) {
                        name = ((Column) annotation).name();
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

    public String buildInsertSql() {
        return insertSql(getTableName(), getColumnValues());
    }

}
