/*
 * Exposes microphone recording to React Native through MediaRecorder. startRecord configures and
 * starts the recorder and keeps the caller's promise. That promise is settled later by stopRecord,
 * by the max-duration callback or by a start failure, and it resolves with the file path and a
 * duration read back from the file through MediaPlayer. While recording, updateMicStatus repeats
 * every 100 ms on the main thread to refresh the level values read by the power methods.
 * Recognition start and stop are handed to the configured rnAudioModule on the UI queue thread.
 */
package com.drabevan.arn.pkgs.ahaudio

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.external.utils.MainLooperHelper

import java.io.File

import kotlin.math.max

/**
 * Record audio module.
 *
 */
@ReactModule(name = AHAudioRecordModule.MODULE_NAME)
class AHAudioRecordModule(reactContext: ReactApplicationContext) : BaseJavaModule() {

    var reactContext: ReactApplicationContext
    private var filePath: String? = null
    private var sampleRate: Int
    private var channel: Int
    private var encoding: Int
    private var isPause = false
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * True while the metering loop should keep rescheduling itself. stopRecord clears it, which
     * ends the loop.
     */
    private var micStatusTag = false
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Promise from the latest startRecord. It is settled by the stop path and nulled by
     * clearRecordStatus.
     */
    private var cachePromise: Promise? = null
    /**
     * aDb holds the latest level in dB. maxDb is the highest level seen, and it is not reset
     * between recordings.
     */
    private var aDb = 0.0
    private var maxDb = 0.0

    @ReactMethod
    fun stopRecord(promise: Promise) {
        // The promise passed here is not used. The result settles the promise kept from
        // startRecord.
        stopRecord(true, null)
    }

    /**
     * reactCall only affects logging. A non-null e rejects the pending promise; otherwise it
     * resolves with filePath and duration. Recorder state is cleared in finally in every case.
     */
    private fun stopRecord(reactCall: Boolean, e: Exception?) {
        micStatusTag = false
        Log.i(TAG, "stop with react : $reactCall")
        endTime = System.currentTimeMillis()
        Log.i(TAG, "endTime : $endTime")
        // The duration is computed before clearRecordStatus nulls filePath. If the file cannot be
        // read, it falls back to wall-clock time, e.g. a start at 1000 and a stop at 6000 gives
        // 5000 ms.
        val realDuration = getVideoRecordDuration(filePath, endTime - startTime)
        Log.i(TAG, "duration : $realDuration")
        try {
            if (e != null) {
                cachePromise?.reject(e)
            } else {
                val map = Arguments.createMap()
                map.putString("filePath", filePath)
                map.putInt("duration", realDuration.toInt())
                if (cachePromise != null) {
                    cachePromise!!.resolve(map)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (cachePromise != null) cachePromise!!.reject(ex)
        } finally {
            clearRecordStatus()
        }
    }

    private fun clearRecordStatus() {
        // Without a recorder this returns early, so filePath and cachePromise keep their values.
        mMediaRecorder ?: return
        try {
            // stop can throw, for example when no audio has been captured. Catching it lets the
            // fields below still be cleared.
            mMediaRecorder?.let {
                it.stop()
                it.reset()
                it.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPause = false
        mMediaRecorder = null
        filePath = null
        cachePromise = null
    }

    /**
     * A name ending in .aac in any letter case, such as "a.Aac", selects the AAC encoder. Any
     * other name uses the platform default.
     */
    private fun getAudioFormatByFileName(fileName: String): Int {
        return if (fileName.endsWith(".AAC", ignoreCase = true)) {
            MediaRecorder.AudioEncoder.AAC
        } else MediaRecorder.AudioEncoder.DEFAULT
    }

    private fun getAudioTypeByFileName(fileName: String): Int {
        return if (fileName.endsWith(".AAC", ignoreCase = true)) {
            MediaRecorder.OutputFormat.AAC_ADTS
        } else MediaRecorder.OutputFormat.DEFAULT
    }

    /**
     * Returns the file's playable length in ms as reported by MediaPlayer. An empty path or any
     * load failure returns the given fallback duration instead. A created player is stopped and
     * released in finally.
     */
    private fun getVideoRecordDuration(videoUrl: String?, duration: Long): Long {
        var mediaPlayer: MediaPlayer? = null
        if (videoUrl.isNullOrEmpty()) return duration
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(videoUrl)
            mediaPlayer.prepare()
            val videoTime = mediaPlayer.duration.toLong()
            return videoTime
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.stop()
                mediaPlayer.reset()
                mediaPlayer.release()
            }
        }
        return duration
    }

    @ReactMethod
    fun startRecord(
        filePath: String,
        sampleRate: Int,
        channel: Int,
        maxDuration: Int,
        promise: Promise
    ) {
        // No recorder creates a new one. A paused recorder is resumed in place. An active recorder
        // is torn down and replaced with a new one.
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        } else if (isPause) {
            isPause = false
            mMediaRecorder?.resume()
        } else {
            clearRecordStatus()
            mMediaRecorder = MediaRecorder()
        }
        this.filePath = filePath
        this.sampleRate = sampleRate
        this.channel = channel
        // The fixed encoding value is passed to the recorder as the bit rate.
        encoding = 2
        cachePromise = promise
        try {
            val outputFile = File(filePath)
            // Creates missing parent directories so that setOutputFile can write the file.
            if (outputFile.parentFile != null && !outputFile.parentFile!!.exists()) {
                outputFile.parentFile!!.mkdirs()
            }
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mMediaRecorder?.setOutputFormat(getAudioTypeByFileName(filePath))
            mMediaRecorder?.setAudioEncoder(getAudioFormatByFileName(filePath))
            mMediaRecorder?.setAudioEncodingBitRate(encoding)
            mMediaRecorder?.setAudioSamplingRate(sampleRate)
            mMediaRecorder?.setMaxDuration(maxDuration)
            mMediaRecorder?.setAudioChannels(channel)
            mMediaRecorder?.setOutputFile(filePath)

            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
            // When the max duration is reached, recording stops through the non-React path, which
            // resolves the promise kept by this call.
            mMediaRecorder?.setOnInfoListener(MediaRecorder.OnInfoListener { mediaRecorder, what, extra ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecord(false, null)
                }
            })

            // Taken after start. It serves as the duration fallback and as the base for
            // getNativeUsedTime.
            startTime = System.currentTimeMillis()
            this.updateMicStatus()
            Log.i(TAG, "startTime$startTime")
        } catch (e: Exception) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.message)
            // Any setup or start failure rejects the kept promise and clears recorder state.
            stopRecord(false, e)
        }
    }

    @ReactMethod
    fun startXiaoQiaoRecognition(params: ReadableMap, promise: Promise) {
        // If no rnAudioModule is configured, the safe call skips the work and the promise is never
        // settled.
        reactContext.runOnUiQueueThread {
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnAudioModule?.startAudioRecode(promise)
        }
    }

    @ReactMethod
    fun stopXiaoQiaoRecognition() {
        reactContext.runOnUiQueueThread {
            LumiReactNativeManager.getInstance().lumiRNConfig?.rnAudioModule?.stopAudioRecode()
        }
    }

    @ReactMethod
    fun pauseRecord() {
        // Has no effect without a recorder. The flag makes the next startRecord resume instead of
        // recreating the recorder.
        mMediaRecorder ?: return
        isPause = true
        mMediaRecorder?.pause()
    }

    @ReactMethod
    fun averagePowerForChannel(channelNumber: Int, promise: Promise) {
        // Returns the level cached by the metering loop. channelNumber is ignored.
        promise.resolve(aDb)
    }

    @ReactMethod
    fun peakPowerForChannel(channelNumber: Int, promise: Promise) {
        promise.resolve(maxDb)
    }

    @ReactMethod
    fun deleteRecordFile() {
        filePath ?: return
        val outputFile = File(filePath!!)
        // deleteOnExit only marks the file for deletion when the VM exits, so the file stays for
        // now while the path is forgotten.
        outputFile.deleteOnExit()
        filePath = null
    }

    @ReactMethod
    fun getNativeUsedTime(promise: Promise) {
        // Time elapsed since the last start, including any paused time.
        val t = System.currentTimeMillis()
        promise.resolve(t - startTime)
    }

    private val mUpdateMicStatusTimer = Runnable {
        if (mMediaRecorder != null && micStatusTag) {
            updateMicStatus()
        }
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    private fun updateMicStatus() {
        if (mMediaRecorder != null) {
            try {
                // BASE is 1, so the ratio equals maxAmplitude. For example, 1000 gives
                // 20·log10(1000) = 60 dB. A value of 0 or 1 leaves aDb unchanged.
                val ratio = mMediaRecorder!!.maxAmplitude.toDouble() / BASE
                if (ratio > 1) {
                    aDb = 20 * Math.log10(ratio)
                }
                maxDb = max(maxDb, aDb)
                micStatusTag = true
                // Re-runs through mUpdateMicStatusTimer after SPACE (100 ms), and only while the
                // recorder exists and the tag is set.
                MainLooperHelper.getInstance().runOnMainThread(mUpdateMicStatusTimer, SPACE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val MODULE_NAME = "AudioRecord"
        private val TAG = "MediaRecord"
        private val BASE = 1L
        private val SPACE = 100L
    }

    /**
     * Defaults of 8000 Hz and 2 channels apply until startRecord overwrites them.
     */
    init {
        this.reactContext = reactContext
        sampleRate = 8000
        channel = 2
        encoding = 2
    }
}
