/*
 * Puts a field into a named group, keyed by value; checkRequired requires at least one non-empty
 * field per group.
 */
package com.zensabex.huanping.common.network;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//最少要有一个
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Least {
    String value() default "";//分组
}
