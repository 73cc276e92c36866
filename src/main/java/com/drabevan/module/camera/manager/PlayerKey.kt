package com.drabevan.module.camera.manager

/**
 * Names one shared player: the camera (did) and who plays it (id), e.g. a page or the floating
 * window. Equal keys share one player in PlayerManager.
 */
data class PlayerKey(val did: String, val id: String?)
