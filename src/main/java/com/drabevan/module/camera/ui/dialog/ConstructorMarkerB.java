/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.drabevan.module.camera.ui.dialog;

public final class ConstructorMarkerB {
}
