/*
 * Lifecycle of a joining flow: startAccess begins it and onDestroy ends it.
 */
package com.drabevan.module.smart_connect.icallback

/**
 * 入网流程
 */
interface IAccessCallBack {

    fun startAccess()

    fun onDestroy()
}
