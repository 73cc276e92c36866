package com.drabevan.module.camera.event

/**
 * Posted when the camera has been given the name [newName], so its open pages show it.
 */
class CameraNameChangedEvent(val newName: String?)
