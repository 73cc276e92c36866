/*
 * Handles the activity result carrying Thread network info: a non-blank dataset is stored on the
 * fragment with its name and extended PAN ID, and the Thread check starts once.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import androidx.activity.result.ActivityResult
import com.drabevan.moudle.access.utils.ThreadDatasetUtils

internal suspend fun handleConnectResult(
    fragment: AccessMatterConnectFragment,
    result: ActivityResult
) {

    if (fragment.activity == null || fragment.isDetached) return
    val threadInfo = fragment.iThread?.getThreadInfoFromIntent(
        fragment.requireActivity(),
        result
    )
    // A null helper, a null result or a blank dataset resets the once-only guard and fails with
    // -1.
    if (threadInfo?.second.isNullOrBlank()) {
        fragment.thirdThreadHandled = false
        AccessMatterFailFragment.jumpFailFragment(
            fragment, -1
        )
    } else {
        fragment.threadNetworkName = threadInfo?.first
        fragment.threadNetworkData = threadInfo?.second
        // The PAN ID parsed from the dataset wins; the third value is only a fallback.
        fragment.threadExtPanId = ThreadDatasetUtils.extractExtPanId(fragment.threadNetworkData)
            ?: threadInfo?.third
        if (!fragment.thirdThreadHandled) {
            fragment.thirdThreadHandled = true
            fragment.checkThread()
        }
    }
}
