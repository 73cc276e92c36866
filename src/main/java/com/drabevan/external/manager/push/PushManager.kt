/*
 * Lists the push callbacks that modules add, in the order they were added. The list is
 * copy-on-write, so callBacks can be iterated while callbacks are added or removed. A callback
 * added twice is held twice, and each remove drops one copy.
 */
package com.drabevan.external.manager.push

import com.drabevan.arms.utils.SingletonHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The modules' push callbacks, in the order they were added.
 */
class PushManager private constructor() {

    companion object : SingletonHolder<PushManager>(::PushManager)

    private val pushCallBacks: MutableList<IPushCallBack> = CopyOnWriteArrayList()

    val callBacks: List<IPushCallBack>
        get() = pushCallBacks

    fun addPushCallBack(callBack: IPushCallBack) {
        pushCallBacks.add(callBack)
    }

    fun removePushCallBack(callBack: IPushCallBack) {
        pushCallBacks.remove(callBack)
    }
}
