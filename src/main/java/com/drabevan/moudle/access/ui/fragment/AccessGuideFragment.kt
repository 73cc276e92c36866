/*
 * Runs one guide step of a device-join flow, filling its title, image, tip texts, checkbox label
 * and next-button text from string fields of pageData, each read once through a lazy property.
 * onViewCreated binds those values and wires the listeners: the checkbox gates the next button,
 * the light tip opens the reset page, and the switch icon opens a SwitchAccessModeDialog that
 * changes the access mode held in AccessPageRouteManager. onEnterAnimationEnd and onSupportVisible
 * re-apply the checkbox default, and the former also shows the switch icon when the mode list
 * allows switching.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.listener.OnItemClickListener
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.load
import com.drabevan.moudle.access.loadNotCache
import com.drabevan.moudle.access.setTextAndVisibility
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.widget.SwitchAccessModeDialog
import com.drabevan.moudle.access.utils.IconSizeUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter

@Route(path = "/access/guidePage")
class AccessGuideFragment : AccessBaseFragment() {
    /**
     * Uses descTitle, or the add-device string when pageData or that key is missing, followed by a
     * space and the device name from the shared base data.
     */
    private val title by lazy {
        "${pageData?.getString("descTitle") ?: getString(R.string.device_acpartner_control_add)} ${AccessPageRouteManager.baseData?.deviceName}"
    }
    /**
     * Each text falls back to an empty string when pageData or its key is absent, so the views
     * always receive a non-null string.
     */
    private val tipMain by lazy {
        pageData?.getString("descDeviceState")?:""
    }
    //指导恢复出厂设置提示
    private val tipSecondary by lazy {
        pageData?.getString("descLightState")?:""
    }
    //bottomCheck 提示
    private val bottomCheck by lazy {
        pageData?.getString("descCheck")?:""
    }
    private val nextWay by lazy {
        pageData?.getString("descNextWay")?:""
    }

    private val imageUrl by lazy {
        // The raw imgUrl may be null here and is passed on unchanged.
        DeviceJoinService.getAccessIconUrl(pageData?.getString("imgUrl"))
    }

    override var pageId: String = "/access/guidePage"
    override fun getResLayoutId(): Int {
        return R.layout.access_guide_fragment
    }

    /**
     * Finishes the whole host activity instead of popping this fragment, and returns true to mark
     * the back press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Checked only when the label is blank. Because the change listener is already attached,
        // this also enables or disables the next button.
        view?.findViewById<CheckBox>(R.id.cb_desc)?.apply {
            this.isChecked = view?.findViewById<CheckBox>(R.id.cb_desc)?.text.isNullOrBlank()
        }

        // The icon stays in its layout state unless a mode list exists and supports switching. It
        // then shows the image for the current mode.
        AccessPageRouteManager.accessModeList?.let {
            if (SwitchAccessModeDialog.supportSwitchAccessMode(it)) {
                view?.findViewById<ImageView>(R.id.iv_switchAccessMode)?.apply {
                    visibility = View.VISIBLE
                    load(SwitchAccessModeDialog.getAccessIconById(AccessPageRouteManager.accessMode))
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // On every return to view, a non-blank label unchecks the box, so the user must tick it
        // again before the next button is enabled.
        view?.findViewById<CheckBox>(R.id.cb_desc)?.apply {
            this.isChecked = view?.findViewById<CheckBox>(R.id.cb_desc)?.text.isNullOrBlank()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        view?.findViewById<ImageView>(R.id.iv_tips)?.apply {
            this.updateLayoutParams {
                // The height comes from a size scaled against the activity, and the width fills
                // the parent.
                height = IconSizeUtils.getScaledHeight(_mActivity).toInt()
                width = LinearLayout.LayoutParams.MATCH_PARENT
            }
        }
        view?.findViewById<ImageView>(R.id.iv_tips)?.apply {
            loadNotCache(imageUrl)
        }
        view?.findViewById<TextView>(R.id.tv_accessTips)?.apply {
            setTextAndVisibility(tipMain)
        }

        view?.findViewById<TextView>(R.id.tv_lightTips)?.apply {
            //指导恢复出厂设置提示
            setTextAndVisibility(tipSecondary)
        }
        view?.findViewById<CheckBox>(R.id.cb_desc)?.apply {

            setTextAndVisibility(bottomCheck)
        }
        view?.findViewById<Button>(R.id.btn_next)?.apply {
            text = nextWay
        }


        // Each toggle is tracked and updates the button: checked gives enabled at full opacity,
        // unchecked gives disabled at 0.3.
        view?.findViewById<CheckBox>(R.id.cb_desc)?.setOnCheckedChangeListener { _, b ->
            StatisticsUtils.trackAccessClickEvent()
            view?.findViewById<Button>(R.id.btn_next)?.isEnabled = b
            view?.findViewById<Button>(R.id.btn_next)?.alpha = if (b) 1f else 0.3f

        }

        // 没有勾选说明文字时默认勾选
        if (view?.findViewById<CheckBox>(R.id.cb_desc)?.text.isNullOrBlank()) {
            // This runs after the listener is attached, so the default tick also enables the next
            // button.
            view?.findViewById<CheckBox>(R.id.cb_desc)?.isChecked = true
        }

        view?.findViewById<TextView>(R.id.tv_lightTips)?.apply {
            clickWithFilter {
                StatisticsUtils.trackAccessClickEvent()
                jumpByPageId("/access/resetPage")
            }
        }
        view?.findViewById<Button>(R.id.btn_next)?.apply {
            clickWithFilter {
                StatisticsUtils.trackAccessClickEvent()
                jumpNextPage()
            }
        }

        view?.findViewById<ImageView>(R.id.iv_switchAccessMode)?.apply {
            clickWithFilter {
                SwitchAccessModeDialog().apply {
                    onItemClickListener = OnItemClickListener { a, _, position ->
                        StatisticsUtils.trackAccessClickEvent()
                        // An item that is not a JSONObject gives a null id, so no switch happens.
                        val item = a.getItem(position) as? JSONObject
                        val accessModeId = item?.getString("accessModeId")
                        StatisticsUtils.trackAccessSwitchEvent(201, 0) //201 切换接入方式

                        val accessNetTitle = item?.getString("accessNetTitle")

                        // Switches only when an id is present and differs from the current mode.
                        // Picking the same mode only closes the dialog.
                        if (accessModeId != null && accessModeId != currentAccessMode) {
                            AccessPageRouteManager.switchAccessMode(accessModeId)
                            // The qualified receiver makes this lookup use the fragment's view
                            // inside the dialog's apply block.
                            this@AccessGuideFragment.view?.findViewById<ImageView>(R.id.iv_switchAccessMode)?.apply{
                                load(SwitchAccessModeDialog.getAccessIconById(AccessPageRouteManager.accessMode))
                            }
                            showToast(getString(R.string.access_switch_mode_toast,accessNetTitle))
                        }
                        dismiss()
                    }

                }.show(_mActivity)
            }
        }

    }

}
