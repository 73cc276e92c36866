/*
 * Receives exceptions thrown by native module calls and sends each message to the RN page through
 * ArnBridge. It then passes the exception to the top activity if that activity implements the same
 * handler interface, and otherwise only logs it.
 */
package com.drabevan.arn.load.render

import com.facebook.react.bridge.NativeModuleCallExceptionHandler
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.utils.ActivityStack
import com.drabevan.external.utils.log.Logs

/**
 * Bridging unhandled exceptions
 *
 */
class DefaultExceptionHandler : NativeModuleCallExceptionHandler {

    override fun handleException(e: Exception) {
        e.printStackTrace()

        ArnBridge.getInstance().sendMessageToRnPage(e.message ?: "unknown message detail")

        // With no activity on the stack there is nobody to delegate to, but the message has
        // already been sent above.
        if (ActivityStack.getInstance().size() == 0) {
            return
        }
        // The last index of the stack is treated as the top activity.
        val activity = ActivityStack.getInstance().getActivity(ActivityStack.getInstance().size() - 1)
        if (activity is NativeModuleCallExceptionHandler) {
            (activity as NativeModuleCallExceptionHandler).handleException(e)
        } else {
            Logs.e("unhandled exception")
        }
    }
}
