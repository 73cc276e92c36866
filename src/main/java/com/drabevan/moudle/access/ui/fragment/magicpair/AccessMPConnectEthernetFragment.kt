/*
 * Shows a connecting screen while it keeps querying one device trait until that trait reports 1,
 * then routes to the next page or to a failure page. Polling starts once the enter animation ends,
 * and starts again when a result with request code 500 comes back OK. The query chain is bound to
 * mScopeProvider, so it is disposed with the fragment's scope. Back presses, including taps on the
 * nav icon, open a confirm dialog instead of leaving at once.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.utils.RetryWithDelay
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.loadGif
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel
import io.reactivex.disposables.Disposable
import schedulers.AppSchedulers
import autodispose.AutoDisposeHelper

/**
 * 通过网线连接设备
 */
@Route(path = "/access/MP_connect_ethernet")
class AccessMPConnectEthernetFragment : AccessBaseFragment(), MagicPairMarker {
    override var pageId: String = "/access/MP_connect_ethernet"
    private val viewModel: DeviceMagicPairViewModel by activityViewModels()
    private var disposable: Disposable? = null
    override fun getResLayoutId(): Int = R.layout.access_fragment_mp_connect

    /**
     * Always returns true, so the default back handling never runs. Only the dialog's right button
     * finishes the host activity, and the left one just closes the dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        TipsDialog().apply {
            title = this@AccessMPConnectEthernetFragment.getString(R.string.access_interrupt_network_tip)
            left = this@AccessMPConnectEthernetFragment.getString(R.string.common_cancel)
            right = this@AccessMPConnectEthernetFragment.getString(R.string.common_exit)
            // Touches outside the dialog cannot close it, so the user must pick one of the two
            // buttons.
            canCancelFromOutside = false
            setClickListener({
                it.dismiss()
            }, {
                it.dismiss()
                _mActivity.finish()
            })
        }.show(_mActivity)
        return true
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Starting here rather than in onViewCreated holds the first query back until the
        // transition has finished.
        pollingEthernetState()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only request code 500 with RESULT_OK restarts polling from the beginning. Any other
        // result is ignored.
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                val code = data?.getInt("key_error_code")
                pollingEthernetState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is the add string followed by the device name from the shared route data. If
        // baseData is null, the template shows the text "null".
        view.findViewById<TextView>(R.id.tv_title)?.text =
            getString(R.string.device_acpartner_control_add) + " ${AccessPageRouteManager.baseData?.deviceName}"
        view.findViewById<TextView>(R.id.tv_loading)?.text =
            getString(R.string.access_connecting_device)
        view.findViewById<ImageView>(R.id.iv_loading)?.loadGif(R.drawable.access_ic_connect)
        view.findViewById<ImageView>(R.id.iv_nav)?.clickWithFilter {
            onBackPressedSupport()
        }
    }

    private fun pollingEthernetState() {
        val map = mutableListOf(TraitEntity("1.171.33058"))
        // Each response is checked. An error passes through unchanged, and so does a success whose
        // 1.171.33058 trait has intValue 1. Anything else throws AccessTryException, so retryWhen
        // subscribes again and issues a new query.
        viewModel.queryWithResponse(map).map {
            if (!it.isError()) {
                if ((it.data as List<TraitEntity>?)?.firstOrNull { it.path == "1.171.33058" }?.intValue() == 1) {
                    it
                } else {
                    //网线尚未连接成功，抛出异常以触发重试
                    throw AccessTryException(10012)
                }
            } else {
                it
            }
        }.retryWhen(
            RetryWithDelay(429496, 5000)
        ).observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider)).subscribe {
            // Results are handled on the main thread. A response that is neither a success nor an
            // error causes no navigation.
            if (it.isSuccess()) {
                //连接成功，跳转下一个界面
                jumpByPageId("/access/MP_accessDevice")
            } else if (it.isError()) {
                //连接失败，有错误码，跳转到错误界面
                AccessMPFailFragment.jumpMPFailFragment(
                    this@AccessMPConnectEthernetFragment,
                    it.errorCode,
                    it.message
                )
            }
        }
    }
}
