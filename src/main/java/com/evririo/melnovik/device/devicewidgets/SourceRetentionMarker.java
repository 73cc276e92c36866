/*
 * Marker annotation kept only in source for both Java and Kotlin, so compiled classes carry no
 * trace of it.
 */
package com.evririo.melnovik.device.devicewidgets;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SourceRetentionMarker {
}
