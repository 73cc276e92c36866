/*
 * Shows the list of saved camera preset positions as a ListDialog, with add, close, edit and
 * pull-to-refresh actions. Add first checks the 50-entry limit and sends a "stop" direction
 * command. It then opens an AddPresetPositionDialogFragment seeded with the last camera frame, a
 * default numbered name and the scale value. The confirm button validates the name before calling
 * controllerViewModel.addPresetPosition, which dismisses the add dialog from its callback. Camera
 * and controller view models are scoped to the root fragment, so the list here is the same adapter
 * data that the controller keeps. Refresh requests go to the callback given by the creator.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ControllerViewModel

/**
 * The adapter is handed to ListDialog; refreshCallback is what a pull-to-refresh runs.
 */
class PresetPositionListDialogFragment(adapter: BaseQuickAdapter<PresetPositionEntity, BaseViewHolder>?,
                                       val refreshCallback: () -> Unit)
    : ListDialog<PresetPositionEntity>(adapter) {

    companion object {
        const val SCALE_VALUE = "scale_value"
    }
    /**
     * With no arguments, the dialog has a null adapter and a refresh callback that does nothing.
     */
    constructor() : this(null,
        { })

    private val cameraViewModel: CameraViewModel by viewModels({ CameraUtils2.getRootFragment(this) })
    private val controllerViewModel: ControllerViewModel by viewModels({ CameraUtils2.getRootFragment(this) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored from saved state is rebuilt through the no-argument constructor, which
        // lacks the adapter and callback, so it closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onRefresh() {
        refreshCallback.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to 1f when there are no arguments or the key is missing.
        val scaleValue = arguments?.getFloat(SCALE_VALUE, 1f) ?: 1f
        setAddClickListener(object : OnClickListener {
            // The limit counts the controller adapter's entries: with 50 or more, a toast appears
            // and no add dialog opens.
            override fun onClick(fragment: DialogFragment) {
                (controllerViewModel.adapter.data).size.let { size ->
                    if (size >= 50) {
                        CommonUtils.showInfoByToast(getString(R.string.device_count_limit))
                        return
                    }
                }
                // Sends the "stop" direction before the frame is taken from cameraViewModel.
                controllerViewModel.changeCameraDirection("stop")

                val fragment = AddPresetPositionDialogFragment()
                fragment.arguments = bundleOf(SCALE_VALUE to scaleValue)
                val lastFrame = cameraViewModel.lastFrame
                fragment.bitmap = lastFrame
                // This is let, not ?.let, so the block runs even when lastFrame is null. The
                // default name uses the count plus one: with 3 presets, "4" goes into the string.
                lastFrame.let { bitmap ->
                    fragment.name = getString(R.string.camera_preset_position_default_name, (controllerViewModel.adapter.data.size + 1).toString())
                    fragment.setCancelClickListener(object : AddPresetPositionDialogFragment.OnClickListener {
                        override fun onClick(d: DialogFragment, needLocate: Boolean) {
                            d.dismiss()
                        }
                    })
                    fragment.setConfirmClickListener(object : AddPresetPositionDialogFragment.OnClickListener {
                        override fun onClick(d: DialogFragment, needLocate: Boolean) {
                            // An empty name shows a toast and keeps the dialog open. A name
                            // failing isPosDevServiceFormatValid shows the hint and the error
                            // background instead.
                            val name = fragment.getEtName()
                            if (TextUtils.isEmpty(name)) {
                                CommonUtils.showInfoByToast(getString(R.string.other_name_can_not_null))
                                return
                            }
                            if (!FormatUtils.isPosDevServiceFormatValid(name)) {
                                fragment.findViewByIdCached(fragment, R.id.tv_name_illegal_hint, TextView::class.java)!!.isVisible = true
                                fragment.findViewByIdCached(fragment, R.id.et_name, ClearableEditText::class.java)!!.setBackgroundResource(R.drawable.lm_camera_shape_edit_view_gray_round_error)
                                return
                            }
                            // With no bitmap, nothing is saved and the dialog stays open;
                            // dismissal only happens from addPresetPosition's completion callback.
                            bitmap?.let { bm ->
                                controllerViewModel.addPresetPosition(bm, name, needLocate, scaleValue) {
                                    d.dismiss()
                                }
                            }
                        }
                    })
                    // Clearing the field hides the hint again (INVISIBLE, so the layout keeps its
                    // space) and restores the normal background.
                    fragment.setClearClickListener(object : ClearableEditText.OnClearStatusListener {
                        override fun onClearStatus(b: Boolean) {
                            fragment.findViewByIdCached(fragment, R.id.tv_name_illegal_hint, TextView::class.java)?.visibility = View.INVISIBLE
                            fragment.findViewByIdCached(fragment, R.id.et_name, ClearableEditText::class.java)?.setBackgroundResource(R.drawable.lm_camera_shape_edit_view_gray_round)
                        }
                    })
                    // The !! requires this dialog to have a parent fragment; the add dialog is
                    // placed at the bottom.
                    DialogUtils.INSTANCE.compatPadDialog(fragment, CameraUtils2.getRootFragment(parentFragment!!),  DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                    // Uses this dialog's childFragmentManager, so the add dialog is nested under
                    // the list dialog.
                    fragment.show(childFragmentManager, null)
                }
            }
        }).setCloseClickListener(object : OnClickListener {
            override fun onClick(fragment: DialogFragment) {
                fragment.dismiss()
            }
        }).setEditClickListener(object : OnClickListener {
            override fun onClick(fragment: DialogFragment) {
                // The pager and dismissal are passed as a lambda, and isNeedBlockTheOperation
                // decides whether it runs.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    cameraViewModel.showPresetPositionListPager()
                    fragment.dismiss()
                }
            }
        }).enableRefresh(true).setTitle(getString(R.string.camera_common_location))
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The !! requires the view to exist and to contain R.id.refresh, so call this only after the
     * view is created.
     */
    fun updateRefreshing(refreshing: Boolean) {
        findViewByIdCached(this, R.id.refresh, SwipeRefreshLayout::class.java)!!.isRefreshing = refreshing
    }
}
