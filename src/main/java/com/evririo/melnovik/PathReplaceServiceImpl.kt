/*
 * Rewrites ARouter route paths through a fixed table so that requests for moved pages reach their
 * new routes. ARouter finds the class by its @Route path as its PathReplaceService. forString and
 * forUri each do one exact-match lookup and return unmatched input unchanged.
 */
package com.evririo.melnovik

import android.content.Context
import android.net.Uri
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService

/**
 * 路径替换服务实现类
 * 负责处理路由路径的映射转换
 */
@Route(path = "/service/path/replace")
class PathReplaceServiceImpl : PathReplaceService {

    private val TAG = "PathReplaceService"

    /**
     * 路径映射表：原路径 -> 新路径
     */
    private val pathMappings = mapOf(
        // WEB模块迁移
        "/web/WebActivity" to "/module_core/WebActivity",

        // Device到Setting模块迁移
        "/device/device_setting_no_model" to "/module_setting/device_setting_no_model",
        "/device/device_setting_no_model/fragment" to "/module_setting/device_setting_no_model/fragment",
        "/device/sence_area_setting/fragment" to "/module_setting/sence_area_setting/fragment",

        // Setting模块内部迁移
        "/setting/gesture_recognition_mode" to "/module_setting/gesture_recognition_mode",

        "/module_core/WebActivity/fragment" to "/web/WebActivity/fragment",
    )

    /**
     * 路径替换埋点（当前为空实现）
     */
    private fun trackPathReplace(originalPath: String, targetPath: String) {
    }

    /**
     * 字符串路径替换
     */
    override fun forString(path: String): String {
        val targetPath = pathMappings[path]
        return if (targetPath != null) {
            Log.i(TAG, "Path Mapping: $path -> $targetPath")
            trackPathReplace(path, targetPath)
            targetPath
        } else {
            path
        }
    }

    /**
     * Uri路径替换
     */
    override fun forUri(uri: Uri): Uri {
        // A Uri with no path is returned as is. Otherwise buildUpon replaces only the path and
        // keeps the scheme, host and query.
        val originalPath = uri.path ?: return uri
        val targetPath = pathMappings[originalPath]

        return if (targetPath != null) {
            val newUri = uri.buildUpon().path(targetPath).build()
            Log.i(TAG, "Uri映射: $uri -> $newUri")
            trackPathReplace(originalPath, targetPath)
            newUri
        } else {
            uri
        }
    }

    /**
     * 初始化方法
     */
    override fun init(context: Context) {
        // The logged count is the number of table entries, six here.
        Log.i(TAG, "PathReplaceService初始化完成，共${pathMappings.size}条路径映射")
    }
}
