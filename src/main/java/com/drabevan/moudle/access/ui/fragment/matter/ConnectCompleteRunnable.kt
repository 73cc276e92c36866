/*
 * Runnable that stops commissioning polling and then opens the failure screen with the stored
 * code, join type and commissioner flag.
 */
package com.drabevan.moudle.access.ui.fragment.matter

class ConnectCompleteRunnable(
    private val fragment: AccessMatterConnectFragment,
    private val code: Int
) : Runnable {
    override fun run() {
        fragment.cancelCommissionPolling()
        AccessMatterFailFragment.jumpFailFragment(
            fragment, code, fragment.matterJoinType,
            fragment.hasCommissioner
        )
    }
}
