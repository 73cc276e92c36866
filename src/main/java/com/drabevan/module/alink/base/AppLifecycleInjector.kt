/*
 * Hooks into the application lifecycle so that ALink data loads once when the Application is
 * created; attach and terminate do nothing.
 */
package com.drabevan.module.alink.base

import android.app.Application
import android.content.Context

import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.module.alink.ALinkConfigManager

/**
 * 库依赖下来时，会在app的开始和结尾增加一些注入
 * 应用创建时通过全局 viewModel 初始化 ALink 数据
 */
class AppLifecycleInjector : AppLifecycles {
    override fun attachBaseContext(context: Context) {}

    override fun onCreate(application: Application) {
        ALinkConfigManager.instance.viewModel.initALinkData()
    }

    override fun onTerminate(application: Application) {}
}
