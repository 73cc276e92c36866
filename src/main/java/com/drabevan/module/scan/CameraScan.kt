/*
 * The setters set an analyzer, a result callback, whether analysis runs and whether to vibrate,
 * and each returns this so calls can be chained. startCamera then binds a back-camera preview and
 * an analysis use case to the fragment's view lifecycle. Frames are analysed one at a time on a
 * single background thread. A success is posted to the main thread, where onResult turns analysis
 * off before passing the result on, so a scan yields one callback until setAnalyze(true) is
 * called. release unbinds the camera, shuts down the analysis executor and drops the callback.
 */
package com.drabevan.module.scan

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.scan.analysis.ScanAnalyzer
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.Executors

/**
 * 相机扫码：CameraX 的预览画在 PreviewView 上，每一帧交给分析器；分析出结果时（分析开着）
 * 停止分析并回调结果，可选振动一下。分析不出码的帧不回调，继续分析下一帧。
 */
class CameraScan(private val fragment: Fragment, private val previewView: PreviewView?) {

    fun interface OnScanResultCallback {
        fun onScanResultCallback(result: ScanResult2<List<Barcode>>?)
    }

    private val context: Context = fragment.requireContext()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private var analyzer: ScanAnalyzer<List<Barcode>>? = null
    private var callback: OnScanResultCallback? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null

    /**
     * Read on the analysis thread for every frame and written on the main thread by onResult,
     * hence volatile.
     */
    @Volatile
    private var analyze = true
    private var needVibrator = false

    fun setAnalyzer(analyzer: ScanAnalyzer<List<Barcode>>?): CameraScan {
        this.analyzer = analyzer
        return this
    }

    fun setOnScanResultCallback(callback: OnScanResultCallback?): CameraScan {
        this.callback = callback
        return this
    }

    fun setAnalyze(analyze: Boolean): CameraScan {
        this.analyze = analyze
        return this
    }

    fun setNeedVibrator(needVibrator: Boolean): CameraScan {
        this.needVibrator = needVibrator
        return this
    }

    fun enableTorch(open: Boolean) {
        camera?.cameraControl?.enableTorch(open)
    }

    fun startCamera() {
        // If getting the provider throws, the method returns with camera still null, so
        // enableTorch then does nothing.
        val future = try {
            ProcessCameraProvider.getInstance(context)
        } catch (e: Exception) {
            // CameraX without a camera implementation: nothing to preview, pictures can still be
            // analysed.
            e.printStackTrace()
            return
        }
        future.addListener({
            try {
                val provider = future.get()
                cameraProvider = provider
                val preview = Preview.Builder().build()
                previewView?.let { preview.setSurfaceProvider(it.surfaceProvider) }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(executor) { image ->
                    val current = analyzer
                    // The analyzer is read once into current, so the value that was checked is the
                    // one called for this frame. With analysis off or no analyzer, the frame is
                    // only closed.
                    if (analyze && current != null) {
                        current.analyze(image, object : ScanAnalyzer.ResultCallback<ScanResult2<List<Barcode>>> {
                            override fun onSuccess(result: ScanResult2<List<Barcode>>) {
                                mainHandler.post { onResult(result) }
                            }

                            override fun onFailure(e: Exception?) {
                            }
                        })
                    }
                    // Each frame is closed so the analysis use case can deliver the next one. This
                    // happens whether or not the frame was analysed.
                    image.close()
                }
                // Unbinding first makes a repeated startCamera replace the earlier use cases
                // instead of adding to them.
                provider.unbindAll()
                camera = provider.bindToLifecycle(
                    fragment.viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis
                )
            } catch (e: Exception) {
                // No usable camera (none on the device, or CameraX not set up): nothing is scanned
                // from the preview; pictures can still be analysed.
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun stopCamera() {
        cameraProvider?.unbindAll()
        camera = null
    }

    private fun onResult(result: ScanResult2<List<Barcode>>) {
        // Several frames can succeed before the first posted result runs here. This check lets
        // only the first one reach the callback.
        if (!analyze) return
        analyze = false
        if (needVibrator) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
                ?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        callback?.onScanResultCallback(result)
    }

    fun release() {
        stopCamera()
        executor.shutdown()
        callback = null
    }
}
