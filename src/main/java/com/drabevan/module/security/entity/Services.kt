package com.drabevan.module.security.entity

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The ARouter provider that serves the interface T.
 */
inline fun <reified T : IProvider> service(): T = ARouter.getInstance().navigation(T::class.java)
