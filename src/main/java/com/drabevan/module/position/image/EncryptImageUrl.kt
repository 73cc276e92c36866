/*
 * Describes an encrypted remote image for Glide. Only the URL identifies it in the disk cache.
 * getImageByteBuffer downloads the file through PositionApi and decrypts it with the held key. The
 * cache key bytes are built once and then reused.
 */
package com.drabevan.module.position.image

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest
import retrofit2.HttpException

class EncryptImageUrl(val url: String, val decryptByteKey: ByteArray) : Key {
    var mManager: IRepositoryManager =
        RepositoryUtils.repositoryManager(AppManager.getInstance().applicationContext)
    /**
     * An empty array means the key has not been built yet, and getCacheKeyBytes fills it on first
     * use.
     */
    private var cacheKeyBytes: ByteArray = byteArrayOf()

    val cacheKey: String
        get() = url

    /**
     * Only the URL is hashed here, so two instances with the same URL but different keys map to
     * the same disk cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }

    private fun getCacheKeyBytes(): ByteArray {
        if (cacheKeyBytes.isEmpty()) {
            cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)
        }
        return cacheKeyBytes
    }

    fun getImageByteBuffer(): Single<ByteBuffer> {
        // defer delays the blocking execute() until subscription, so it runs on whatever scheduler
        // the subscriber uses. A non-successful response is emitted as an HttpException error
        // instead of a value.
        return Single.defer {
            val execute =
                mManager.obtainRetrofitService(PositionApi::class.java).getEncryptImageFile(
                    "$url#url_ignore"
                ).execute()
            if (execute.isSuccessful) {
                Single.just(execute.body()!!.bytes())
            } else {
                Single.error(HttpException(execute))
            }
        }.flatMap {
            // An empty body skips decryption and yields an empty buffer rather than an error.
            if (it.isNotEmpty()) {
                val decrypt = ImageCryptoUtil.decrypt(it, decryptByteKey)
                Single.just(ByteBuffer.wrap(decrypt))
            } else {
                Single.just(ByteBuffer.wrap(byteArrayOf()))
            }
        }
    }

}
