/*
 * Shows one image in a zoomable view, loading it through Glide from an EncryptImageUrl built from
 * a URL and a key. newInstance puts both values into the fragment arguments, and onViewCreated
 * reads them back. The key arrives as a Base64 string and is decoded to bytes before it goes to
 * Glide with the URL. If the key argument or the whole arguments bundle is missing, nothing is
 * loaded. The zoom limits and overscroll settings are applied either way.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.os.Bundle
import android.util.Base64
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.carmanager.zoomlayout.ZoomImageView
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.image.EncryptImageUrl
import java.nio.charset.Charset

@Route(path = "/lm_car/CheckCarFragment")
class ImageFragment : BaseFragment() {

    private var imageUrl: String? = null
    private var decryptString: String? = null

    companion object {
        /**
         * These argument keys must match the ones read in onViewCreated.
         */
        fun newInstance(imageUrl: String, decryptString: String): ImageFragment {
            return ImageFragment().apply {
                arguments = Bundle().apply {
                    putString("imageUrl", imageUrl)
                    putString("decryptString", decryptString)
                }
            }
        }
    }

    override fun getResLayoutId() = R.layout.lm_face_image_fragment

    override fun getNavigationBgColor() = android.R.color.black

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            imageUrl = it.getString("imageUrl") ?: ""
            decryptString = it.getString("decryptString")
        }

        if (imageUrl != null && decryptString != null) {
            // The key for the encrypted image arrives Base64-encoded
            val bytes = decryptString!!.toByteArray(Charset.defaultCharset())
            val keyString = Base64.decode(bytes, Base64.NO_WRAP)
            // Glide needs a Context, so the load is skipped when the fragment has none.
            // dontTransform stops Glide from applying transformations to the image before it
            // reaches the zoom view.
            context?.let { context ->
                Glide.with(context)
                    .load(EncryptImageUrl(imageUrl!!, keyString))
                    .dontTransform()
                    .into(requireView().findViewById<ZoomImageView>(R.id.iv_car_image))
            }
        }

        // Each call looks the view up again by id. Zoom is limited to the range from 1.0 to 3.0.
        requireView().findViewById<ZoomImageView>(R.id.iv_car_image).setMinZoom(1.0f, 0)
        requireView().findViewById<ZoomImageView>(R.id.iv_car_image).setMaxZoom(3.0f, 0)
        // Overscroll is turned off on both axes, and pinching beyond the zoom limits is turned off
        // as well.
        requireView().findViewById<ZoomImageView>(R.id.iv_car_image).setOverScrollVertical(false)
        requireView().findViewById<ZoomImageView>(R.id.iv_car_image).setOverScrollHorizontal(false)
        requireView().findViewById<ZoomImageView>(R.id.iv_car_image).setOverPinchable(false)
    }
}
