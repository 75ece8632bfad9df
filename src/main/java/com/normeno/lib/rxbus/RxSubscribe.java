/*
 * A runtime-retained method annotation that RxBus.register reads by reflection. Its three elements
 * are alternate spellings of one code, and each defaults to RxBus.NO_CODE.
 */
package com.normeno.lib.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an RxBus handler. With a code (any of code, value or tag) the method runs for post(code)
 * and post(code, data), and takes no parameter or the data; without one its single parameter is
 * matched against the class of the object given to post(Object).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxSubscribe {

    /**
     * When more than one is set, code wins over value and value over tag.
     */
    int code() default RxBus.NO_CODE;

    int value() default RxBus.NO_CODE;

    int tag() default RxBus.NO_CODE;
}
