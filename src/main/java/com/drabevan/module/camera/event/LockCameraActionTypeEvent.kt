package com.drabevan.module.camera.event

/**
 * Tells the lock camera pages what the lock's camera is doing: [actionType] 1 lets them follow
 * the phone's orientation again, 2 holds them in their current orientation.
 */
class LockCameraActionTypeEvent(val actionType: Int)
