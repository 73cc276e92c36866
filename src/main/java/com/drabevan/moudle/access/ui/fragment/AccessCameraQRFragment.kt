/*
 * Shows a QR code page for device access, with its texts taken from the page bundle. onViewCreated
 * fills the title, tips, checkbox and next button, and makes the button depend on the checkbox.
 * After the enter animation the view model's deviceAccess is called. Each string emitted on
 * cameraQrResultLiveData is drawn as a QR bitmap into the image view, and error states from
 * accessResultLiveData become toasts.
 */
package com.drabevan.moudle.access.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.module.smart_connect.utils.UiState
import com.drabevan.module.utils.ScannerStrategyKt.createQrImage
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.exception.toApiException
import com.drabevan.moudle.access.exception.toCloudErrorMessage
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessViewModel

@Route(path = "/access/cameraQRPage")
class AccessCameraQRFragment : AccessBaseFragment() {

    /**
     * Each text is read from pageData once, on first use; a missing bundle or key gives an empty
     * string.
     */
    private val title by lazy {
        pageData?.getString("descTitle") ?: ""
    }

    private val tipMain by lazy {
        pageData?.getString("descDeviceState") ?: ""
    }

    private val tipSecondary by lazy {
        pageData?.getString("descVoiceState") ?: ""
    }

    private val bottomCheck by lazy {
        pageData?.getString("descCheck") ?: ""
    }

    private val nextWay by lazy {
        pageData?.getString("descNextWay") ?: ""
    }

    private val accessViewModel: AccessViewModel by viewModels()

    override var pageId: String ="/access/cameraQRPage"
    override fun getResLayoutId(): Int {
        return R.layout.access_camera_qr_fragment
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        accessViewModel.cameraQrResultLiveData.observe(viewLifecycleOwner) { answer ->
            generateCode(answer)
        }
        // Only Error states are handled here; a null or blank cloud message shows no toast.
        accessViewModel.accessResultLiveData.observe(viewLifecycleOwner) { uiState ->
            if (uiState is UiState.Error) {
                uiState.throwable.toApiException().toCloudErrorMessage()?.let { message ->
                    if (message.isNotBlank()) {
                        showToast(message)
                    }
                }
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        accessViewModel.deviceAccess()
    }

     fun generateCode(qrData: String) {
        // Width and height use the same pixel dimension, so the bitmap is square and drawn in
        // black and white.
        val qrCodeDimension = resources.getDimensionPixelOffset(com.drabevan.moudle.access.R.dimen.px219)
        val makeQrCode = createQrImage(
            qrData,
            qrCodeDimension,
            qrCodeDimension,
            0,
            Color.parseColor("#000000"),
            Color.parseColor("#ffffff"),
            null
        )
        // If createQrImage returns null, the image view keeps whatever it showed before.
        makeQrCode?.let {
            // requireView is reached only from the observer bound to viewLifecycleOwner, so a view
            // exists whenever a code arrives.
            val imagView =  requireView().findViewById<ImageView>(com.drabevan.moudle.access.R.id.iv_qrcode)
            imagView?.setImageBitmap(makeQrCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        requireView().findViewById<TextView>(com.drabevan.moudle.access.R.id.tv_accessTips)?.setTextAndVisibility(tipMain)
        requireView().findViewById<TextView>(com.drabevan.moudle.access.R.id.tv_lightTips)?.setTextAndVisibility(tipSecondary)
        requireView().findViewById<CheckBox>(com.drabevan.moudle.access.R.id.cb_desc)?.setTextAndVisibility(bottomCheck)
        requireView().findViewById<Button>(com.drabevan.moudle.access.R.id.btn_next)?.text = nextWay
        // The next button is enabled at full opacity only while the box is checked, and dimmed to
        // 0.3 when it is not; this runs only when the checked state changes.
        requireView().findViewById<CheckBox>(com.drabevan.moudle.access.R.id.cb_desc)?.setOnCheckedChangeListener { _, isChecked ->
            StatisticsUtils.trackAccessClickEvent()
            requireView().findViewById<Button>(com.drabevan.moudle.access.R.id.btn_next).isEnabled =
                isChecked
            requireView().findViewById<Button>(com.drabevan.moudle.access.R.id.btn_next).alpha = if (isChecked) 1f else 0.3f
        }
        // With a blank descCheck the box is checked from code. Because the listener is registered
        // first, this enables the next button and also records a click event.
        if(requireView().findViewById<CheckBox>(com.drabevan.moudle.access.R.id.cb_desc)?.text.isNullOrBlank()){
            requireView().findViewById<CheckBox>(com.drabevan.moudle.access.R.id.cb_desc).isChecked = true
        }
        // Tapping the secondary tip opens the reset page instead of moving to the next page.
        requireView().findViewById<TextView>(com.drabevan.moudle.access.R.id.tv_lightTips)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            jumpByPageId("/access/resetPage")
        }
        requireView().findViewById<Button>(com.drabevan.moudle.access.R.id.btn_next)?.clickWithFilter {
            StatisticsUtils.trackAccessClickEvent()
            jumpNextPage()
        }

    }
}
