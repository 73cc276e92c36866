/*
 * Lets the user pick one of three curtain track shapes and writes the chosen code to a device
 * property. onViewCreated reads the property key and current value from the arguments built by
 * getInstance, binds the views and wires the clicks. Each shape tap sets curType, repaints the
 * selection and opens an install guide dialog. Saving sends curType through the view model, and
 * the screen closes only when a property change event echoes the same key and value. A failed
 * request shows a toast and hides loading instead, while oriType keeps the starting value for
 * comparison.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import schedulers.AppSchedulers
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.common.ui.dialog.BottomCurtainInstallGuideDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

/**
 * 窗帘轨道类型选择 1,2,3 对应 I、U、罗马杆 形状
 */
class CurtainSlideWaySettingFragment : BaseCurtainFragment() {

    /**
     * Read from the arguments at start; it is -1 when the value is missing or not a number, which
     * updateSelState treats as no selection.
     */
    var oriType: Int = -1
    /**
     * Holds 1 to 3 after a tap and is compared with oriType on save to decide whether a request is
     * needed.
     */
    var curType: Int = -1
    /**
     * Property name sent with changeProp and matched against incoming events; it is empty if the
     * argument is absent.
     */
    var dataKey = ""

    lateinit var titleBar: TitleBar
    lateinit var ivShaveI: ImageView
    lateinit var ivShaveU: ImageView
    lateinit var ivShaveRome: ImageView
    lateinit var tvNameI: TextView
    lateinit var tvNameU: TextView
    lateinit var tvNameRome: TextView
    lateinit var ivSelI: ImageView
    lateinit var ivSelU: ImageView
    lateinit var ivSelRome: ImageView
    lateinit var btn: TextView

    override fun getResLayoutId(): Int {
        return R.layout.fragment_curtain_slide_way_setting
    }

    override fun handlePropChangeEvent(event: DevicePropChangeEvent) {
        super.handlePropChangeEvent(event)
        // Both key and value must match, so an event for another property, or one still carrying
        // the old value (for example "1" while curType is 2), leaves the screen open with loading
        // shown.
        if (TextUtils.equals(event.attr, dataKey) && event.value == curType.toString()) {
            // Guards against a repeated matching event popping the fragment a second time.
            if (!isPopped) {
                dismissLoading()
                pop()
                isPopped = true

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        arguments?.let {
            dataKey = it.getString("dataKey") ?: ""
            // For example, curValue "2" gives 2, while null or "abc" gives -1.
            oriType = NumberUtils.toIntOrDefault(it.getString("curValue"), -1)
        }
        // Starts equal to the original, so saving before any tap pops without sending a request.
        curType = oriType
        titleBar = view.findViewById(R.id.title_bar)
        ivShaveI = view.findViewById(R.id.iv_shape_i)
        ivShaveU = view.findViewById(R.id.iv_shape_u)
        ivShaveRome = view.findViewById(R.id.iv_shape_r)
        tvNameI = view.findViewById(R.id.tv_name_shape_i)
        tvNameU = view.findViewById(R.id.tv_name_shape_u)
        tvNameRome = view.findViewById(R.id.tv_name_shape_r)
        ivSelI = view.findViewById(R.id.iv_sel_shape_i)
        ivSelU = view.findViewById(R.id.iv_sel_shape_u)
        ivSelRome = view.findViewById(R.id.iv_sel_shape_r)
        btn = view.findViewById(R.id.tv_ok)

        titleBar.setTextCenter(getString(R.string.device_control_title_guide))
        titleBar.setTextViewRight(getString(R.string.common_save))
        // The title-bar save commits only when the selection changed.
        titleBar.setOnRightClickListener {
            if (curType == -1 || curType == oriType) {//修改后选中无效或新旧选择相同 退出
                pop()
            } else {
                commitSetting()
            }
        }
        ivShaveI.clickWithFilter {
            curType = 1
            updateSelState()
            showInstallGuide()
        }
        ivShaveU.clickWithFilter {
            curType = 2
            updateSelState()
            showInstallGuide()
        }
        ivShaveRome.clickWithFilter {
            curType = 3
            updateSelState()
            showInstallGuide()
        }
        // Unlike the title-bar save, this commits even when curType is -1 or unchanged from
        // oriType.
        btn.clickWithFilter {
            commitSetting()
        }
        // Initial render, so the stored shape is marked before any tap.
        updateSelState()

    }

    private fun commitSetting() {
        showLoading()
        // The value is sent as a decimal string, which matches the string comparison in
        // handlePropChangeEvent.
        viewModel.changeProp(mDid, dataKey, curType.toString())
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bindTo(LifecycleScopes.from(this))).subscribe({ _: String ->
                // loading is dismissed when the property change event arrives
            }, {
                // On failure the screen stays open so the user can try again.
                showToast(it.message)
                dismissLoading()
            })
    }

    private fun showInstallGuide() {
        // The dialog receives the newly selected type, since curType is set just before this call.
        BottomCurtainInstallGuideDialog(btn.context, curType).show()
    }

    private fun updateSelState() {
        // Resets all three rows first so at most one is highlighted; -1 or any other value leaves
        // all of them plain.
        tvNameI.setTextColor(getApp().resources.getColor(R.color.black))
        tvNameU.setTextColor(getApp().resources.getColor(R.color.black))
        tvNameRome.setTextColor(getApp().resources.getColor(R.color.black))
        ivSelI.setVisibility(View.GONE)
        ivSelU.setVisibility(View.GONE)
        ivSelRome.setVisibility(View.GONE)
        when (curType) {
            1 -> {
                tvNameI.setTextColor(getApp().resources.getColor(R.color.color_7096E5))
                ivSelI.setVisibility(View.VISIBLE)
            }
            2 -> {
                tvNameU.setTextColor(getApp().resources.getColor(R.color.color_7096E5))
                ivSelU.setVisibility(View.VISIBLE)
            }
            3 -> {
                tvNameRome.setTextColor(getApp().resources.getColor(R.color.color_7096E5))
                ivSelRome.setVisibility(View.VISIBLE)
            }
            else -> {
            }
        }
    }


    companion object {
        /**
         * onViewCreated here reads back only dataKey and curValue from this bundle.
         */
        fun getInstance(did: String, dataKey: String, curValue: String): CurtainSlideWaySettingFragment {
            val bundle = Bundle()
            val fragment = CurtainSlideWaySettingFragment()
            bundle.putString("did", did)
            bundle.putString("dataKey", dataKey)
            bundle.putString("curValue", curValue)
            fragment.arguments = bundle
            return fragment
        }
    }

}
