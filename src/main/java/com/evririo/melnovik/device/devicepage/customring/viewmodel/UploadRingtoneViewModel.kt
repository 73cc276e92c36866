/*
 * Uploads a ringtone in three steps: the repository returns a pre-signed upload URL for a random
 * object name, the file is encrypted with a random key and sent by HTTP PUT to that URL with
 * progress callbacks, and then the repository records the file's name, URL, size, duration and
 * encoded key. The outcome goes to uploadFileLiveData as a pair of status code and message.
 * preRequestInfo is written by the first flatMap and read by the later one, so the steps must run
 * in this order.
 */
package com.evririo.melnovik.device.devicepage.customring.viewmodel

import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.exception.ApiException
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.Md5Utils
import com.evririo.melnovik.device.devicepage.customring.bean.PreRequestInfo
import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository
import com.evririo.melnovik.utils.FileCipher
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import java.net.ConnectException
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.TimeUnit
import net.galletro.ProgressListener
import net.galletro.ProgressRequestBody2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import com.uber.autodispose.AutoDispose

class UploadRingtoneViewModel : BaseViewModel() {
    private val TAG = UploadRingtoneViewModel::class.java.simpleName
    private val customRingRepository: RingtoneRepository by lazy {
        RingtoneRepository()
    }
    /**
     * The first value is the status: 200 on success, the HTTP code of a non-200 upload, -1, or an
     * API error code.
     */
    val uploadFileLiveData: MutableLiveData<Pair<Int, String>> by lazy {
        MutableLiveData<Pair<Int, String>>()
    }

    /**
     * Runs once per subscription on the io scheduler and emits at most one pair of HTTP status and
     * body text. Exceptions thrown inside the create block, including those from encryption, reach
     * subscribers through onError.
     */
    private fun uploadFile(key: String, uploadUrl: String, sourceFile: File, progressListener: ProgressListener): Flowable<Pair<Int, String>> {
        val observable = Flowable.create<Pair<Int, String>>({ emitter ->
                var encryptFile = File(applicationContext.cacheDir,"encrypt_ringtone.mp3")
                // Encryption writes to a fixed cache path, so any earlier copy is removed first.
                if(encryptFile.exists())encryptFile.delete()
                val encryptFileStr = encryptFile.absolutePath
                val file1 = FileCipher.encryptFile(sourceFile, encryptFileStr, key, "")
                Log.i(TAG, "encrypt file...$file1")
                try {
                    val MEDIA_TYPE = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()
                    val body: RequestBody = RequestBody.create(MEDIA_TYPE, file1!!)
                    // Wraps the body so progressListener is told as bytes are written to the
                    // connection.
                    val progressRequestBody2 = ProgressRequestBody2(body, progressListener)
                    val request = Request.Builder()
                            .url(uploadUrl)
                            .put(progressRequestBody2)
                            .build()
                    val call = OkHttpClient.Builder()
                            .connectTimeout(6000, TimeUnit.SECONDS)
                            .readTimeout(7000, TimeUnit.SECONDS)
                            .writeTimeout(6000, TimeUnit.SECONDS)
                            .build().newCall(request)
                    val response = call.execute()
                    // Only used for the log line below.
                    val result = "${response.body?.string()}:${response.code}"
                    var uploadInfo: Pair<Int, String>? = null
                    response.body?.let {
                        uploadInfo = Pair(response.code, it.toString())
                    }
                    Log.i(TAG, "response.. $result")
                    // A pair is emitted only when the response had a body.
                    uploadInfo?.let {
                        emitter.onNext(it)
                    }

                } catch (e: Exception) {
                    emitter.onError(e)
                    print(e)
                }
            }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())

        return observable
    }

    fun uploadRingtone(fileName:String,fileDuration:Int, sourceFile: File, progressListener: ProgressListener): Disposable {
        // A fresh object name is built for each call, for example the short MD5 of a new UUID
        // followed by ".mp3".
        val objectName = Md5Utils.md5Short(UUID.randomUUID().toString()) + ".mp3"
        var preRequestInfo: PreRequestInfo? = null
        // The same key encrypts the file and, Base64 encoded, is sent with the record in the later
        // flatMap.
        val key = Md5Utils.md5Short(UUID.randomUUID().toString())


        var subscribe = customRingRepository.preSignUrl(objectName)
                .subscribeOn(Schedulers.io())
                .filter {
                    // Loading states are dropped, so only the final pre-sign result reaches
                    // flatMap.
                    !it.isLoading
                }
                .flatMap { preRequest ->
                    when (preRequest.isSuccess) {
                        true -> {
                            preRequestInfo = preRequest.data
                            // If the response has no upload URL, !! throws, and the error handler
                            // posts -1 with the generic failure string.
                            val uploadUrl = preRequestInfo?.uploadUrl!!
                            uploadFile(key, uploadUrl, sourceFile, progressListener)
                        }
                        else-> {
                            Flowable.error<Pair<Int, String>>(ApiException(preRequest.errorCode,preRequest.message))
                        }

                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A non-200 upload is reported here, and the item still passes on to the
                    // record step.
                    if (it.first != 200) {
                        //上报上传失败的原因
                        uploadFileLiveData.value = it
                    }
                }

                .observeOn(Schedulers.io())
                .flatMap {
                    // The key is Base64 encoded on one line using '-' and '_' in place of '+' and
                    // '/'. The URL falls back to an empty string when preRequestInfo is null.
                    customRingRepository.createRongtoneFile(fileName, preRequestInfo?.url ?: "", sourceFile.length().toString(), fileDuration,
                            Base64.encodeToString(key.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP or Base64.URL_SAFE))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    when (it.isSuccess) {
                        true -> {
                            uploadFileLiveData.value = Pair(200, "")
                        }
                        false -> {
                            // Only error codes from 98000 to 98999 are surfaced; for example,
                            // 98012 / 1000 gives 98. Other failures leave the LiveData unchanged.
                            if (!it.isLoading && it.errorCode / 1000 == 98) {
                                uploadFileLiveData.value = Pair(-1, it.message)
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                    when (it) {
                        is ApiException -> {
                            // Falls back to -1 when the exception has no error code, and to an
                            // empty message when it has no message.
                            uploadFileLiveData.value = Pair(it.errCode?.toInt() ?: -1, it.errMsg ?: "")
                        }
                        is ConnectException -> {
                            uploadFileLiveData.value = Pair(-1, "")
                        }
                        else -> {
                            uploadFileLiveData.value = Pair(-1, app.resources.getString(R.string.device_operator_fail))
                        }
                    }
                })
        // Callers can dispose this to cancel the upload; AutoDispose also ends it with this view
        // model's lifecycle scope.
        return subscribe
    }

}
