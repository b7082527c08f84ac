/*
 * Declares a runtime field annotation for a stored column. Name and value both default to empty,
 * so either one can carry the column name.
 */
package com.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A plain stored column. An empty name stands for the field's own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {

    String name() default "";

    String value() default "";
}
