package com.drabevan.moudle.access.base;

/**
 * Marker interface without members.
 */
public interface AccessBaseMarker {
}
