package com.drabevan.module.camera.melnovik.album.playback

/** How a camera stores its recordings, which decides the playback list's empty state. */
enum class DeviceType {
    G100,
    OLD_STORAGE,
    NEW_STORAGE
}
