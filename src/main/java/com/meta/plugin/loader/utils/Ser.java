package com.meta.plugin.loader.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that MySer writes and reads. name overrides the field's name; key and value give
 * a map's entry types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ser {
    String name() default "";

    Class<?> key() default Object.class;

    Class<?> value() default Object.class;
}
