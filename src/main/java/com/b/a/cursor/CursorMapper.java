/*
 * Turns every row of an Android Cursor into a new instance of an entity class by reflection,
 * matching annotated fields to columns by name. The caller builds it with the class and an open
 * cursor, then calls toList. toList moves the cursor but never closes it, so the caller closes it
 * afterward.
 */
package com.b.a.cursor;

import android.database.Cursor;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Id;
import com.orm.db.annotation.Ignore;
import com.orm.db.annotation.Property;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CursorMapper<T> {

    private Class entityClass;

    private Cursor cursor;

    public CursorMapper(Class klass, Cursor cursor) {
        entityClass = klass;
        this.cursor = cursor;
    }

    public List<T> toList() {
        List<T> returnList = new ArrayList<T>();
        // getDeclaredFields returns only the fields declared in this class, so inherited fields
        // are never filled.
        Field[] fields = entityClass.getDeclaredFields();
        T entity;
        // An empty cursor makes moveToFirst false, and the method returns an empty list.
        if (cursor.moveToFirst() == true) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                try {
                    // newInstance needs an accessible no-argument constructor. If it fails, or a
                    // field.set is refused, the stack trace is printed and that row is skipped.
                    // The list can then be shorter than getCount.
                    entity = (T) entityClass.newInstance();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        Annotation[] annotations = field.getAnnotations();
                        if (annotations.length != 0) {
                            for (Annotation annotation : annotations) {
                                // For an annotation other than Column, Property, Id or Ignore,
                                // name stays null and the field name becomes the column name. For
                                // example, field title with @Column(name="") reads column title. A
                                // field with two annotations is read and set twice.
                                String name = null;
                                if (annotation instanceof Column) {
                                    name = ((Column) annotation).name();
                                } else if (annotation instanceof Property) {
                                    name = ((Property) annotation).name();
                                } else if (annotation instanceof Id) {
                                    name = ((Id) annotation).name();
                                } else if (annotation instanceof Ignore) {
                                    // Ignore skips only this annotation; other annotations on the
                                    // same field are still processed.
                                    continue;
                                }
                                // only Long and String fields are filled from the cursor
                                if ("Long".equals(field.getType().getSimpleName())) {
                                    // getColumnIndexOrThrow raises an unchecked
                                    // IllegalArgumentException for a missing column. It is not
                                    // caught here, so it ends the whole toList call.
                                    field.set(
                                            entity,
                                            cursor.getLong(cursor
                                                    .getColumnIndexOrThrow(name ==null ||name.equals("") ? field.getName() : name)));
                                } else if ("String".equals(field.getType()
                                        .getSimpleName())) {
                                    field.set(
                                            entity,
                                            cursor.getString(cursor
                                                    .getColumnIndexOrThrow(name ==null ||name.equals("") ? field.getName() : name)));
                                }
                            }
                        }

                    }
                    returnList.add(entity);

                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnList;
    }

}
