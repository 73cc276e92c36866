/*
 * Shows a dialog for saving a camera preset position, with a rounded preview of a caller-supplied
 * bitmap, an editable name capped at a character limit, and Save and Cancel buttons. Callers set
 * it up through the chained setters and the name and bitmap properties before it is shown.
 * onViewCreated then binds the layout, loads the preview, fills the name field and connects the
 * buttons to the stored listeners. For one model value read from a ModeViewModel scoped to the
 * root fragment, a focal-length switch row appears and its state is passed to both button
 * listeners; otherwise the row is hidden and the buttons sit higher.
 */
package com.drabevan.module.camera.component

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import imageoptions.GlideRequestOptions

import com.bumptech.glide.Glide
import com.drabevan.commonui.ClearableEditText
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraPresetPositionAddBinding
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ModeViewModel

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AddPresetPositionDialogFragment : PadDialogFragment() {

    /**
     * Stays null until onViewCreated, so setters called earlier only store their value and the
     * view picks it up when it is bound.
     */
    private var binding: LmCameraPresetPositionAddBinding? = null

    private var title: String = ""
        set(value) {
            field = value
            binding?.tvTitle?.text = field
        }

    var name = ""
        set(value) {
            // Cuts the name to contentLength characters, so with the default 40 a 45-character
            // value keeps its first 40. The limit in force at assignment time is used, so call
            // setContentLengthLimit before setting the name.
            field = if (contentLength > value.length) {
                value
            } else {
                value.substring(0, contentLength)
            }
            // Before the view exists this does nothing, and onViewCreated copies the stored name
            // into the field instead.
            binding?.etName?.setText(field)
        }

    /**
     * Scoped to the fragment returned by CameraUtils2.getRootFragment, so the model value is
     * shared with that fragment rather than owned by this dialog.
     */
    private val modeViewModel by viewModels<ModeViewModel>({ CameraUtils2.getRootFragment(this) })

    private var cancelClickListener: OnClickListener? = null

    private var clearStatusListener: ClearableEditText.OnClearStatusListener? = null

    private var confirmClickListener: OnClickListener? = null

    /**
     * Read only in onViewCreated, so it must be assigned before the dialog's view is created for
     * the preview to appear.
     */
    var bitmap: Bitmap? = null

    /**
     * Holds the last state of the focal-length switch and is passed to both button listeners. It
     * stays false when the switch row is hidden.
     */
    private var isRecordFocusOpen = false

    private var contentLength: Int = 40

    interface OnClickListener {
        /**
         * Gets the dialog itself so the listener can dismiss it or read getEtName, plus the switch
         * state at the moment of the click.
         */
        fun onClick(fragment: DialogFragment, isRecordFocusOpen: Boolean)
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_preset_position_add
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraPresetPositionAddBinding.bind(view)

        // Tapping any empty area of the dialog closes the soft keyboard that the name field may
        // have opened.
        this.view?.setOnClickListener { clickedView ->
            if (activity != null) {
                hideKeyboard(clickedView)
            }
        }

        binding?.let { binding ->
            bitmap?.let {
                context?.let { context ->
                    // 预位图
                    Glide.with(context)
                        .load(it)
                        .apply(
                            GlideRequestOptions.bitmapTransform(
                                RoundedCorners(
                                    resources.getDimension(
                                        R.dimen.px8
                                    ).toInt()
                                )
                            )
                        )
                        .placeholder(R.drawable.lm_camera_album_default_pic)
                        .error(R.drawable.lm_camera_album_error_pic)
                        .into(binding.ivPosition)
                }
            }

            // 预位名称
            binding.etName.setText(name)
            // A limit of zero or less adds no input filter, so typing is then unlimited even
            // though the name setter still applies its own cut.
            if (contentLength > 0) {
                binding.etName.filters = arrayOf(InputFilter.LengthFilter(contentLength))
            }

            // 保存点击
            binding.btnSavePosition.clickWithFilter {
                confirmClickListener?.onClick(this, isRecordFocusOpen)
            }

            // 取消点击
            binding.btnCancel.clickWithFilter {
                cancelClickListener?.onClick(this, isRecordFocusOpen)
            }

            binding.etName.setOnClearStatusListener {
                clearStatusListener?.onClearStatus(it)
            }

            // Runs last so its top-margin changes override the button margins from the layout
            // file.
            recordFocusLength()
        }
    }

    override fun getDimAmount(): Float {
        // Returns zero so the content behind the dialog is not dimmed.
        return 0.0f
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 录制焦距长度
     */
    private fun recordFocusLength() {
        // Falls back to 1.0 when there are no arguments or no "scale_value" key. The value is
        // formatted into both the switch label and the hint.
        val scaleValue: Float = arguments?.getFloat("scale_value", 1.0f) ?: 1.0f
        binding?.let { binding ->
            if (modeViewModel.model == "lumi.camera.agl010") {
                // 焦距
                binding.recordFocusGroup.visibility = View.VISIBLE
                binding.recordFocalLength.apply {
                    visibility =  if (modeViewModel.model == "lumi.camera.agl010") View.VISIBLE else View.GONE
                    setIvCellRight(2)
                    setTvCellLeft(getString(R.string.q3HOUV60Vu073, scaleValue))
                    // The ARGB int 0xFF000000, which is opaque black.
                    tvCellLeft.setTextColor(-0x1000000)
                    setOnSwitchClickListener { _, open ->
                        isRecordFocusOpen = open
                        Logs.dTag("AddPreset", "open=$open")
                    }
                    viewCellItem.setBackgroundResource(R.drawable.lm_camera_shape_edit_view_gray_round)
                    (binding.btnCancel.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        // Pushes both buttons down to px132 to leave room for the visible switch
                        // row and hint. The other branch uses px50.
                        it.topMargin = resources.getDimensionPixelSize(R.dimen.px132)
                        binding.btnCancel.layoutParams = it
                    }
                    (binding.btnSavePosition.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.topMargin = resources.getDimensionPixelSize(R.dimen.px132)
                        binding.btnSavePosition.layoutParams = it
                    }
                }
                binding.tvRecordFocalHint.text =  getString(R.string.fTsVqMomFr053, scaleValue)
            } else {
                // 焦距
                binding.recordFocusGroup.visibility = View.GONE
                (binding.btnCancel.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // With the switch group gone, the buttons move up to a px50 top margin.
                    it.topMargin = binding.recordFocusGroup.resources.getDimensionPixelSize(R.dimen.px50)
                    binding.btnCancel.layoutParams = it
                }
                (binding.btnSavePosition.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topMargin = binding.recordFocusGroup.resources.getDimensionPixelSize(R.dimen.px50)
                    binding.btnSavePosition.layoutParams = it
                }
            }
        }
    }

    fun getEtName(): String {
        // Trims leading and trailing whitespace, so a name made only of spaces comes back as an
        // empty string.
        return binding?.etName?.editableText.toString().trim()
    }

    /**
     * Each setter returns this so callers can chain the configuration before showing the dialog.
     */
    fun setCancelClickListener(onClickListener: OnClickListener): AddPresetPositionDialogFragment {
        cancelClickListener = onClickListener
        return this
    }

    fun setClearClickListener(onClearListener: ClearableEditText.OnClearStatusListener): AddPresetPositionDialogFragment {
        clearStatusListener = onClearListener
        return this
    }

    fun setConfirmClickListener(onClickListener: OnClickListener): AddPresetPositionDialogFragment {
        confirmClickListener = onClickListener
        return this
    }

    /**
     * Affects only later name assignments and the input filter created in onViewCreated. It does
     * not shorten a name that was already stored.
     */
    fun setContentLengthLimit(contentLength: Int): AddPresetPositionDialogFragment {
        this.contentLength = contentLength
        return this
    }
}
