package com.drabevan.module.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.databinding.LmCameraWidgetNeedPayBinding
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The tip a page shows while the camera's cloud storage service is not open. init names the
 * camera, checkNeedPayForService asks the cloud; the tip shows while the service is closed, and
 * each answer goes out on cloudStorageServiceOpenStatusLiveData for the page to lock what needs it.
 */
class CameraNeedPayForServiceWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LmCameraWidgetNeedPayBinding.inflate(LayoutInflater.from(context), this, true)
    private var did: String? = null
    private var request: Disposable? = null

    val cloudStorageServiceOpenStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus>()

    init {
        visibility = GONE
    }

    fun init(did: String?) {
        this.did = did
    }

    fun updateTextContent(text: String?) {
        binding.tvTips.text = text
    }

    fun checkNeedPayForService() {
        val did = did ?: return
        request?.dispose()
        request = CameraRepository().queryCloudStorageServiceOpenStatus(did)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    val status = it.data ?: CloudStorageServiceOpenStatus()
                    visibility = if (status.isOpen) GONE else VISIBLE
                    cloudStorageServiceOpenStatusLiveData.value = status
                }
            }, {})
    }

    override fun onDetachedFromWindow() {
        request?.dispose()
        super.onDetachedFromWindow()
    }
}
