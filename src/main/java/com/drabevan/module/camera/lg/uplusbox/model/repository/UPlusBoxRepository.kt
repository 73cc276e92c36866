/*
 * Wraps the UPlusBoxApi endpoints for a cloud video store in Rx types. Most methods hand one API
 * call to createRequest as an anonymous NetworkResource and get back a Flowable of
 * ApiResponseWithJava. Each processResponse passes the result through, except in getVideoList,
 * which stamps the device id onto some entries. Downloads follow a chain: get a token (passed in
 * or fetched), then a nonce entity, then the encrypted file, which decrypt then decodes with a hex
 * key and the shared ivBinaryArray. That array is mutable state on the instance and is read only
 * when decryption runs.
 */
package com.drabevan.module.camera.lg.uplusbox.model.repository

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.lg.uplusbox.model.api.UPlusBoxApi
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoByDateBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.StorageService
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxNonceUrlEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxStorageEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxVideoListEntity
import com.drabevan.module.camera.utils.CipherFileUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import java.nio.ByteBuffer
import java.util.UUID
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import retrofit2.HttpException

class UPlusBoxRepository() : BaseModel() {
    /**
     * !!!Warning!!!
     * MUST set before getFileByteBuffer method call
     */
    var ivBinaryArray: ByteArray = byteArrayOf()

    /**
     * If the response has no data or no token, the result is an empty string, not an error, so
     * callers that chain on this go on with an empty token.
     */
    fun getUboxToken(deviceId: String? = null, storageService: String = ""): Single<String> {
        // the device id is only sent when no storage service is given
        return api<UPlusBoxApi>().getUboxToken(if (storageService != "") null else deviceId)
                .map { it.data?.token ?: "" }
    }

    /**
     * Sends a DeleteVideoByDateBody built from only the device id to the same endpoint that
     * deleteVideosByDate uses.
     */
    fun deleteAllVideos(did: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object: NetworkResource<String, String>(it) {
                /**
                 * The body is returned as is; the three delete methods only pass the server's
                 * string back to the caller.
                 */
                override fun processResponse(result: String): String = result

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> = api<UPlusBoxApi>().deleteVideoByDate(DeleteVideoByDateBody(did))
            }
        }
    }

    fun deleteVideosByDate(body: DeleteVideoByDateBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object: NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String = result

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> = api<UPlusBoxApi>().deleteVideoByDate(body)
            }
        }
    }

    fun deleteVideosByFileId(body: DeleteVideoBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object: NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String = result

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> = api<UPlusBoxApi>().deleteVideoByFileId(body)
            }
        }
    }
    /**
     * Checks the argument when called, before any Flowable exists, so callers must catch the
     * exception themselves. It is not delivered through onError. The default of "" means calling
     * this without an argument always throws, and the message is the same for empty input.
     */
    fun getHCStorage(deviceId: String? = ""): Flowable<ApiResponseWithJava<UPlusBoxStorageEntity>> {
        if (TextUtils.isEmpty(deviceId)) {
            throw IllegalArgumentException("device id must not be null")
        }

        return createRequest {
            object : NetworkResource<UPlusBoxStorageEntity, UPlusBoxStorageEntity>(it) {
                override fun processResponse(result: UPlusBoxStorageEntity): UPlusBoxStorageEntity = result

                override fun getRemoteData(): Single<ApiResponseWithJava<UPlusBoxStorageEntity>> {
                    val uBoxApi = api<UPlusBoxApi>()
                    // The guard above makes this non-null, since TextUtils.isEmpty returns true
                    // for null.
                    return uBoxApi.getHCStorage(deviceId!!)
                }
            }
        }
    }
    /**
     * A null deviceId is passed to the API unchanged and is not rejected here.
     */
    fun getStorageService(deviceId: String? = null): Flowable<ApiResponseWithJava<StorageService>> {
        return createRequest {
            object : NetworkResource<StorageService, StorageService>(it) {
                override fun processResponse(result: StorageService): StorageService = result
                override fun getRemoteData(): Single<ApiResponseWithJava<StorageService>> {
                    return api<UPlusBoxApi>().getStorageService(deviceId)
                }
            }
        }
    }

    fun getStorage(): Flowable<ApiResponseWithJava<UPlusBoxStorageEntity>> {
        return createRequest {
            object : NetworkResource<UPlusBoxStorageEntity, UPlusBoxStorageEntity>(it) {
                override fun processResponse(result: UPlusBoxStorageEntity): UPlusBoxStorageEntity = result

                override fun getRemoteData(): Single<ApiResponseWithJava<UPlusBoxStorageEntity>> = api<UPlusBoxApi>().getStorage()
            }
        }
    }

    /**
     * startTime may be null, but endTime is required; both go to the API as given, together with
     * the paging values startIndex and size.
     */
    fun getVideoList(did: String, videoType: Int, startIndex: Int, size: Int, startTime: Long?, endTime: Long): Flowable<ApiResponseWithJava<UPlusBoxVideoListEntity>> {
        return createRequest {
            object : NetworkResource<UPlusBoxVideoListEntity, UPlusBoxVideoListEntity>(it) {
                /**
                 * Only entries flagged isHCBox get the requested device id written into them. For
                 * example, if one of three returned videos is an HC box entry, only that one has
                 * its did overwritten, and the other two keep the server's value.
                 */
                override fun processResponse(result: UPlusBoxVideoListEntity): UPlusBoxVideoListEntity = result.apply {
                    result.videoList.forEach { e ->
                        if (e.isHCBox) {
                            e.did = did
                        }
                    }
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<UPlusBoxVideoListEntity>> = api<UPlusBoxApi>().getVideoListEntity(did, videoType, startIndex, size, startTime, endTime)
            }
        }
    }

    /**
     * The result pairs the nonce entity with the token that was actually used, so a caller can
     * reuse a token fetched here. A blank logKey is replaced with a random UUID. Single.defer puts
     * off fetching the token until subscription.
     */
    fun getUPlusFileOnceUrl(url: String?, uphone_token: String?, logKey: String, deviceId: String? = null, storageService: String = ""): Single<Pair<UPlusBoxNonceUrlEntity, String>> {
        var key = logKey
        if (logKey.isBlank()) key = UUID.randomUUID().toString()
        return Single.defer<String> {
            if (TextUtils.isEmpty(uphone_token)) {
                getUboxToken(deviceId, storageService)
            } else {
                Single.just(uphone_token)
            }
        }.flatMap { token ->
            api<UPlusBoxApi>().getUPlusImageOnceUrl(RetrofitUrlManager.getInstance().setUrlNotChange(url), token, "sign_ignore", key)
                    .flatMap { jsonFile ->
                        Single.just(jsonFile to token)
                    }
        }
    }

    /**
     * Each successful nonce request emits a new, empty ApiResponseWithJava; the returned entity is
     * not passed on. The request runs on the io scheduler, and results arrive on the main thread.
     */
    fun getImageFile(url: String, auth: String, logKey: String): Flowable<ApiResponseWithJava<UPlusBoxNonceUrlEntity>> {
        RepositoryUtils.rxErrorHandler(AppManager.instance.app)
        var key = logKey
        if (logKey.isBlank()) key = UUID.randomUUID().toString()
        return Flowable.create({ emitter ->
            api<UPlusBoxApi>().getUPlusImageOnceUrl(RetrofitUrlManager.getInstance().setUrlNotChange(url), auth, "sign_ignore", key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        emitter.onNext(ApiResponseWithJava())
                    }
        }, BackpressureStrategy.DROP)
    }

    /**
     * The key argument is the hex decryption key, and logKey is only the transaction id sent with
     * each request. As in getUPlusFileOnceUrl, a missing token is fetched through getUboxToken.
     */
    fun getFileByteBuffer(url: String, fileId: String, uphone_token: String?, key: String, logKey: String, deviceId: String? = null, storageService: String = ""): Single<ByteBuffer> {
        var logTransId = logKey
        if (logKey.isBlank()) logTransId = UUID.randomUUID().toString()
        return Single.defer<String> {
            if (TextUtils.isEmpty(uphone_token)) {
                getUboxToken(deviceId, storageService)
            } else {
                Single.just(uphone_token)
            }
        }.flatMap { token ->
            val uPlusBoxApi = api<UPlusBoxApi>()
            // The nonce entity supplies both the one-time nonce and the host that serves the
            // download.
            uPlusBoxApi.getUPlusImageOnceUrl(RetrofitUrlManager.getInstance().setUrlNotChange(url), token, "sign_ignore", logTransId).flatMap { entity ->
                val nonce = entity.nonce
                // execute() makes a blocking call on whatever thread this Single is subscribed on,
                // so subscribers need to run it off the Android main thread.
                val body = api<UPlusBoxApi>().getUPlusImageEncryptFile(RetrofitUrlManager.getInstance().setUrlNotChange(entity.downloadServerUrl + "/scn/open/download"), nonce, fileId, token, "sign_ignore", logTransId).execute()
                // A non-successful HTTP status becomes an HttpException error; only on success is
                // the body read fully into memory.
                if (body.isSuccessful) {
                    Single.just(body.body()!!.bytes())
                } else {
                    Single.error(HttpException(body))
                }
            }.flatMap { bytes ->
                Single.just(ByteBuffer.wrap(decrypt(key, bytes)))
            }
        }
    }

    /**
     * The key's characters go through CipherFileUtils.hexToBytes, and ivBinaryArray is read here
     * at call time, so its value when decryption runs is the one used.
     */
    internal fun decrypt(key: String, dataBytes: ByteArray): ByteArray {
        val bytes = CipherFileUtils.hexToBytes(key.toCharArray())
        return CipherFileUtils.decrypt(dataBytes, bytes, ivBinaryArray)
    }
}
