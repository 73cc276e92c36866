/*
 * Fetches and caches, per device id, the P2P data a lock camera connection needs. cacheP2pInfo
 * requests the P2P info on IO schedulers and, when it succeeds, chains into cacheP2pPwdInfo, which
 * builds a P2pAuthParams from the sign response. Both results are stored in maps that
 * getDQ1P2pInfo and getDQ1P2pPwd check before falling back to a fresh request. checkDQ1P2pPwd
 * sends the same sign request but returns the raw response data uncached. One shared lazily
 * created instance holds both caches.
 */
package com.drabevan.module.lock.service

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.lock.utils.LockDecryptUtils
import com.drabevan.module.p2p.P2pAuthParams
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.P2pInfoEntity
import com.drabevan.module.p2p.model.api.P2pApi
import com.drabevan.module.p2p.model.entity.P2pSignRequestBody
import app.util6.ByteCrypto
import io.reactivex.Single
import schedulers.IoScheduler
import schedulers.AppSchedulers

class LockCameraAuthImpl private constructor() {

    private val p2pApi = RepositoryUtils.repositoryManager(app).obtainRetrofitService(P2pApi::class.java)
    /**
     * Keyed by did, written by cacheP2pInfo and read by getDQ1P2pInfo.
     */
    private val p2pInfoCache = hashMapOf<String, P2pInfoEntity>()
    /**
     * Keyed by did, written by cacheP2pPwdInfo and read by getDQ1P2pPwd.
     */
    private val p2pPwdInfoCache = hashMapOf<String, P2pAuthParams>()

    companion object {
        val instance: LockCameraAuthImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {LockCameraAuthImpl()}
    }

    /**
     * Unwraps the response's data field into the returned Single.
     */
    private fun requestP2pInfo(did: String, devPwd: String?): Single<P2pInfoEntity> =
        p2pApi.getLockP2pInfo(did).flatMap { Single.just(it.data) }

    private fun requestP2pPwd(did: String, devPwd: String?, p2pInfoEntity: P2pInfoEntity):Single<P2pAuthParams> {
        val p2pAuthParams = P2pAuthParams().apply {
            // setKey receives the params' own publicKey and privateKey arrays, and the public key
            // is then sent Base64-encoded in the request body.
            ByteCrypto.setKey(this.publicKey, this.privateKey)
        }
        val requestBody = P2pSignRequestBody().apply {
            this.did = did
            this.p2pAppPublicKey = ByteCrypto.encodeBase64(p2pAuthParams.publicKey)
            this.devPwd = devPwd
        }
        return p2pApi.getLockP2pSign(requestBody).flatMap {
            // The response data is parsed as a JSON object with sign, time and p2pDevPublicKey
            // fields, and time must parse as a Long or toLong throws inside flatMap and fails the
            // Single.
            val json = JSON.parseObject(it.data)
            p2pAuthParams.appSign = json.getString("sign")
            p2pAuthParams.timestamp = json.getString("time").toLong()
            p2pAuthParams.appSignData = json.getString("p2pDevPublicKey")
            p2pAuthParams.label = p2pInfoEntity.p2pId
            // extraBytes comes from the Base64-decoded device public key combined with this
            // request's private key, so both must belong to the same exchange.
            p2pAuthParams.extraBytes = ByteCrypto.deriveKey(ByteCrypto.decodeBase64(p2pAuthParams.appSignData), p2pAuthParams.privateKey)
            Single.just(p2pAuthParams)
        }
    }

    @SuppressLint("AutoDispose")
    fun cacheP2pInfo(did: String, devPwd: String?) {
        requestP2pInfo(did, devPwd).toObservable()
            .subscribeOn(IoScheduler.subscribeScheduler())
            .observeOn(IoScheduler.observeScheduler())
            .subscribe({ p2pEntity ->
                p2pInfoCache[did] = p2pEntity
                // The password info is requested only after the info succeeds, because it needs
                // the fetched entity.
                cacheP2pPwdInfo(did, devPwd, p2pEntity)
            }) {
                // On failure any earlier entry for this did is dropped, so getDQ1P2pInfo goes back
                // to the network.
                p2pInfoCache.remove(did)
            }
    }

    @SuppressLint("AutoDispose")
    fun cacheP2pPwdInfo(did: String, devPwd: String?, p2pInfoEntity: P2pInfoEntity) {
        requestP2pPwd(did, devPwd, p2pInfoEntity).toObservable()
            .subscribeOn(IoScheduler.subscribeScheduler())
            .observeOn(IoScheduler.observeScheduler())
            .subscribe({ p2pPwdInfo ->
                p2pPwdInfoCache[did] = p2pPwdInfo
            }) {
                p2pInfoCache.remove(did)
            }
    }

    fun checkDQ1P2pPwd(did: String, devPwd: String?): Single<String> {
        val p2pAuthParams = P2pAuthParams().apply {
            LockDecryptUtils.getKeyPair(this.publicKey, this.privateKey)
        }

        val p2pSignRequest = P2pSignRequestBody().apply {
            this.did = did
            this.p2pAppPublicKey = LockDecryptUtils.byteToString(p2pAuthParams.publicKey)
            this.devPwd = devPwd
        }

        return p2pApi.getLockP2pSign(p2pSignRequest).flatMap {
            Single.just(it.data)
        }.observeOn(AppSchedulers.resultScheduler())
    }

    /**
     * A cache hit is returned at once with no scheduler applied, while a miss returns the plain
     * request, whose result is not stored here.
     */
    fun getDQ1P2pInfo(did: String, devPwd: String?): Single<P2pInfoEntity> =
        if(p2pInfoCache.containsKey(did)) Single.just(p2pInfoCache[did]!!) else requestP2pInfo(did, devPwd)

    fun getDQ1P2pPwd(did: String, devPwd: String?, p2pInfoEntity: P2pInfoEntity): Single<P2pAuthParams> =
        if(p2pPwdInfoCache.containsKey(did)) Single.just(p2pPwdInfoCache[did]!!) else requestP2pPwd(did, devPwd, p2pInfoEntity)

}
