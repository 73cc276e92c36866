/*
 * Shows a guide dialog with a text, an optional static image or Lottie animation, and one bottom
 * button. The chained setters store their values in fields and, when the view already exists, push
 * them onto it at once. onViewCreated reads the same fields, so the setters work whether called
 * before or after the dialog is shown. A resource id of 0 counts as not set and is skipped. The
 * button never closes the dialog itself; it only passes this dialog to the confirm listener.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R

class GuideDialog : PadDialogFragment() {
    fun interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lottieGuide: LottieAnimationView
    private var content: String = ""
    private var subTitle: String = ""
    private var imageResId: Int = 0

    /**
     * 0 means no animation; a nonzero id is loaded and played only in onViewCreated.
     */
    private var lottieFileFileResId: Int = 0

    private var confirmListener: OnClickListener? = null

    override fun getResLayout(): Int {
        return R.layout.lm_camera_guide_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume, so together with isCanceledOnTouchOutside neither back press nor
        // an outside tap closes the dialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieGuide = view.findViewById(R.id.lottie_guide)
        requireView().findViewById<Button>(R.id.btn_bottom).setOnClickListener {
            // No dismiss happens here, so the listener has to close the dialog; with no listener
            // set, the button does nothing.
            confirmListener?.onClick(this)
        }
        requireView().findViewById<TextView>(R.id.tv_guide).text = this.content
        if (imageResId != 0) {
            val ivGuide: ImageView = requireView().findViewById(R.id.iv_guide)
            ivGuide.load(imageResId)
        }
        if (lottieFileFileResId != 0) {
            lottieGuide.setAnimation(lottieFileFileResId)
            lottieGuide.playAnimation()
        }
    }

    override fun getDimAmount(): Float = 0.0f

    fun setConfirmClickListener(listener: OnClickListener): GuideDialog {
        confirmListener = listener
        return this
    }

    // Stores the text and shows it right away if the view already exists.
    private fun bindContent(content: String) {
        this.content = content
        view?.findViewById<TextView>(R.id.tv_guide)?.text =
            this.content
    }

    fun setContent(title: String): GuideDialog {
        bindContent(title)
        return this
    }

    // Shows the static image in place of the animation.
    private fun bindImage(image: Int) {
        this.imageResId = image
        val ivGuide: ImageView? = view?.findViewById(R.id.iv_guide)
        ivGuide?.apply {
            load(imageResId)
            visibility = View.VISIBLE
        }

        val lottieGuide: LottieAnimationView? = view?.findViewById(R.id.lottie_guide)
        lottieGuide?.visibility = View.GONE
    }

    fun setImageResId(imageResId: Int): GuideDialog {
        bindImage(imageResId)
        return this
    }


    // Shows the animation in place of the static image.
    private fun bindLottieFile(lottieFileResId: Int) {
        // On a live view this only swaps visibility; the animation itself is set and started in
        // onViewCreated.
        lottieFileFileResId = lottieFileResId

        val lottieGuide: LottieAnimationView? = view?.findViewById(R.id.lottie_guide)
        lottieGuide?.visibility = View.VISIBLE
        val ivGuide: ImageView? = view?.findViewById(R.id.iv_guide)
        ivGuide?.visibility = View.GONE
    }

    fun setLottieFileResId(lottieFileResId: Int): GuideDialog {
        bindLottieFile(lottieFileResId)
        return this
    }
}
