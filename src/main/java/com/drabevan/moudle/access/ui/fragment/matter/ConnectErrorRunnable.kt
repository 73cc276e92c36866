/*
 * Turns a commissioning error code into cleanup and navigation. Codes 3 and 9 do nothing. Every
 * other code disposes the fragment's subscription and may show the failure screen with 10028. Code
 * 4, and every code except 10029, also stops pairing for the node and reports failure 4 to the
 * registered callback.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import com.drabevan.module.matter.MelnovikMatterManager
import com.drabevan.moudle.access.AccessMatterManager

internal class ConnectErrorRunnable(
    private val code: Int,
    private val fragment: AccessMatterConnectFragment,
    private val nodeId: Long
) : Runnable {
    override fun run() {
        if (code == 4) {
            //未找到需要配网的设备
            MelnovikMatterManager.instance.stopPairing(fragment.requireContext(), nodeId)
            AccessMatterManager.getInstance().callback?.onFail(
                4,
                "device not found"
            )
            fragment.disposable?.dispose()
            // The shared ifFailed flag is set before navigating, so later errors reaching the same
            // view model skip a second failure screen; nothing here clears it.
            if (!fragment.commissionInfoViewModel.ifFailed) {
                fragment.commissionInfoViewModel.ifFailed = true
                fragment.cancelCommissionPolling()
                AccessMatterFailFragment.jumpFailFragment(
                    fragment,
                    10028,
                    fragment.matterJoinType,
                    fragment.hasCommissioner
                )
            }
        } else if (code == 3 || code == 9) {
            // these codes need no handling here
        } else {
            //这些都弹出失败弹框
            if (code != 10029) {
                // Code 10029 skips stopping pairing and the callback, yet still disposes and may
                // show the failure screen below.
                MelnovikMatterManager.instance.stopPairing(fragment.requireContext(), nodeId)
                AccessMatterManager.getInstance().callback?.onFail(
                    4,
                    "access failed"
                )
            }
            fragment.disposable?.dispose()
            if (!fragment.commissionInfoViewModel.ifFailed) {
                fragment.commissionInfoViewModel.ifFailed = true
                fragment.cancelCommissionPolling()
                AccessMatterFailFragment.jumpFailFragment(
                    fragment,
                    10028,
                    fragment.matterJoinType,
                    fragment.hasCommissioner
                )
            }
        }
    }
}
