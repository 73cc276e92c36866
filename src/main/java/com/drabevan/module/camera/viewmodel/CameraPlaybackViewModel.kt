/*
 * Holds the playback screen's shared state: the source (cloud album or camera timeline), the
 * timeline style, the play and seek timestamps and several UI flags. Each mutable value has a
 * property or setter method that stores it and pushes it into a matching LiveData. Callers can
 * read the current value directly, while observers react to changes. Seek requests arrive through
 * requestJumpToCloudVideoTs and jumpForwardTo, which feed the pending-seek LiveData. The setters
 * assign LiveData.value, so they must run on the main thread.
 */
package com.drabevan.module.camera.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.camera.utils.DebugConfig
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2

class CameraPlaybackViewModel : BaseViewModel() {

    companion object {
        private val TAG = CameraPlaybackViewModel::class.java.simpleName
        /**
         * This is read once when the class is first used, and it can be changed later. When true,
         * the timestamp and flag setters write debug logs.
         */
        var DEBUG = DebugConfig.isTimelineDebug()

        const val ALBUM_SOURCE = 0

        const val P2P_SOURCE = 1

        // Marks values that are one of ALBUM_SOURCE / P2P_SOURCE
    }

    /** The playback's sources: the cloud album or the camera's own (SD card) timeline. */
    object DataSourceType {
        const val Album = ALBUM_SOURCE
        const val Timeline = P2P_SOURCE
    }

    /**
     * Two layouts for the timeline. The name is the string key that getByName maps back: "event"
     * gives EVENT, and any unknown string gives null.
     */
    sealed class TimelineStyle private constructor(val name: String) {
        object EVENT : TimelineStyle("event")
        object TIMELINE : TimelineStyle("timeline")

        companion object {
            fun getByName(name: String): TimelineStyle? {
                return when (name) {
                    TIMELINE.name -> TIMELINE
                    EVENT.name -> EVENT
                    else -> null
                }
            }
        }
    }

    /**
     * These private flags are each mirrored by a LiveData. Each is written only through its setX
     * method below, which updates the field and the LiveData together, and is read through isX().
     */
    private var isDialogShow: Boolean = false
    private var isManualSeeking: Boolean = false
    private var isPlaying: Boolean = false
    private var isSeeking: Boolean = false

    /**
     * Property initializers bypass custom setters, so the LiveData declared after each property is
     * not touched during construction and keeps its own initial value.
     */
    var isCalendarEnable: Boolean = true
        set(value) {
            field = value
            isCalendarEnableLiveData.value = value
        }
    val isCalendarEnableLiveData = MutableLiveData<Boolean>(true)

    //0:album 1:p2p
    var dataSource: Int = P2P_SOURCE
        set(value) {
            field = value
            dataSourceLiveData.value = value
        }
    val dataSourceLiveData = MutableLiveData<Int>(dataSource)

    var style: TimelineStyle = TimelineStyle.TIMELINE
        set(value) {
            field = value
            styleLiveData.value = value
        }
    val styleLiveData = MutableLiveData<TimelineStyle>(style)

    /**
     * Unlike most setters here, this one notifies observers only when the value actually changes,
     * so setting the same timestamp again does not re-trigger them. The log prints -1L as text
     * instead of formatting it.
     */
    var currentPlayTs = System.currentTimeMillis()
        set(value) {
            val isChange = field != value
            field = value
            if (isChange) {
                if (DEBUG) Log.d(
                    TAG,
                    "currentPlayTs " + (value.takeIf { value != -1L }
                        ?.let { simpleDateFormat2.format(it) } ?: "-1L")
                )
                currentPlayTsLiveData.value = value
            }
        }
    /**
     * This has no initial value, so observers receive nothing until currentPlayTs first changes.
     */
    val currentPlayTsLiveData = MutableLiveData<Long>()

    var firstVisibleEventItemTs = System.currentTimeMillis()
        set(value) {
            val isChange = field != value
            field = value
            if (isChange) {
                firstVisibleEventItemTsLiveData.value = value
            }
        }
    val firstVisibleEventItemTsLiveData = MutableLiveData<Long>()

    /**
     * This notifies on every assignment, even when the value is the same, so repeating a seek to
     * the same time still reaches observers.
     */
    var pendingSeekingTs = System.currentTimeMillis()
        set(value) {
            field = value
            if (DEBUG) Log.d(
                TAG,
                "pendingSeekingTs  " + (value.takeIf { value != -1L }
                    ?.let { simpleDateFormat2.format(it) } ?: "-1L")
            )
            pendingSeekingTsLiveData.value = value
        }
    val pendingSeekingTsLiveData: MutableLiveData<Long> = SingleLiveEvent<Long>()

    var currentP2pPlayTs = System.currentTimeMillis()
        set(value) {
            field = value
            currentP2pPlayTsLiveData.value = value
        }
    /**
     * This starts from currentPlayTs rather than currentP2pPlayTs; both are set to the current
     * time at construction.
     */
    val currentP2pPlayTsLiveData = MutableLiveData<Long>(currentPlayTs)

    var pendingP2pSeekingTs = System.currentTimeMillis()
        set(value) {
            field = value
            if (DEBUG) Log.d(TAG, "pendingP2pSeekingTs $value")
            pendingP2pSeekingTsLiveData.value = value
        }
    val pendingP2pSeekingTsLiveData = MutableLiveData<Long>()

    val isSeekingLiveData = MutableLiveData<Boolean>(isSeeking)
    val isManualSeekingLiveData = MutableLiveData<Boolean>(isManualSeeking)

    /**
     * Observers are notified only on a change, as with currentPlayTs.
     */
    var isAutoLoadVideoData = true
        set(value) {
            val isChange = field != value
            field = value
            if (isChange) {
                if (DEBUG) Log.d(TAG, "isAutoLoadVideoData $value")
                isAutoLoadVideoDataLiveData.value = value
            }
        }
    val isAutoLoadVideoDataLiveData = MutableLiveData<Boolean>(isAutoLoadVideoData)

    var isStartPlay = true
        set(value) {
            field = value
            if (DEBUG) Log.d(TAG, "isStartPlay $value")
            isStartPlayLiveData.value = value
        }
    val isStartPlayLiveData = MutableLiveData<Boolean>(isStartPlay)

    val isPlaybackPlayingLiveData = MutableLiveData<Boolean>(isPlaying)

    val triggerAutoScrollLiveData = SingleLiveEvent<Boolean>()

    val isDialogShowLiveData = MutableLiveData<Boolean>()

    var isEmpty = true
        set(value) {
            field = value
            isEmptyLiveData.value = value
        }
    val isEmptyLiveData = MutableLiveData<Boolean>()

    fun isDialogShow(): Boolean = isDialogShow

    fun isManualSeeking(): Boolean = isManualSeeking

    fun isPlaying(): Boolean = isPlaying

    fun isSeeking(): Boolean = isSeeking

    fun setDialogShow(isDialogShow: Boolean) {
        this.isDialogShow = isDialogShow
        isDialogShowLiveData.value = isDialogShow
    }

    fun setManualSeeking(isManualSeeking: Boolean) {
        this.isManualSeeking = isManualSeeking
        isManualSeekingLiveData.value = isManualSeeking
    }

    fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        isPlaybackPlayingLiveData.value = isPlaying
    }

    fun setSeeking(isSeeking: Boolean) {
        this.isSeeking = isSeeking
        isSeekingLiveData.value = isSeeking
    }

    /** Whether the cloud album is the source being played. */
    val cloudMode: Boolean
        get() = dataSource == ALBUM_SOURCE

    /** Asks the cloud playback to seek to [secondTs] (in seconds). */
    fun requestJumpToCloudVideoTs(secondTs: Long) {
        // Converts seconds to milliseconds (for example, 90 becomes 90000) before assigning
        // pendingSeekingTs, whose setter notifies observers.
        pendingSeekingTs = secondTs * 1000
    }

    /** Asks the camera's timeline playback to seek to [ts] (in ms). */
    fun jumpForwardTo(ts: Long) {
        pendingP2pSeekingTs = ts
    }

    fun toggleStyle() {
        // The when covers every subclass of the sealed class, so a new style needs a new branch
        // here.
        style = when (style) {
            TimelineStyle.TIMELINE -> TimelineStyle.EVENT
            TimelineStyle.EVENT -> TimelineStyle.TIMELINE
        }
    }
}
