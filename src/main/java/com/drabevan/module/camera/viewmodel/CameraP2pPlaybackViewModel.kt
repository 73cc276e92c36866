package com.drabevan.module.camera.viewmodel

/**
 * The camera view model of the playback tab's device (SD card) playback: its own instance, so
 * the playback player, its buttons and its seek state stay apart from the live view's.
 */
class CameraP2pPlaybackViewModel : CameraViewModel()
