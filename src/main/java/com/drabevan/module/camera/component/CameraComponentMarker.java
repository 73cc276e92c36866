/*
 * Declares an interface with no members, so implementers gain only this type.
 */
package com.drabevan.module.camera.component;

public interface CameraComponentMarker {

}
