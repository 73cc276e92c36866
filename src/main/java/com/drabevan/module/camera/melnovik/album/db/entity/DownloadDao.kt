/*
 * Room data-access interface that stores download tasks in the download_task table. Every query
 * and delete is scoped to one camera by cameraDid, and a single task within a camera is found by
 * timeStamp. Reads return rows in rowid (insertion) order, so tasks queued first come first.
 */
package com.drabevan.module.camera.melnovik.album.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface DownloadDao {
    @Query("SELECT * FROM download_task WHERE cameraDid = :did ORDER BY rowid")
    suspend fun getAllTasks(did: String): List<DownloadTask>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(downloadTask: DownloadTask)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTasks(downloadTask: List<DownloadTask>)

    @Query("DELETE FROM download_task WHERE cameraDid=:did")
    suspend fun deleteAllTasks(did: String)

    @Query("DELETE FROM download_task WHERE cameraDid=:did AND timeStamp =:timestamp")
    suspend fun deleteTask(did: String, timestamp: Long)

    /**
     * Returns the earliest-inserted task of this camera whose status is 1, or null if there is
     * none.
     */
    @Query("SELECT * FROM download_task WHERE cameraDid=:did AND status = 1 ORDER BY rowid  LIMIT 1")
    suspend fun getCurrentDownloadingTask(did: String): DownloadTask?

    @Query("SELECT * FROM download_task WHERE cameraDid=:did AND timeStamp =:timestamp")
    suspend fun getTask(did: String, timestamp: Long): DownloadTask?

    @Update
    suspend fun updateTask(downloadTask: DownloadTask)

    @Update
    suspend fun updateTasks(downloadTask: List<DownloadTask>)

    @Query("SELECT COUNT(*) FROM download_task WHERE cameraDid=:did")
    suspend fun getTotalTaskCount(did: String): Int

    /**
     * The insert and the count run in one transaction, so the returned total includes the new rows
     * and no other write can land between the two steps.
     */
    @Transaction
    suspend fun insertAndFetch(did: String, tasks: List<DownloadTask>): Int {
        insertTasks(tasks)
        return getTotalTaskCount(did)
    }
}
