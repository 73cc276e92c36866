/*
 * A routed fragment that inflates the curtain range-setting layout and reads an "action" argument
 * in onViewCreated. The action defaults to ACTION_RANGE_SETTING when the argument is missing. The
 * companion constants are the values that argument can carry.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.pad.base.BaseActFragment

@Route(path = "/device/curtain_control_and_setting/fragment")
class CurtainControlAndSettingFragment : BaseActFragment<MvpPresenter<BaseView>>(),
    AndroidExtensions {
    companion object {
        /**
         * Value of the "action" argument for range setting, also used as the default.
         */
        const val ACTION_RANGE_SETTING = 0x100

        /**
         * Value of the "action" argument for creating a partner.
         */
        const val ACTION_CREATE_PARTNER = 0x101
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.activity_curtain_range_setting_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // When no "action" key is present, getInt returns ACTION_RANGE_SETTING.
            val action = it.getInt("action", ACTION_RANGE_SETTING)

        }
    }

}
