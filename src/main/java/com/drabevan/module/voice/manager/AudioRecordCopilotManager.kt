/*
 * Records 16 kHz mono 16-bit PCM from the microphone on one background thread. It writes each
 * session to a cache file and passes the audio to an IVadCallback in chunks of at most 3200 bytes,
 * along with a volume value for each read. Callers are expected to call createDefaultAudio, then
 * init, then startRecord and stopRecord, and finally release. The status field is written by the
 * caller's thread and polled by the worker loop, which is how stopRecord and release end a
 * session. One lazily created instance is shared, and readResolve keeps deserialization from
 * making a second one.
 */
package com.drabevan.module.voice.manager

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.listener.IVadCallback
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.log10
import okio.ByteString.Companion.toByteString

class AudioRecordCopilotManager private constructor(): Serializable {
    private val TAG = "AudioRecordManager："

    /**
     * 音频输入-麦克风
     * @see [MediaRecorder.AudioSource]
     */
    private val AUDIO_INPUT = MediaRecorder.AudioSource.MIC

    /**
     * 采样率：16kHz
     */
    private val AUDIO_SAMPLE_RATE = 16000


    /**
     * 音频通道：单声道
     * @see [AudioFormat.CHANNEL_IN_MONO]
     */
    private val AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO

    /**
     * 音频格式：PCM
     * @see [AudioFormat.ENCODING_PCM_16BIT]
     */
    private val AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT

    // 音频获取源
    private var audioRecorder: AudioRecord? = null

    // 录音的状态
    private var status: Status = Status.NO_READY

    // VAD 回调等
    private var mVadCallback: IVadCallback? = null

    // VAD 开关
    var isVadOpen = false

    // VAD 开始时间
    private var mVadStartTimestamp: Long = 0

    // VAD 录音数据总长度
    private var mVadTotalSize = 0

    // VAD 识别录音切割剩余长度
    private var asrDataSize = 0

    // VAD 识别的录音数据
    private var mVadFos: FileOutputStream? = null

    // 录音线程
    private val recordExecutorService: ExecutorService by lazy {
        // A single thread runs read loops one at a time, so a restarted session's loop queues
        // behind the previous loop until that loop sees a status other than START.
        Executors.newSingleThreadExecutor()
    }

    /**
     * 录音对象的状态
     */
    enum class Status {
        // 未开始
        NO_READY,
        // 预备
        READY,
        // 录音
        START,
        // 暂停
        PAUSE,
        // 停止
        STOP
    }


    /**
     * 创建录音对象
     */
    @SuppressLint("MissingPermission")
    private fun createAudio(
        audioSource: Int = AUDIO_INPUT,
        sampleRate: Int = AUDIO_SAMPLE_RATE,
        channelConfig: Int = AUDIO_CHANNEL,
        audioFormat: Int = AUDIO_ENCODING
    ) {
        // The minimum buffer size is reused as the length of every read in writeData2Base64, so it
        // sets the size of each buffer passed to cutAsrData.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(
            sampleRate, channelConfig, audioFormat
        )
        audioRecorder = AudioRecord(
            audioSource,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSizeInBytes
        )
        status = Status.READY
    }


    /**
     * 默认创建录音对象方式
     */
    fun createDefaultAudio() {
        createAudio()
    }

    /**
     * 初始化回调相关
     */
    fun init(callback: IVadCallback) {
        mVadCallback = callback
    }

    /**
     * 麦克风是否已经在使用中
     */
    fun isOccupied(): Boolean = runCatching {
        // The microphone counts as occupied only when the audio mode is in-call or
        // in-communication. Any exception while checking gives false.
        val audioManager: AudioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode == AudioManager.MODE_IN_COMMUNICATION || audioManager.mode == AudioManager.MODE_IN_CALL
    }.getOrDefault(false)

    /**
     * 当前是否是录音状态
     */
    fun isRecoding(): Boolean = Status.START == status

    // 写入数据的临时缓存
    private var copyBuffer: ByteArray = ByteArray(0)
    private val MAX_BUFFER_SIZE = 3200

    /**
     * 录音流程：将流写入文件，文件
     */
    private var bufferSizeInBytes = 0
    /**
     * Runs on recordExecutorService. It replaces audio_record.pcm in the cache dir on each session
     * and loops until status leaves START. It returns the last buffer read.
     */
    private fun writeData2Base64(): ByteArray {
        val data = ByteArray(bufferSizeInBytes)

        val rawFile = File(
            AppManager.getInstance().getApplicationContext().cacheDir, "audio_record.pcm"
        )

        runCatching {
            if (rawFile.exists()) {
                rawFile.delete()
            }
            rawFile.createNewFile()

            // Closes any stream left from an earlier session before opening the new file.
            mVadFos?.close()
            mVadFos = FileOutputStream(rawFile)
        }

        while (Status.START == status) {
            //读取音频数据
            val result = audioRecorder?.read(data, 0, bufferSizeInBytes) ?: AudioRecord.ERROR_INVALID_OPERATION
            if (result != AudioRecord.ERROR_INVALID_OPERATION) {
                // write to file
                mVadFos?.write(data)
                // 按固定长度切割后回调识别数据
                cutAsrData(data)
            }

            // Volume is reported on every pass, including passes where the read failed.
            val progress = calculateVolume(data)
            mVadCallback?.onVolumeChanged(progress)
        }

        // Reached only after stopRecord or release has moved status off START.
        mVadFos?.flush()
        mVadFos?.close()

        return data
    }

    /**
     * Slices a read into 3200-byte chunks plus a tail. For example, 7000 bytes give 3200, 3200,
     * then 600, and each callback gets the full length 7000 as its second argument. A 1280-byte
     * read is sent whole. The total counter grows by the full read size each time.
     */
    private fun cutAsrData(data: ByteArray) {

        when {
            data.size < MAX_BUFFER_SIZE -> {
                mVadCallback?.onAsrData(data.toByteString(0, data.size), data.size)
                asrDataSize = 0
                mVadTotalSize += data.size
            }
            else -> {
                if (copyBuffer.size < MAX_BUFFER_SIZE) {
                    // Allocated once and reused for every full-size chunk.
                    copyBuffer = ByteArray(MAX_BUFFER_SIZE)
                }
                asrDataSize = data.size
                while (asrDataSize >= MAX_BUFFER_SIZE) {
                    System.arraycopy(data, data.size - asrDataSize, copyBuffer, 0, MAX_BUFFER_SIZE)
                    mVadCallback?.onAsrData(copyBuffer.toByteString(0, copyBuffer.size), data.size)
                    asrDataSize -= MAX_BUFFER_SIZE
                }

                // Sends the leftover bytes only when the read was not an exact multiple of 3200.
                if (asrDataSize in 1 until data.size) {
                    val tempBuffer = ByteArray(asrDataSize)
                    System.arraycopy(data, data.size - asrDataSize, tempBuffer, 0, asrDataSize)
                    mVadCallback?.onAsrData(tempBuffer.toByteString(0, tempBuffer.size), data.size)
                }

                asrDataSize = 0
                mVadTotalSize += data.size
            }
        }
    }

    /**
     * 计算音量，单位是分贝
     */
    private fun calculateVolume(buffer: ByteArray): Int {
        var v = 0.0
        var i = 0
        val size = buffer.size
        // Walks little-endian 16-bit samples up to the last even index; for a 3200-byte buffer
        // that index is 3198.
        while (size > 0 && i <= size - 1 - (size - 1) % 2) {
            val sh = (buffer[i].toInt() and 0xFF) + (((buffer[i + 1].toInt() and 0xFF) shl 8))
            // Values above 32767 are negative samples, and their magnitude is taken as 65535 - sh,
            // so 0x8000 counts as 32767.
            v += abs(if (sh <= Short.MAX_VALUE) sh else (UShort.MAX_VALUE.toInt() - sh))
            if (i == size - 1 - (size - 1) % 2) {
                break
            }
            i += 2
        }
        // Example: 1600 samples of magnitude 1000 in 3200 bytes give a sum of 1,600,000. 1,600,000
        // / 3200 / 2 = 250, and 10 * log10(251) is about 23.99, which truncates to 23. The +1
        // makes a silent buffer give 0.
        return (10 * log10(1 + v / size / 2)).toInt()
    }


    /**
     * 开始录音
     */
    fun startRecord() {
        Logs.d(TAG, "startRecord status = ${status.name}")
        if (status == Status.START) {
            return
        }
        // Status must be START before the loop is submitted, or the loop would exit at once.
        status = Status.START
        runCatching {
            audioRecorder?.startRecording()
            isVadOpen = true
            mVadStartTimestamp = System.currentTimeMillis()
            mVadCallback?.onVadStart()

            //将数据写入文件
            recordExecutorService.execute({ writeData2Base64() })
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 停止录音
     */
    fun stopRecord() {
        Logs.d(TAG, "stopRecord status = ${status.name}")
        // Only a session started by startRecord, which sets isVadOpen, can be stopped; other calls
        // do nothing.
        if (status == Status.NO_READY || status == Status.STOP) {

            return
        }
        // VAD 未打开
        if (!isVadOpen) {
            return
        }

        // The worker loop sees STOP after its current read and then closes the file.
        status = Status.STOP
        runCatching {
            audioRecorder?.stop()

            val duration = (System.currentTimeMillis() - mVadStartTimestamp).toInt()
            // At 32000 bytes per second (16000 samples × 2 bytes), dividing by 32 gives
            // milliseconds, so 32000 bytes become 1000.
            val recorderSize = totalAsrSize
            isVadOpen = false
            mVadCallback?.onVadEnd(duration, recorderSize)
        }.onFailure {
            it.printStackTrace()
            // Status stays STOP even though the recorder is released here.
            audioRecorder?.release()
        }
    }

    private val totalAsrSize: Int
        get() = mVadTotalSize / 32

    fun release() {
        audioRecorder?.release()
        // After release, createDefaultAudio must run again before recording; NO_READY also makes
        // stopRecord a no-op.
        status = Status.NO_READY
    }

    /**
     * Java serialization calls this, so a deserialized copy resolves to the shared instance.
     */
    private fun readResolve(): Any = instance
    companion object {
        @JvmStatic
        val instance: AudioRecordCopilotManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioRecordCopilotManager()
        }
    }
}
