/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.drabevan.module.camera.ui.custom;

public final class CustomMarkerF {
}
