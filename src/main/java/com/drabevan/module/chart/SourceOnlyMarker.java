/*
 * Empty marker annotation with source-only retention for Java and Kotlin, so it never reaches
 * class files or reflection.
 */
package com.drabevan.module.chart;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SourceOnlyMarker {
}
