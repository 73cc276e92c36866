package com.drabevan.module.camera.melnovik.album.playback

/**
 * What the playback list shows when it holds no videos: the tip (message), the action's text,
 * whether the action is drawn as a link rather than a retry button, and whether the icon shows.
 */
class EmptyStateConfig(
    val message: String,
    val buttonText: String,
    isLinkStyle: Boolean = false,
    val isShowIcon: Boolean = false,
    val showButton: Boolean = true,
) {
    private val linkStyle = isLinkStyle

    val tipsText: String
        get() = message

    fun isLinkStyle(): Boolean = linkStyle
}
