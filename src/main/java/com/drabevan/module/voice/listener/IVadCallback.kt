/*
 * Callbacks for voice activity start and end, recognition audio data with timing, and volume
 * changes.
 */
package com.drabevan.module.voice.listener

import okio.ByteString

interface IVadCallback {
    fun onVadStart()
    fun onAsrData(data: ByteString?, startTime: Int)
    fun onVadEnd(startTime: Int = 0, endTime: Int = 0)
    fun onVolumeChanged(vol: Int)
}
