package com.drabevan.arn.base

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap

/**
 * File work (download, read, zip, upload) done natively for a React Native page.
 */
interface FileOperateListener {

    fun downloadFile(reactContext: ReactContext, url: String, fileName: String, downloadParams: ReadableMap, promise: Promise)

    fun downloadFileWithProgress(reactContext: ReactContext, url: String, fileName: String, downloadParams: ReadableMap)

    fun downloadFileWithUrl(reactContext: ReactContext, url: String, fileAbsPath: String, downloadParams: ReadableMap, promise: Promise)

    fun readFileList(reactContext: ReactContext, destPath: String, promise: Promise)

    fun readFileToBase64(reactContext: ReactContext, fileName: String, successCallback: Callback)

    fun readFileToHexString(reactContext: ReactContext, filePath: String, successCallback: Callback)

    fun unzipFile(reactContext: ReactContext, fileName: String, desPath: String, promise: Promise)

    fun uploadFile(reactContext: ReactContext, fileName: String, fileType: String, filePath: String, promise: Promise)

    fun zipFile(reactContext: ReactContext, sourcePath: String, outputPath: String, outputName: String, promise: Promise)
}
