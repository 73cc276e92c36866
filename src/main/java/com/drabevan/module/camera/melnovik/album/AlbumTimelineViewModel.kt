package com.drabevan.module.camera.melnovik.album

/**
 * The album view model of the playback tab's cloud timeline: its own instance, so the timeline's
 * day, type and filters stay apart from the album list's.
 */
class AlbumTimelineViewModel : AlbumViewModel()
