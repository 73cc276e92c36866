package com.drabevan.module.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import app.scan.analysis.ScanAnalyzer
import com.drabevan.module.scanQr.R
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.atomic.AtomicReference

/**
 * 相机扫码页的基类：布局里的 PreviewView（id previewView）显示相机预览，子类给出分析器并处理
 * 扫码结果；视图建好后即打开相机。
 */
abstract class BaseCameraScanFragment : Fragment() {

    lateinit var rootView: View
        private set

    /** Empty until the view is made and again once it is gone; see [getCameraScan]. */
    private val cameraScan = AtomicReference<CameraScan>()

    open val layoutId: Int
        get() = R.layout.camera_scan

    open val previewViewId: Int
        get() = R.id.previewView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(layoutId, container, false)
        initUI()
        return rootView
    }

    open fun initUI() {
        val scan = CameraScan(this, rootView.findViewById<PreviewView>(previewViewId))
        cameraScan.set(scan)
        initCameraScan(scan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCameraScan().startCamera()
    }

    open fun initCameraScan(cameraScan: CameraScan) {
        cameraScan.setAnalyzer(createAnalyzer())
            .setOnScanResultCallback { onScanResultCallback(it) }
    }

    /**
     * The scan while the view stands, else null. Its type is the platform one (as a Java getter's), so callers
     * that run only while scanning use it directly and the page's start/stop calls check it.
     */
    fun getCameraScan() = cameraScan.get()

    abstract fun createAnalyzer(): ScanAnalyzer<List<Barcode>>?

    abstract fun onScanResultCallback(result: ScanResult2<List<Barcode>>?)

    override fun onDestroyView() {
        cameraScan.getAndSet(null)?.release()
        super.onDestroyView()
    }
}
