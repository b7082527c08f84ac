/*
 * Declares a runtime class annotation that names an entity's table. Name and value both default to
 * empty; AreaSLBean and BrandBean give it through name.
 */
package com.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table an entity class is stored in, given by name or value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    String name() default "";

    String value() default "";
}
