/*
 * A camera barcode-scanning fragment built on the base scan fragment that turns barcode analysis
 * into ScannerState updates on a LiveData exposed as analysisState. Live camera frames and still
 * images from a file URI or a bitmap all end in onScanResultCallback. One code gives success and
 * pauses analysis, several codes are drawn on the viewfinder for the user to tap, and none gives
 * failure. viewfinderView is found in initUI and released in onDestroyView. createAnalyzer can set
 * the crop rectangle only if that view was already found.
 */
package com.drabevan.module.mlkit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData

import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.module.scan.BaseCameraScanFragment
import com.drabevan.module.scan.CameraScan
import com.drabevan.module.scan.FrameInfo
import com.drabevan.module.scan.ScanResult2
import com.drabevan.module.scanQr.R
import com.drabevan.moudle.access.ui.widget.ViewfinderView
import com.drabevan.module.utils.ScannerState
import com.drabevan.module.utils.ScannerStrategy

import java.io.IOException

import app.dradelix.ScaleUtils
import app.scan.analysis.ScanAnalyzer
import scan.BarcodeAnalyzer
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * desc   : 基于 MLKit 的扫码 Fragment
 */
class BarcodeCameraScanFragment : BaseCameraScanFragment(), ScannerStrategy, AndroidExtensions {

    /**
     * 扫码取景框
     */
    var viewfinderView: ViewfinderView? = null

    /**
     * 扫码状态
     */
    private val scannerLiveData: MutableLiveData<ScannerState> by lazy { MutableLiveData<ScannerState>() }

    companion object {
        const val LAYOUT_ID = "layout_id"
        /**
         * The layout id travels in the arguments bundle so it survives fragment re-creation. The
         * default is -1.
         */
        fun getInstance(@LayoutRes layoutId: Int = -1): BarcodeCameraScanFragment {
            val fragment = BarcodeCameraScanFragment()
            val bundle = Bundle()
            bundle.putInt(LAYOUT_ID, layoutId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Falls back to super.layoutId only when no arguments bundle is attached at all.
     */
    override val layoutId: Int
        get() = arguments?.getInt(LAYOUT_ID) ?: super.layoutId

    val viewfinderViewId: Int
        get() = R.id.viewfinderView

    override fun createAnalyzer(): ScanAnalyzer<List<Barcode>>? {
        // 识别的条码格式
        val barcodeAnalyzer =
            BarcodeAnalyzer(
                256,
                *intArrayOf(),
            )
        viewfinderView?.let {
            // Runs later on the view's thread instead of reading scanRect immediately. If
            // viewfinderView is null, the analyzer keeps no crop rectangle.
            it.post {
                barcodeAnalyzer.cropRect = it.scanRect
            }
        }
        return barcodeAnalyzer
    }

    override fun initCameraScan(cameraScan: CameraScan) {
        super.initCameraScan(cameraScan)
        // 设置是否需要振动
        cameraScan.setNeedVibrator(true)
    }

    override fun initUI() {
        val viewFinderId = viewfinderViewId
        // Skips the lookup for an id of -1 or 0.
        if (viewFinderId != -1 && viewFinderId != 0) {
            viewfinderView = rootView.findViewById(viewFinderId)
        }
        super.initUI()
    }

    override fun onDestroyView() {
        // Removes every observer registered with this fragment as owner. It also drops the view
        // reference so the destroyed view is not held.
        scannerLiveData.removeObservers(this)
        viewfinderView = null
        super.onDestroyView()
    }

    override fun onScanResultCallback(result: ScanResult2<List<Barcode>>?) {
        val mlKitResult = result?.getResult()
        // Failure state is set synchronously with value, so this path must run on the main thread.
        // The success paths use postValue, which may be called from any thread.
        if (result == null || mlKitResult.isNullOrEmpty()) {
            getCameraScan().setAnalyze(false)
            scannerLiveData.value = ScannerState.ScanFail(NullPointerException("result is empty"))
        } else if (mlKitResult.size > 1) {
            // Analysis is not paused here. It pauses only when the user taps one of the drawn
            // points.
            showResultPoint(result)
        } else {
            getCameraScan().setAnalyze(false)
            val qr = mlKitResult.firstOrNull()?.rawValue ?: ""
            scannerLiveData.postValue(ScannerState.ScanSuccess(qr))
        }
    }

    override fun setFlashMode(open: Boolean) {
        getCameraScan()?.enableTorch(open)
    }

    override val analysisState: MutableLiveData<ScannerState>
        get() = scannerLiveData

    override fun refreshScanner() {
        getCameraScan()?.setAnalyze(true)
        viewfinderView?.drawViewfinder()
    }

    override fun stopCamera() {
        getCameraScan()?.stopCamera()
    }

    override fun startCamera() {
        getCameraScan()?.startCamera()
    }

    /**
     * 分析二维码图片
     */
    @Throws(IOException::class)
    override fun analysisQRFile(context: Context, imageUri: Uri) {
        // Throws IOException to the caller when the URI cannot be read.
        val image = InputImage.fromFilePath(context, imageUri)
        analyzeImage(image)
    }

    override fun analyzeBitmap(bitmap: Bitmap) {
        // Rotation 0 treats the bitmap as already upright.
        val image = InputImage.fromBitmap(bitmap, 0)
        analyzeImage(image)
    }

    private fun analyzeImage(inputImage: InputImage) {
        BarcodeScanUtils.scanImageWithFormatsCallback(inputImage, object : ScanAnalyzer.ResultCallback<List<Barcode>> {
            override fun onSuccess(result: List<Barcode>) {
                // Still images have no camera frame, so the result carries an empty byte array and
                // nominal NV21 format. The frame size is still kept so showResultPoint can scale
                // coordinates.
                val frameInfo = FrameInfo(inputImage.width, inputImage.height, inputImage.rotationDegrees)
                // 分析成功，回调结果
                val scanResult = ScanResult2(
                    ByteArray(0),
                    ImageFormat.NV21,
                    frameInfo,
                    result
                )
                onScanResultCallback(scanResult)
            }
            override fun onFailure(e: Exception?) {
                // A failed analysis is reported as a null result, which leads to ScanFail.
                onScanResultCallback(null)
            }
        }, 256)
    }

    /**
     * 显示扫码结果及关键点
     */
    fun showResultPoint(result: ScanResult2<List<Barcode>>) {
        // Without a viewfinder the multi-code result is dropped and no state is published.
        val viewfinderView = this.viewfinderView ?: return

        val keyPoints = ArrayList<Point>()
        val imageWidth = result.getImageWidth()
        val imageHeight = result.getImageHeight()

        result.getResult().forEach {
            val bounds = it?.boundingBox
            // Barcodes without a bounding box get no point. Each remaining box centre is mapped
            // from image size to viewfinder size.
            bounds?.let {
                // 将图片中的坐标换算为 ViewfinderView 中的坐标
                keyPoints.add(
                    ScaleUtils.computeCropOffset(
                        it.centerX(), it.centerY(),
                        imageWidth, imageHeight, viewfinderView.width, viewfinderView.height
                    )
                )
            }
        }
        viewfinderView.drawResultPoints(keyPoints)
        viewfinderView.setOnItemClickListener {
            // 点击的码作为扫码结果
            getCameraScan().setAnalyze(false)
            // An index outside the result list gives a ScanSuccess carrying null.
            val qr = result.getResult().getOrNull(it)?.rawValue
            scannerLiveData.postValue(ScannerState.ScanSuccess(qr))
        }
    }

    private val androidExtensionsImpl: AndroidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View> findViewByIdCached(
        owner: com.cytavel.kace.ViewOwner,
        id: Int,
        clazz: Class<T>
    ): T? {
        // View lookups are delegated to a single AndroidExtensionsImpl held per fragment.
        return androidExtensionsImpl.findViewByIdCached(owner, id, clazz)
    }
}
