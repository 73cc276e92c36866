/*
 * Opens the gateway replacement flow. When the view is created, it asks the view model for the
 * gateway's current replacement status, using the inherited did. It then loads one of two child
 * screens into layout_container. A status of "replacing" shows the result screen, and any other
 * status shows the guide. An error response or a thrown failure pops this fragment instead. The
 * child reuses this fragment's arguments, so the did that getInstance stored also reaches the
 * child.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult

import com.uber.autodispose.AutoDispose

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@Route(path = "/lm_device_function/replace_gateway/fragment")
class GatewayReplaceMainFragment : DeviceFunctionBaseFragment() {

    /**
     * Scoped to this fragment by viewModels, so it lives as long as this fragment does.
     */
    private val gatewayReplaceViewModel by viewModels<GatewayReplaceViewModel>()

    override fun getResLayoutId(): Int {
        return R.layout.lm_device_function_layout_container
    }

    /**
     * Null means this container supplies no title bar view of its own.
     */
    override fun getTitleBar(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // AutoDispose ties the subscription to this fragment's lifecycle, so a late response is
        // not delivered after the view is gone. The view model already moves results to the main
        // thread, so the callbacks can change fragments.
        gatewayReplaceViewModel.queryGatewayReplaceResult(did)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { gatewayReplaceResultApiResponse ->
                    if (gatewayReplaceResultApiResponse.isSuccess) {
                        val gatewayReplaceResult = gatewayReplaceResultApiResponse.data
                        onHandleGatewayReplaceResult(gatewayReplaceResult)
                    } else if (gatewayReplaceResultApiResponse.isError) {
                        // A response that is neither success nor error falls through both branches
                        // and leaves the container empty.
                        pop()
                    }
                },
                { throwable -> 
                    throwable.printStackTrace()
                    // A network or parsing failure leaves the flow just as an error response does.
                    pop()
                }
            )
    }


    private fun onHandleGatewayReplaceResult(gatewayReplaceResult: GatewayReplaceResult) {
        // Only the string code "1" picks the result screen. The success code "0", a null code or
        // any other value falls to the guide screen.
        val fragment = if (gatewayReplaceResult.code == GatewayReplaceViewModel.REPLACE_RESULT_CODE_REPLACING) {
            GatewayReplaceResultFragment().apply {
                // Forwards this fragment's arguments, which hold "did", and then adds the old
                // gateway's did and name and the new gateway's name. If the arguments are null,
                // the ?. skips all three puts.
                arguments = this@GatewayReplaceMainFragment.arguments
                arguments?.putString("oldGatewayDid", gatewayReplaceResult.oldDid)
                arguments?.putString("oldGatewayName", gatewayReplaceResult.oldDevName)
                arguments?.putString("newGatewayName", gatewayReplaceResult.newDevName)
            }
        } else {
            GatewayReplaceGuideFragment().apply {
                arguments = this@GatewayReplaceMainFragment.arguments
            }
        }
        // The chosen child becomes the root fragment of R.id.layout_container, which comes from
        // the layout returned by getResLayoutId.
        loadRootFragment(R.id.layout_container, fragment)
    }


    companion object {
        /**
         * Stores the device id under "did", the key that onHandleGatewayReplaceResult later
         * forwards to the child screen.
         */
        fun getInstance(did: String): GatewayReplaceMainFragment {
            val bundle = Bundle()
            bundle.putString("did", did)
            val gatewayReplaceStartFragment = GatewayReplaceMainFragment()
            gatewayReplaceStartFragment.arguments = bundle
            return gatewayReplaceStartFragment
        }
    }
}
