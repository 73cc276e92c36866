/*
 * Confirmation screen shown after a device is added. Its only exit is the bottom button, which
 * finishes the host activity and then opens the details of this device through the routed
 * IDeviceKitService. The device id and model come from the fragment arguments. Back is reported as
 * handled and the back icon is hidden.
 */
package com.drabevan.devicekit.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.devicekit.IDeviceKitService
import com.drabevan.devicekit.R
import com.drabevan.devicekit.databinding.FragmentDevicekitSuccessBinding
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter

class DeviceKitSuccessFragment: BaseFragment() {

    companion object {
        const val ARGS_DEVICE_ID = "args_device_id"
        const val ARGS_DEVICE_MODEL = "args_device_model"
    }

    /**
     * A missing argument becomes an empty string, so gotoDeviceKitDetails always receives a
     * non-null id; model follows the same rule.
     */
    private val did: String by lazy { arguments?.getString(ARGS_DEVICE_ID).orEmpty() }

    private val model: String by lazy { arguments?.getString(ARGS_DEVICE_MODEL).orEmpty() }

    private val binding by viewBinding(FragmentDevicekitSuccessBinding::bind)

    override fun getResLayoutId(): Int = R.layout.fragment_devicekit_success

    /**
     * Returning true marks the back press as handled by this fragment.
     */
    override fun onBackPressedSupport(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.containerLayout.setBackgroundColor(Color.parseColor("#F3F4F7"))

        binding.layoutTitle.tvTitle.text = getString(R.string.common_add_success)
        binding.layoutTitle.ivBack.visibility = View.GONE

        binding.tvBtn.clickWithFilter {
            // The activity is finished before navigating. If the route resolves to nothing, or to
            // something that is not IDeviceKitService, the safe cast yields null and only the
            // finish happens.
            _mActivity.finish()
            ARouter.getInstance().build("/deviceKitService/IDeviceKitService").navigation().also {
                (it as? IDeviceKitService)?.gotoDeviceKitDetails(did, model)
            }
        }

    }

}
