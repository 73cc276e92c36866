/*
 * Source-only marker annotation for Java and Kotlin, dropped when the code compiles.
 */
package app.gateway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SourceRetainedMarkerOne {}
