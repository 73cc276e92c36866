package com.drabevan.module.camera.melnovik.album

/**
 * Told by an album player page when the user starts and ends a gesture of its own (zoom, pan),
 * so the page around it can hold back its own gestures (paging, pull-refresh) meanwhile.
 * [onInteractionEnd]'s hasConflict is true once the player is back at its default zoom, when the
 * outer gestures may run again.
 */
interface UserInputConflictHandler {
    fun onInteractionStart()

    fun onInteractionEnd(hasConflict: Boolean)
}
