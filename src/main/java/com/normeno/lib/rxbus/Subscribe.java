/*
 * The second annotation that RxBus.register looks for, with the same three code elements; it is
 * read only when RxSubscribe is absent from the method.
 */
package com.normeno.lib.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Same as RxSubscribe.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    int code() default RxBus.NO_CODE;

    int value() default RxBus.NO_CODE;

    int tag() default RxBus.NO_CODE;
}
