/*
 * Advances the step fragment to step 3 and sets both the button and the status to processing,
 * showing the register-device text.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import com.drabevan.moudle.access.R

class OnSuccessRunnable(private val fragment: AccessMatterStepFragment) :
     Runnable {
    override fun run() {
        fragment.run {
            goStep(3)
            updateBtnStatus(STATUS_ACCESS_PROCESSING)
            updateAccessStatus(STATUS_ACCESS_PROCESSING, null, fragment.getString(R.string.app_matter_register_device))
        }
    }

}
