/*
 * Captures 16 kHz mono 16-bit PCM from the microphone, checks its loudness and streams it to an
 * IVadCallback. startRecord sets the status to START, fires onVadStart and gives a read loop to a
 * single background thread. That loop writes each buffer to a cache file, slices it into chunks of
 * at most 3200 bytes for onAsrData, and measures its volume. The loop ends itself by calling
 * stopRecord once no loud buffer has arrived within the current wait window, and stopRecord
 * reports the elapsed and streamed durations through onVadEnd. createDefaultAudio must run first
 * so that a recorder exists.
 */
package com.drabevan.module.voice.manager

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.listener.IVadCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.toByteString

class AudioRecordManager private constructor():Serializable {
    private val TAG = "AudioRecordManager："
    enum class Status{
        //录音机的各种状态
        NO_READY, READY, START, PAUSE, STOP
    }

    private val AUDIO_INPUT: Int = MediaRecorder.AudioSource.MIC//音频输入设备
    private val AUDIO_SAMPLE_RATE: Int = 16000 // 采样率
    private val AUDIO_CHANNEL: Int = AudioFormat.CHANNEL_IN_MONO//声道
    private val AUDIO_ENCODING: Int = AudioFormat.ENCODING_PCM_16BIT//编码

    /**
     * Shared with the worker thread: the read loop keeps running only while this is START, so a
     * change by stopRecord or release ends capture.
     */
    private var status: Status = Status.NO_READY//默认状态

    private var audioRecorder: AudioRecord? = null
    private var bufferSizeInBytes =  0
    private val recordExecutorService: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private var mVadCallback: IVadCallback? = null
    private var mVadStartTimestamp: Long = 0//vad开始时间
    var baos: ByteArrayOutputStream? = null
    var normalVolume: Int = 27 //最小音量值
    var isVadOpen: Boolean = false
    private var mVadTotalSize = 0
    private val mVadMinWaiteDuration = 1000
    private val mVadMaxWaiteDuration = 5000    //vad静默时间 （一旦收到音量层后不再使用mVadMaxWaiteDuration）
    /**
     * Silence allowed before auto-stop is 5000 ms until the first loud buffer, then 1000 ms for
     * the rest of the session; stopRecord restores 5000 ms.
     */
    private var mVadWaiteDuration = mVadMaxWaiteDuration
    /**
     * Scratch array reused for every full chunk in cutAsrData; it must match MAX_BUFFER_SIZE
     * because the whole array is sent.
     */
    private var copyBuffer = ByteArray(3200)
    private var mVadFos: FileOutputStream? = null
    private val MAX_BUFFER_SIZE: Int = 3200     //每次asrData的最大值
    private var asrDataSize = 0

    companion object{
        @JvmStatic
        val instance: AudioRecordManager by lazy{
            AudioRecordManager()
        }
    }

    /**
     * 分贝检测： 16bit PCM 音量检测
     */
    private fun calculateVolume(buffer: ByteArray): Int {
        // Averages sample magnitude and maps it to a log scale. For example, every sample at
        // magnitude 100 gives a sum of 50 per byte, then 25 after halving, and 10·log10(26) ≈ 14,
        // under the default threshold of 27.
        var volumeLevel = 0.0
        var i = 0
        while (i < buffer.size) {
            var signedShort = (buffer[i].toInt() and 0xff) + ((buffer[i + 1].toInt() and 0xff) shl 8)

            // Samples at or above 32768 are negative in little-endian 16-bit form; 0xffff minus
            // the value gives a magnitude, e.g. 0xfffe becomes 1.
            if (signedShort >= 32768) {
                signedShort = 0xffff - signedShort
            }
            volumeLevel += Math.abs(signedShort)
            i += 2
        }
        volumeLevel /= buffer.size.toDouble()
        volumeLevel /= 2
        return (10 * Math.log10(1 + volumeLevel)).toInt()
    }

    /**
     * The platform minimum buffer size serves both as the recorder's buffer and as the size of
     * every read in the worker loop.
     */
    private fun createAudio(audioSource: Int = AUDIO_INPUT, sampleRate: Int = AUDIO_SAMPLE_RATE, channelConfig: Int = AUDIO_CHANNEL, audioFormat: Int = AUDIO_ENCODING) {
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        // 创建AudioRecord对象
        audioRecorder = AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes)
        status = Status.READY
    }

    fun createDefaultAudio() {
        createAudio()
    }

    fun init(callback: IVadCallback) {
        mVadCallback = callback
    }

    /**
     * 线程方法读取音频并写入文件中
     */
    private fun writeData2Base64(): ByteArray {
        Logs.i(TAG, " 获取录音数据 --> ByteArray大小${bufferSizeInBytes}")
        val data = ByteArray(bufferSizeInBytes)
        var stamp = System.currentTimeMillis()

        val appContext = AppManager.getInstance().applicationContext
        // The same cache file is recreated each session, so it holds only the latest recording;
        // failures here are swallowed and the loop still runs.
        val audioSavePathInDevice = File(appContext.cacheDir, "audio_record" + ".pcm")
        runCatching {
            if (audioSavePathInDevice.exists()) {
                audioSavePathInDevice.delete()
            }
            audioSavePathInDevice.createNewFile()
            mVadFos?.close()
            mVadFos = FileOutputStream(audioSavePathInDevice)
        }

        while (status == Status.START) {
            // A null recorder counts as an invalid operation, so nothing is written or forwarded,
            // but the volume check still runs on the array.
            val size = audioRecorder?.read(data, 0, bufferSizeInBytes) ?: AudioRecord.ERROR_INVALID_OPERATION
            if (AudioRecord.ERROR_INVALID_OPERATION != size) {
                //写文件
                mVadFos?.write(data)
                //回调
                cutAsrData(data)
            }
            val volume = calculateVolume(data)
            Logs.i(TAG, "分贝检测 ： $volume")
            if (volume > normalVolume) {
                mVadCallback?.onVolumeChanged(volume)
                Logs.i(TAG, "分贝检测  volume > normalVolume： $volume")
                stamp = System.currentTimeMillis()
                mVadWaiteDuration = mVadMinWaiteDuration   //收到音量后只等最小静默事件
            }
            //间隔n秒后自动结束录音
            if (System.currentTimeMillis() - stamp > mVadWaiteDuration) {
                Logs.i(TAG, "分贝检测 间隔时间后自动结束, 一直未说话，时间： ${System.currentTimeMillis() - stamp}")
                // Runs on the worker thread; the STOP status set there ends this loop on its next
                // check, after which the file is flushed and closed.
                stopRecord()

            }
        }
        mVadFos?.flush()
        mVadFos?.close()
        return data
    }

    /**
     * A buffer under 3200 bytes goes out whole; otherwise full 3200-byte chunks are sent from the
     * front, then the remainder, e.g. 7000 bytes become 3200, 3200 and 600. Each call passes the
     * whole buffer size as the second argument.
     */
    private fun cutAsrData(data: ByteArray) {
        Logs.i(TAG, "cutAsrData  bytes = ${data.size}")
        if (data.size < MAX_BUFFER_SIZE){
            val encodeToString = data.toByteString(0, data.size)
            mVadCallback?.onAsrData(encodeToString, data.size)
            asrDataSize = 0
            mVadTotalSize += data.size
            return
        }
        asrDataSize = data.size
        while (asrDataSize >= MAX_BUFFER_SIZE){
            // data.size - asrDataSize is the offset of the next unsent byte.
            System.arraycopy(data, data.size - asrDataSize, copyBuffer, 0, MAX_BUFFER_SIZE)
            val encodeToString = copyBuffer.toByteString(0, copyBuffer.size)
            mVadCallback?.onAsrData(encodeToString, data.size)
            asrDataSize -= MAX_BUFFER_SIZE
        }
        if (asrDataSize > 0 && asrDataSize < data.size){
            val rBuffer = ByteArray(asrDataSize)
            System.arraycopy(data, data.size - asrDataSize, rBuffer, 0, asrDataSize)
            val encodeToString = rBuffer.toByteString(0, rBuffer.size)
            mVadCallback?.onAsrData(encodeToString, data.size)
        }
        asrDataSize = 0
        mVadTotalSize += data.size
    }

    fun release() {
        // 释放资源
        audioRecorder?.release()
        status = Status.NO_READY
    }

    /**
     * 开始 录音
     */
    fun startRecord() {
        if (status == Status.START) {
            return
        }
        // Status is set before the worker is queued; otherwise the loop would find a non-START
        // status and exit at once.
        status = Status.START
        runCatching {
            audioRecorder?.startRecording()
            isVadOpen = true
            mVadStartTimestamp = System.currentTimeMillis()
            mVadCallback?.onVadStart()
            recordExecutorService.execute {
                writeData2Base64()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun stopRecord() {
        //下面两种状态直接返回
        if (status == Status.NO_READY || status == Status.STOP) {
            return
        }
        if (!isVadOpen) {
            return
        }
        Logs.i(TAG, "stopRecord-->停止录音")
        status = Status.STOP
        runCatching {
            audioRecorder?.stop()
            val vadDuration = (System.currentTimeMillis() - mVadStartTimestamp).toInt()
            isVadOpen = false
            var asrDuration = getTotalAsrSize()
            Logs.i(TAG, "vad间隔为" + vadDuration + "ms mVadTotalSize：" + mVadTotalSize + "  asrDuration：" + asrDuration + "ms")
            mVadCallback?.onVadEnd(vadDuration, asrDuration)
            mVadWaiteDuration = mVadMaxWaiteDuration
        }.onFailure {
            it.printStackTrace()
            audioRecorder?.release()
        }
    }

    /**
     * 16000 samples/s × 1 channel × 2 bytes gives 32 bytes per millisecond, so 64000 streamed
     * bytes report 2000 ms.
     */
    private fun getTotalAsrSize(): Int {
        return mVadTotalSize / (AUDIO_SAMPLE_RATE * 1 * 16 / 8 / 1000)
    }

    /**
     * Reports busy when the system audio mode is a call or voice communication; any exception
     * counts as not busy.
     */
    fun isOccupied(): Boolean {
        return try {
            val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode == AudioManager.MODE_IN_COMMUNICATION || audioManager.mode == AudioManager.MODE_IN_CALL
        } catch (e: Throwable) {
            false
        }
    }
    fun isRecoding() = status == Status.START
    /**
     * 为了保证单例，增加 readResolve 方法的操作。
     */
    private fun readResolve(): Any = instance
}
