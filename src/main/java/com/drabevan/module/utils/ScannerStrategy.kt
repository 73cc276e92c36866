/*
 * Describes the scanner that the scan page drives: start and stop the camera, switch the flash,
 * rescan, and decode a picked image or a bitmap. analysisState is the LiveData the page observes
 * for the outcomes.
 */
package com.drabevan.module.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import java.io.IOException

/**
 * 扫码页对扫码器的要求：相机开关、闪光灯、重新扫描，分析相册图片，扫码状态。
 */
interface ScannerStrategy {

    val analysisState: MutableLiveData<ScannerState>

    fun setFlashMode(open: Boolean)

    fun refreshScanner()

    fun stopCamera()

    fun startCamera()

    /**
     * Reading the image behind the uri may throw IOException.
     */
    @Throws(IOException::class)
    fun analysisQRFile(context: Context, imageUri: Uri)

    fun analyzeBitmap(bitmap: Bitmap)
}
