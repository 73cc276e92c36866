/*
 * Shows a routed device screen made of one fragment, picked from the intent's "pageName" and
 * "model" extras. initData picks the settings route or the control route, resolves it through
 * ARouter with all extras forwarded, and loads it as the root fragment. Any ClosePageEvent
 * finishes the activity.
 */
package com.drabevan.sdk.rm.extra.page.control

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.drabevan.sdk.device.router.config.LMDeviceTechAccessType
import com.drabevan.sdk.rm.extra.prefab.deviceprivacy.ClosePageEvent
import com.evririo.melnovik.R
import org.greenrobot.eventbus.Subscribe
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/rmextra/device/rm/main")
class RMExtraDeviceControlMainActivity : BaseActivity() {

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        val pageName = intent.extras?.getString("pageName")
        val model = intent.extras?.getString("model")
        // Models restricted to the detail page open the settings page instead of the control page
        val toDetail = TextUtils.equals(
            if (!model.isNullOrBlank()
                && LumiDeviceRouterManager.getInstance().getDeviceRouterConfigManager().getDeviceTechAccessType(
                    model
                ) == LMDeviceTechAccessType.REMOVE_MODEL_2_ONLY_DETAIL.value
            ) "detail" else pageName, "detail"
        )
        // The detail branch is taken when the model's access type equals the detail-only value, or
        // else when pageName equals "detail". A null pageName counts as not detail. For example, a
        // null model with pageName "detail" goes to settings, while pageName "main" with an
        // unrestricted model gets the control fragment.
        val targetPage = if (toDetail) {
            "/device/device_setting_no_model/fragment"
        } else {
            "/rmextra/device/rm/main/fragment"
        }
        val fragment =
            ARouter.getInstance().build(targetPage).with(intent.extras).navigation() as ISupportFragment
        // R.id.container must exist in the layout that initView returns.
        loadRootFragment(R.id.container, fragment)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_rm_extra_activity_device_main
    }

    /**
     * Delivered on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClosePageEvent(closePageEvent: ClosePageEvent) {
        finish()
    }
}
