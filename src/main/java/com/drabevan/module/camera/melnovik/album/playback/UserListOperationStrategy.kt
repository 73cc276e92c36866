package com.drabevan.module.camera.melnovik.album.playback

/**
 * Whether a playback list may still scroll by itself to the clip playing: once the user has
 * touched the list (tapped a clip or dragged it), it stays where the user left it until the page
 * resets it (a switch of the timeline style).
 */
interface UserListOperationStrategy {
    /** The user tapped or dragged the list. */
    fun onUserOperate()

    /** Lets the list follow playback again. */
    fun resetOperated()

    fun canAutoScroll(): Boolean
}

/** Holds the one flag [UserListOperationStrategy] needs. */
class DefaultUserListOperationStrategy : UserListOperationStrategy {
    private var operated = false

    override fun onUserOperate() {
        operated = true
    }

    override fun resetOperated() {
        operated = false
    }

    override fun canAutoScroll(): Boolean = !operated
}
