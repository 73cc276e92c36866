/*
 * Empty final class with no fields or methods, so it carries no state or behaviour.
 */
package com.drabevan.sdk.rm.extra.prefab.light.entity;

public final class LightEntityMarker {
}
