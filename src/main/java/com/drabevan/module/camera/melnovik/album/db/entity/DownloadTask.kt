package com.drabevan.module.camera.melnovik.album.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One clip queued for download from the camera's own storage: its camera, its start (timeStamp, in
 * milliseconds, the key the download events name it by) and length, and its state: 1 downloading,
 * 2 waiting, 3 paused, 4 failed, 5 removed from the camera; progress in percent.
 */
@Entity(tableName = "download_task", primaryKeys = ["cameraDid", "timeStamp"])
data class DownloadTask(
    @ColumnInfo(name = "cameraDid") val did: String,
    val taskType: Int,
    val beginTime: Long,
    val duration: Long,
    val beginTimeString: String,
    val timeStamp: Long = beginTime,
    val status: Int = 2,
    val progress: Int = 0
)
