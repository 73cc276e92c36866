/*
 * Records the thread info picked in an activity result into threadViewModel for did, falling back
 * to null.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.activity.result.ActivityResult

suspend fun AccessMPStepFragment.onCreateThreadInfo(result: ActivityResult) {
    if (activity == null || isDetached) return
    // Local copy lets the null check smart-cast.
    val iThread = iThread
    if (iThread == null) {
        threadViewModel.selectThreadInfo(did, null)
    } else {
        iThread.getThreadInfoFromIntent(requireActivity(), result)?.let {
            // Keeps the second component.
            threadViewModel.selectThreadInfo(did, it.second)
        } ?: kotlin.run {
            threadViewModel.selectThreadInfo(did, null)
        }
    }

}
