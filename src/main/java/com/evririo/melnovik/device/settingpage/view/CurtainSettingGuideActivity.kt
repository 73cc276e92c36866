/*
 * Hosts the curtain setting guide as one ARouter-routed screen. The static launcher opens this
 * activity's route and passes the device entity along. onCreate then builds the guide fragment
 * from its own route, forwards that same device parcelable to it and loads it as the root
 * fragment. A back stack listener closes the activity once no fragment entries remain, so leaving
 * the last fragment also leaves this host.
 */
package com.evririo.melnovik.device.settingpage.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/curtain_setting_guide")
class CurtainSettingGuideActivity : BaseActivity<BasePresenter<*>>() {


    private var tvTip: TextView? = null

    private var ivProcess: ImageView? = null

    private var titleBar: TitleBar? = null

    private var tvTitle: TextView? = null

    private var nextStep: Button? = null
    private var firstView: ImageView? = null
    private var secondView: ImageView? = null
    private var thirdView: ImageView? = null

    /**
     * 第几步引导
     */
    private var step = FIRST_STEP

    private var dialogType = 0

    private var hasClickUp = false

    private var hasClickDown = false

    companion object {

        const val SET_DEVICE_MODE2 = "set_device_mode2"
        const val SET_MODE = "set_mode"
        const val OPEN_PERCENTAGE = "curtain_open_percentage"
        const val PROP_CHANNEL_0_STATE_VALUE = "ctrl_ch0_status"
        const val PROP_CHANNEL_1_STATE_VALUE = "ctrl_ch1_status"

        const val TYPE_CONSISTENT = 2

        const val TYPE_CLEAR = 1

        const val TYPE_EXIT = 0


        const val FIRST_STEP = 1
        const val SECOND_STEP = 2
        const val THIRD_STEP = 3

        @JvmStatic
        fun newInstance(context: Context?, baseDeviceEntity: BaseDeviceEntity?) {
            // The context is only checked for null. It is not handed to the navigation call, so a
            // null context makes the method return without opening anything.
            if (context == null) {
                return
            }
            // The route string must match the @Route path on this class. The entity travels under
            // the key device_info, which onCreate reads back, and router_fragment_add_mode is set
            // to 2.
            ARouter
                    .getInstance()
                    .build("/device/curtain_setting_guide")
                    .withParcelable("device_info", baseDeviceEntity)
                    .withInt("router_fragment_add_mode", 2).navigation()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        val containerId: Int = R.id.container
        // The fragment is resolved by route at runtime and cast to ISupportFragment, so a route
        // that yields anything else makes this cast throw. The device_info extra is forwarded
        // unchanged, including null.
        val curtainSettingFragment: ISupportFragment = ARouter.getInstance().build("/device/curtain_setting_guide/fragment").withParcelable("device_info", intent.getParcelableExtra<Parcelable>("device_info")).navigation() as ISupportFragment
        loadRootFragment(containerId, curtainSettingFragment)
        // Each back stack change is checked, and once the count drops below one the activity
        // finishes instead of staying open with an empty container.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount < 1) {
                finish()
            }
        }

    }
}
