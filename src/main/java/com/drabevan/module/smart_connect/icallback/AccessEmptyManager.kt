/*
 * Implements the joining flow as a no-op; onDestroy only drops the listener reference.
 */
package com.drabevan.module.smart_connect.icallback

/**
 * 没有入网步骤的接入方式：只持有入网回调，开始入网时不做任何事
 */
class AccessEmptyManager(private var accessListener: IAccessListener?) : IAccessCallBack {

    override fun startAccess() {
    }

    override fun onDestroy() {
        accessListener = null
    }
}
