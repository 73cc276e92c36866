package com.drabevan.sdk.rm.extra.page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * Kept only in source for both Java and Kotlin. It is absent from compiled classes and cannot be
 * read at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface RetentionSourceMarker {
}
