/*
 * Hosts the Matter pairing screen. It reads did from the launching intent, forwards all intent
 * extras to a DeviceMatterPairMainFragment, and loads that fragment as the root of
 * layout_container. handleDeviceRemoved watches DeviceRemovedEvent on the main thread. When the
 * removed device matches did, it goes back to a main activity and clears the activities above it.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseActivity
import com.drabevan.sdk.device.function.common.event.DeviceRemovedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_device_function/matter/pair/main")
class DeviceMatterPairMainActivity : DeviceFunctionBaseActivity() {
    /**
     * Null until initData runs. TextUtils.equals treats two nulls as equal, so an event whose did
     * is null would match before then.
     */
    var did: String? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDeviceRemoved(event: DeviceRemovedEvent) {
        if (TextUtils.equals(event.did, did)) {
            //删除了本设备
            try {
                val intent = Intent()
                // Tries the phone main activity first. If starting it throws, for example because
                // that class is not present, the catch retries with the pad main activity.
                intent.setClassName(this, "com.evririo.melnovik.main.MainActivity")
                // CLEAR_TOP finishes any activities above an existing instance of the target,
                // which removes this pairing screen along with them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } catch (e:Throwable){
                val intent = Intent()
                intent.setClassName(this, "com.evririo.pad.main.PadMainActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        did = intent.getStringExtra("did")
        val baseFragment = DeviceMatterPairMainFragment()
        // All extras are forwarded, not just did, so the fragment reads did and model from its own
        // arguments.
        baseFragment.arguments = intent.extras
        loadRootFragment(R.id.layout_container, baseFragment)
    }

    override fun initView(bundle: Bundle?): Int {
        return R.layout.lm_device_function_layout_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
