/*
 * Describes one encrypted remote image as a Glide model and cache key, and fetches it as decrypted
 * bytes. The URL alone feeds the disk cache key, while getImageByteBuffer downloads the file
 * through FaceApi and decrypts it with decryptByteKey.
 */
package com.drabevan.module.facemanager.image

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.facemanager.model.api.FaceApi
import io.reactivex.Single
import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class EncryptImageUrl(
    private val url: String,
    private val decryptByteKey: ByteArray
) : Key {

    var mManager: IRepositoryManager = RepositoryUtils.repositoryManager(
        AppManager.getInstance().applicationContext
    )

    private var cacheKeyBytes: ByteArray = ByteArray(0)

    fun getUrl(): String {
        return url
    }

    fun getCacheKey(): String {
        return url
    }

    fun getDecryptByteKey(): ByteArray {
        return decryptByteKey
    }

    /**
     * Encodes the cache key once with Key.CHARSET and reuses the bytes afterwards; an empty array
     * means they have not been computed yet.
     */
    private fun getCacheKeyBytes(): ByteArray {
        if (cacheKeyBytes.isEmpty()) {
            cacheKeyBytes = getCacheKey().toByteArray(Key.CHARSET)
        }
        return cacheKeyBytes
    }

    /**
     * Only the URL is hashed, so two instances with the same URL but different decrypt keys share
     * one disk cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }

    fun getImageByteBuffer(): Single<ByteBuffer> {
        // defer holds back the blocking execute call until subscription, so the request runs on
        // whichever thread subscribes; a failed HTTP status becomes an HttpException, and an empty
        // body skips decryption.
        return Single.defer {
            val call =
                mManager.obtainRetrofitService(FaceApi::class.java)
                    .getEncryptImageFile("$url#url_ignore")
            val execute: Response<ResponseBody> = call.execute()
            if (execute.isSuccessful) {
                Single.just<ByteArray>(execute.body()!!.bytes())
            } else {
                Single.error(HttpException(execute))
            }
        }.flatMap {
            if (it.isEmpty()) {
                return@flatMap Single.just(ByteBuffer.wrap(byteArrayOf()))
            } else {
                val decrypt: ByteArray = ImageCryptoUtil.decrypt(it, decryptByteKey)
                return@flatMap Single.just(ByteBuffer.wrap(decrypt))
            }
        }
    }
}
