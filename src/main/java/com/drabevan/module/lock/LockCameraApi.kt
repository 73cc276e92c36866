/*
 * Opens a P2P connection to a lock's camera and reports progress and the result through a
 * caller-supplied callback. connect checks the network, caches credentials and runs getP2pSession
 * on IO schedulers; that chain fetches P2P info, initialises the P2P library, starts a cloud
 * wake-up write in parallel and blocks in a retry loop on fastConnect, then authenticates the
 * session with a fetched key and restarts itself if authentication fails. Status, the current
 * session, the stop and release flags and the wake-up result live in this singleton, so it tracks
 * one connection at a time. release stops the retry loop, disconnects, cancels both subscriptions
 * and clears the callback and the per-did connector cache.
 */
package com.drabevan.module.lock

import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.lock.callback.LockCameraCallbackDelegate
import com.drabevan.module.lock.entity.LockCameraP2pConnector
import com.drabevan.module.lock.manager.P2pAsyncManager
import com.drabevan.module.lock.service.LockCameraAuthImpl
import com.drabevan.module.lock.utils.DeviceModelConstants
import com.drabevan.module.lock.utils.LockCameraTestUtils
import com.drabevan.module.p2p.DeviceP2pImpl
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.P2pInfoEntity
import com.drabevan.module.p2p.entity.ResourceBean
import com.drabevan.module.p2p.model.api.P2pApi
import com.drabevan.module.player.utils.NetUtils
import com.p2p.pppp_api.st_PPCS_Session
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import com.drabevan.module.lock.service.LockCameraCmdImpl

class LockCameraApi private constructor() {

    companion object {
        /**
         * The synchronized lazy creates a single instance even if first accesses race, so the init
         * block installs the delegate only once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LockCameraApi()
        }

        /**
         * Values passed to onStateChange; a successful connect goes from WAKING_UP to CONNECTING,
         * then back to NONE.
         */
        const val STATE_NONE = 0
        const val STATE_WAKING_UP = 1
        const val STATE_CONNECTING = 2

        const val WAKEUP_TIME_DQ1 = 25 //DQ1唤醒摄像头时间
        const val WAKEUP_TIME_DZ1 = 255 //DZ1唤醒摄像头时间
        /**
         * Property names written by wakeupByZigbee: DQ1 models get the first with "25", and any
         * other model gets the second with "255".
         */
        const val PROP_WAKEUP_DQ1 = "camera_alive_time"
        const val PROP_WAKEUP_DZ1 = "ctrl_camera"

        /**
         * Every method has an empty default, so callers override only what they need; onSuccess
         * receives the session handle.
         */
        open class P2pConnectCallback {
            open fun onStateChange(state: Int) {}
            open fun onSuccess(session: Int) {}
            open fun onError(e: Throwable) {}
        }
    }

    /**
     * Used only by wakeupByZigbee, for the device lookup and the resource write.
     */
    private val p2pApi: P2pApi = RepositoryUtils.repositoryManager(AppManager.instance.app).obtainRetrofitService(P2pApi::class.java)
    private var p2pConnectDisposable: Disposable? = null
    private var zigbeeWakeupDisposable: Disposable? = null

    /**
     * Written on the scheduler threads that run the chain.
     */
    @Volatile
    private var status = STATE_NONE

    private var callback: P2pConnectCallback? = null

    /**
     * Last handle set by wakeupByP2p and the one release disconnects; -1 until a connect succeeds.
     */
    private var session = -1
    /**
     * Both flags are read by checkReleaseStatus; connect resets them, so a new attempt can run
     * after release.
     */
    private var isStopConnect = false
    private var isRelease = false

    /**
     * Set by the wake-up subscription and read on the connect thread by wakeupByP2p to choose its
     * error.
     */
    @Volatile
    private var isZigbeeWeakUpSuccess = false
    /**
     * Connectors cached by device id, guarded by locking the map itself.
     */
    private val didToConnectorMap = HashMap<String, LockCameraP2pConnector>()

    init {
        P2pAsyncManager.instance.delegate = LockCameraCallbackDelegate()
    }

    /**
     * The callback is stored before the network check so that a net state of 0 still reaches
     * onError with 1007, without any status change.
     */
    fun connect(p2pConnector: LockCameraP2pConnector, callback: P2pConnectCallback) {
        isStopConnect = false
        isRelease = false
        this.callback = callback
        if (NetUtils.getNetState(AppManager.instance.app) == 0) {
            LockLogHelper.logLockD("net state is not connect")
            this.callback?.onError(LockP2pException(1007))
            return
        }
        setStatus(STATE_WAKING_UP)

        // Caches the id and password with the auth service ahead of the chain, which calls the
        // same service with them.
        LockCameraAuthImpl.instance.cacheP2pInfo(p2pConnector.did, p2pConnector.devPwd)

        // The whole chain, including the blocking retry loop, runs on the subscribe scheduler; the
        // disposable is kept so release can cancel it.
        p2pConnectDisposable = getP2pSession(p2pConnector).toObservable().subscribeOn(IoScheduler.subscribeScheduler())
            .observeOn(IoScheduler.observeScheduler())
            .subscribe({ session ->
                setStatus(STATE_NONE)
                this.callback?.onSuccess(session)
            }, { t ->
                LockLogHelper.logLockD("get p2p session error(${t.message})")
                setStatus(STATE_NONE)
                // Clears the connector's handle so a failed attempt leaves no stale session on the
                // cached connector.
                p2pConnector.session = -1
                this.callback?.onError(t)
            })
    }

    // Retries the P2P connection every second until it succeeds or the connection is stopped or released.
    private fun connect(entity: P2pInfoEntity, connector: LockCameraP2pConnector): Int {
        var session: Int
        while (true) {
            if (checkReleaseStatus()) {
                return -1
            }

            // A result above 0 is checked; a result of exactly 0 is neither checked nor retried
            // and ends the loop as is.
            session = DeviceP2pImpl.instance.fastConnect(entity.p2pId, entity.initStringApp)

            if (session > 0) {
                val st_session = st_PPCS_Session()
                // If fastConnect gives 5 and checkSession gives -3, handle 5 is disconnected,
                // session becomes -3 and the loop sleeps and retries.
                val checkSession = DeviceP2pImpl.instance.checkSession(session, st_session)

                LockLogHelper.logLockD("session info : ${Gson().toJson(st_session)}")

                if (checkSession >= 0) {
                    // Saves the remote IP for this did once the session check passes.
                    LockFastWeakUpHelper.saveRemoteIp(AppManager.instance.applicationContext, connector.did, st_session.getRemoteIP())
                } else {
                    DeviceP2pImpl.instance.disConnect(session, true)
                    session = checkSession
                }
            }

            if (session < 0) {
                Logs.e("p2p connect fail : $session, retrying...")
                // Blocks the IO thread; only stop or release ends the retries.
                Thread.sleep(1000L)
            } else {
                break
            }
        }
        return session
    }

    /**
     * Returns true once release has run or the callback is null.
     */
    private fun checkReleaseStatus(): Boolean {
        if (isStopConnect) {
            LockLogHelper.logLockD("p2p connect timeout, stop connect")
            return true
        }
        if (isRelease || callback == null) {
            LockLogHelper.logLockD("p2p connect has released")
            return true
        }
        return false
    }

    /**
     * Fetches the password, sends an auth request over the connector's session, and on success
     * stores the key and emits the session. On failure it calls getP2pSession again, repeating
     * init, wake-up and connect with no limit on attempts.
     */
    private fun getP2pDecryptKey(connector: LockCameraP2pConnector, entity: P2pInfoEntity): Single<Int> {
        return LockCameraAuthImpl.instance.getDQ1P2pPwd(connector.did, connector.devPwd, entity)
            .flatMap {
                LockCameraTestUtils.get().onSession(false)
                val r = LockCameraCmdImpl.instance.requestDG1Auth(connector.session, it)
                if (r.isSuccess) {
                    LockCameraTestUtils.get().onSession(true)
                    connector.key = it
                    Single.just(connector.session)
                } else {
                    LockLogHelper.logLockD("p2p session(${connector.session}) check pwd key error(${r.resultCode}), start reconnect")
                    getP2pSession(connector)
                }
            }
    }

    /**
     * init must return 0 or more before wakeup runs; a negative result fails with 1008.
     */
    private fun getP2pInfo(connector: LockCameraP2pConnector): Single<Any> {
        return LockCameraAuthImpl.instance.getDQ1P2pInfo(connector.did, connector.devPwd)
            .flatMap { p2pInfoEntity ->
                val init = DeviceP2pImpl.instance.init(p2pInfoEntity.initStringApp)
                if (init >= 0) wakeup(p2pInfoEntity, connector)
                else {
                    Logs.e("p2p init fail with did(${connector.did}) and initStringApp(${p2pInfoEntity.initStringApp}),error ret is $init")
                    Single.error(LockP2pException(1008))
                }
            }
    }

    /**
     * Only a P2pInfoEntity goes on to authentication. onErrorResumeNext replaces every error,
     * including 1008 from init or wake-up, with 1007, so callers of this chain only ever see 1007.
     */
    fun getP2pSession(connector: LockCameraP2pConnector): Single<Int> {
        return getP2pInfo(connector).flatMap {
            if (it is P2pInfoEntity) {
                getP2pDecryptKey(connector, it)
            } else {
                Single.error(LockP2pException(1007))
            }
        }.onErrorResumeNext {
            LockLogHelper.logLockD("getP2pSession onErrorResumeNext error(${it.message})")
            Single.error(LockP2pException(1007))
        }
    }

    /**
     * Notifies the callback on whichever thread changes the status.
     */
    private fun setStatus(status: Int) {
        this.status = status
        callback?.onStateChange(status)
    }

    // Starts the Zigbee wake-up in the background and connects over P2P.
    fun wakeup(entity: P2pInfoEntity, connector: LockCameraP2pConnector): Single<Any> {
        // Returns at once; its subscription runs while wakeupByP2p blocks.
        wakeupByZigbee(connector.did)
        return wakeupByP2p(entity, connector)
    }

    private fun wakeupByP2p(entity: P2pInfoEntity, connector: LockCameraP2pConnector): Single<Any> {
        LockCameraTestUtils.get().onConnect(false)
        setStatus(STATE_CONNECTING)
        val connectIndex = connect(entity, connector)
        // Rechecks release after the loop, so a release during connect reports failure even if a
        // handle came back.
        return if (connectIndex >= 0 && !checkReleaseStatus()) {
            LockLogHelper.logLockD("wakeupByP2p success")
            LockCameraTestUtils.get().onConnect(true)
            connector.session = connectIndex
            session = connectIndex
            return Single.just(entity)
        } else {
            // The error depends on whether the wake-up write had finished successfully by now;
            // getP2pSession later maps both cases to 1007.
            if (isZigbeeWeakUpSuccess) {
                LockLogHelper.logLockD("wakeupByP2p fail,wakeupByZigbee success")
                Single.error(LockP2pException(connectIndex, 1008, ""))
            } else {
                LockLogHelper.logLockD("wakeupByP2p fail,wakeupByZigbee fail")
                Single.error(LockP2pException(1007))
            }
        }
    }

    /**
     * Looks up the device by passing the did as a one-element JSON array. It fails unless the
     * result is non-empty and has a parent device id, then writes the model's wake-up property to
     * the returned did.
     */
    private fun wakeupByZigbee(s: String) {
        isZigbeeWeakUpSuccess = false
        val toObservable = p2pApi.getDeviceInfo("[\"$s\"]").flatMap {
            if (!(it.data.size > 0 && it.data[0].parentDeviceId.isNotEmpty())) {
                Single.error(Exception())
            } else {
                val model = it.data[0].model
                val param = HashMap<String, Any?>()

                var propName = if (DeviceModelConstants.isDQ1(model)) {
                    PROP_WAKEUP_DQ1
                } else {
                    PROP_WAKEUP_DZ1
                }
                param[propName]

                if (DeviceModelConstants.isDQ1(model)) {
                    param[propName] = WAKEUP_TIME_DQ1.toString()
                } else {
                    param[propName] = WAKEUP_TIME_DZ1.toString()
                }

                val resourceBean = ResourceBean(it.data[0].did, param)

                p2pApi.writeResource(resourceBean).flatMap {
                    Single.just("")
                }

            }
        }
        // The flag is reset at the start of wakeupByZigbee, so a success from an earlier attempt
        // does not carry over; the disposable lets release cancel the write.
        zigbeeWakeupDisposable = toObservable.toObservable().subscribeOn(IoScheduler.subscribeScheduler())
            .observeOn(IoScheduler.observeScheduler())
            .subscribe({
                LockLogHelper.logLockD("wakeupByZigbee success")
                isZigbeeWeakUpSuccess = true
            }, {
                LockLogHelper.logLockD("wakeupByZigbee fail")
                isZigbeeWeakUpSuccess = false
            })
    }

    /**
     * Returns the same connector for a did on every call, creating it on first request, until
     * release clears the map.
     */
    fun getP2pConnector(did: String): LockCameraP2pConnector {
        synchronized(didToConnectorMap) {
            var connector = didToConnectorMap[did]
            if (connector == null) {
                connector = LockCameraP2pConnector(did)
                didToConnectorMap[did] = connector
            }
            return connector
        }
    }

    /**
     * isStopConnect is set first so the retry loop exits at its next check. Clearing the callback
     * afterwards means later results from a cancelled chain reach no one.
     */
    fun release() {
        LockLogHelper.logLockD("connect($session) has bean release")
        isStopConnect = true
        DeviceP2pImpl.instance.disConnect(session, true)
        p2pConnectDisposable?.dispose()
        zigbeeWakeupDisposable?.dispose()
        isZigbeeWeakUpSuccess = false
        synchronized(didToConnectorMap) {
            didToConnectorMap.clear()
        }
        isRelease = true
        callback = null
    }


}
