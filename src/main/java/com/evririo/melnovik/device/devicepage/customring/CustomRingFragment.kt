/*
 * Wrapper fragment for the custom ringtone screen. It injects its routed arguments and then loads
 * the ringtone manage fragment into fl_content, passing those values on. While its view exists, it
 * keeps a network callback registered. The callback is registered in onCreateView and removed in
 * onDestroyView.
 */
package com.evririo.melnovik.device.devicepage.customring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.NetworkCallbackImpl
import com.evririo.melnovik.R
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/ringtone/CustomRingActivity/fragment")
class CustomRingFragment : BaseFragment() {

    override fun getResLayoutId(): Int {
        return R.layout.position_activity
    }

    @JvmField
    @Autowired(name = "jump_source")
    var mJumpSource = -1

    @JvmField
    @Autowired(name = "device_id")
    var mDid: String? = null

    @JvmField
    @Autowired(name = "homeId")
    var mHomeId: String? = null

    /**
     * This is null when no activity is attached, and then both the register and unregister calls
     * are skipped.
     */
    val connectivityManager: ConnectivityManager? by lazy { activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? }
    val networkCallbackImpl: NetworkCallbackImpl by lazy { NetworkCallbackImpl() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before onViewCreated reads the fields.
        ARouter.getInstance().inject(this)
        // The lazy delegate keeps one callback instance, so the object unregistered in
        // onDestroyView is the same one registered here. The request comes from the builder's
        // defaults.
        connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallbackImpl)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        connectivityManager?.unregisterNetworkCallback(networkCallbackImpl)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failed route or cast is caught and only logged, which leaves fl_content empty. The
        // injected values are written again under the same keys, so they override any matching
        // keys copied from arguments.
        kotlin.runCatching {
            val mainAtHomeFragment = ARouter.getInstance().build("/ringtone/CustomRingManageFragment")
                .with(arguments)
                .withInt("jump_source", mJumpSource)
                .withString("device_id", mDid)
                .withString("homeId", mHomeId)
                .navigation() as ISupportFragment
            mainAtHomeFragment
        }.onSuccess { loadRootFragment(R.id.fl_content, it) }.onFailure { it.printStackTrace() }
    }

}
