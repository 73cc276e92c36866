/*
 * Class-level annotation kept at runtime that gives a payload type its namespace and name pair, so
 * the pair can be read by reflection.
 */
package com.drabevan.module.voice.entity;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface NamespaceName {
    String namespace();

    String name();
}
