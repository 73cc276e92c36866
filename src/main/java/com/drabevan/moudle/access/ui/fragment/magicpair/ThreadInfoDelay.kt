/*
 * Times out after ten seconds: unless cancelled first, it calls jumpMPFailFragment with code
 * 10033.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.moudle.access.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AccessMPStepFragment.threadInfoDelay() {
    // Cancelling the coroutine here skips the jump.
    delay(10000)
    // The jump is made on the main thread.
    withContext(Dispatchers.Main) {
        jumpMPFailFragment(
            this@threadInfoDelay,
            10033,
            app.getString(R.string.app_matter_add_device_failure),
            app.getString(R.string.device_curtain_config_fail)
        )
    }
}
