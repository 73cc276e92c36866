/*
 * Runs a device-kit setup screen. When the view is created, it loads the hub icon and shows a
 * searching animation. It also starts a coroutine that queries the kit details and state, waits
 * three seconds, and then either requests kit info or opens the details screen. When the
 * activity-scoped view model delivers a kit list, one rounded thumbnail per entry is arranged in a
 * circle around the hub icon and the details button is revealed. Pressing back asks for
 * confirmation before finishing the activity.
 */
package com.drabevan.devicekit.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.devicekit.R
import com.drabevan.devicekit.databinding.FragmentDevicekitGuideBinding
import com.drabevan.devicekit.model.DeviceKitEntity
import com.drabevan.devicekit.viewmodel.DeviceKitViewModel
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.manager.load
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isTablet
import com.drabevan.devicekit.getDeviceIconUrlByModelAndXcode
import kotlinx.coroutines.delay
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dimen

class DeviceKitGuideFragment : BaseFragment() {

    private val viewModel by activityViewModels<DeviceKitViewModel>()

    override fun getResLayoutId(): Int = R.layout.fragment_devicekit_guide

    private val binding by viewBinding(FragmentDevicekitGuideBinding::bind)

    private val did by lazy {
        // A missing argument yields an empty id, which is still passed to every view model query
        // below.
        arguments?.getString("did") ?: ""
    }

    private val model by lazy {
        // Falls back to a fixed model when no argument is given; used only for the central icon.
        arguments?.getString("model") ?: "lumi.camera.gwpagl01"
    }

    override fun initViewModel() {
        super.initViewModel()
        // A successful result builds the thumbnail ring, and a failure shows its message as a
        // toast.
        viewModel.deviceKitLiveData.handleResultSilence({ list ->
            showDeviceKitDevice(list)
        }, { _, message -> showToast(message) })
    }

    // Places the views on a circle of the given radius around the parent view, evenly spaced
    private fun positionViews(parent: View, radius: Int = 0, vararg views: View) {
        // The cast throws if the anchor's parent is not a ConstraintLayout. Cloning keeps that
        // layout's existing constraints when the set is applied.
        val parentV = parent.parent as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(parentV)
        // For example, 4 views give 90 degrees, placing them at 0, 90, 180 and 270. With no views
        // the division yields infinity, but the loop never runs.
        val angle = 360.0 / views.size
        views.forEachIndexed { index, view ->
            constraintSet.constrainCircle(view.id, parent.id, radius, (index * angle).toFloat())
        }
        constraintSet.applyTo(parentV)
    }

    private fun showDeviceKitDevice(list: List<DeviceKitEntity>) {
        val thumbViews = mutableListOf<View>()
        list.forEach { entity ->
            val thumbView = ImageView(context).apply {
                load(getDeviceIconUrlByModelAndXcode(entity.model, entity.xcode))
                // ConstraintSet keys constraints by view id, so each thumbnail needs its own id to
                // receive a circle position.
                id = View.generateViewId()
                val radius = dimen(R.dimen.px30).toFloat()
                backgroundDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#E0E8FF"))
                    cornerRadius = radius
                }
                val padding = dimen(R.dimen.px10)
                setPadding(padding, padding, padding, padding)
            }
            val thumbSize = thumbView.dimen(R.dimen.px60)
            // Width and height both use the px60 dimension.
            binding.containerLayout.addView(thumbView, thumbSize, thumbView.dimen(R.dimen.px60))
            thumbViews.add(thumbView)
        }
        positionViews(
            binding.ivDevice,
            _mActivity.dimen(R.dimen.px124),
            *(thumbViews.toTypedArray())
        )
        binding.ivDeviceBg.setImageResource(R.mipmap.img_device_kit_bg)
        // The number of found devices is inserted into the message as text.
        binding.tvContent.text = getString(R.string.app_security_kit_add_hub_find_device, list.size.toString())
        binding.tvTips.apply {
            // The tutorial link stays hidden, although its underlined text and click action are
            // still set up.
            visibility = View.GONE
            text = RxTextUtils.getBuilder(getString(R.string.app_security_kit_add_device_instal_tutorial))
                .setUnderline().create()
            clickWithFilter {
                start(DeviceKitUseGuideFragment())
            }
        }
        binding.tvBtn.apply {
            visibility = View.VISIBLE
            clickWithFilter {
                start(DeviceKitDetailsFragment())
            }
        }
    }

    private fun showDeviceKitGuide() {
        lifecycleScope.safeLaunch {
            viewModel.queryKitDetails(did)
            val deviceKitState = viewModel.getDeviceKitState(did).data
            // A null state counts as having no device.
            val hasDevice = if (deviceKitState?.isGlobalFirstSet() == true) 1 else 0
            // Keeps the searching animation on screen for three seconds after the state query
            // returns, before moving on.
            delay(3000)
            if (hasDevice == 1) {
                viewModel.queryKitInfo(did)
            } else {
                binding.run {
                    start(DeviceKitDetailsFragment())
                }
            }
        }
        // These lines run immediately after the launch, before the coroutine's queries finish.
        binding.tvContent.text = getString(R.string.app_security_kit_add_hub_search)
        Glide.with(this).asGif().load(R.drawable.device_kit_gif).into(binding.ivDeviceBg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutTitle.apply {
            ivBack.setImageResource(R.drawable.icon_close_24)
            ivBack.clickWithFilter {
                _mActivity.onBackPressed()
            }
            tvTitle.text = getString(R.string.app_security_kit_add_title)
        }
        // Hidden until the kit list arrives and the thumbnails are shown.
        binding.tvBtn.visibility = View.GONE
        binding.ivDevice.load(getDeviceIconUrlByModelAndXcode(model))
        showDeviceKitGuide()
    }

    override fun onBackPressedSupport(): Boolean {
        val confirmDialog = SecondaryConfirmationDialog()
        confirmDialog.setTitle(getString(R.string.app_security_kit_add_pop_quit_text))
        confirmDialog.setConfirmClickListener(getString(R.string.common_exit), object : OnClickListener {
            override fun onClick(dialog: DialogFragment, viewTag: String?) {
                dialog.dismiss()
                _mActivity.finish()
            }

        })
        confirmDialog.setUIType(1000)
        // Tablets get a centred dialog, and other devices get one anchored to the bottom.
        confirmDialog.setGravity(if (isTablet()) Gravity.CENTER else Gravity.BOTTOM)
        confirmDialog.setContentGravity(Gravity.START)
        confirmDialog.show(parentFragmentManager, "SecondaryConfirmationDialog")
        // Returning true consumes the back press, so the screen stays until the user confirms
        // exit.
        return true
    }

}
