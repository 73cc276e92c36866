/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.drabevan.module.camera.ui.adapter;

public final class AdapterDefaults {
}
