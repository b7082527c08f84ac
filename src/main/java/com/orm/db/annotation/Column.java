/*
 * Declares a runtime field annotation for a key column, read by reflection. It carries an optional
 * name or value and a primary-key flag, and all three default to empty or false.
 */
package com.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A key column: updates and deletes by example find their row through the Column fields.
 * An empty name stands for the field's own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    String name() default "";

    String value() default "";

    boolean primaryKey() default false;
}
