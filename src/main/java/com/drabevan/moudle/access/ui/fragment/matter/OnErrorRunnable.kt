/*
 * Moves the given step fragment to step 3 and puts both its button and its access status into the
 * processing state, with the register-device message.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import com.drabevan.moudle.access.R

class OnErrorRunnable(private val fragment: AccessMatterStepFragment) :
    Runnable {
    override fun run() {
        //更新进度条，按钮点状态
        fragment.run {
            this.goStep(3)
            updateBtnStatus(STATUS_ACCESS_PROCESSING)
            updateAccessStatus(
                STATUS_ACCESS_PROCESSING,
                null,
                fragment.getString(R.string.app_matter_register_device)
            )
        }

    }

}
