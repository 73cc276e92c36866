/*
 * Gives the device controller's completion callbacks default bodies that either do nothing or
 * write a debug log, so subclasses of this open class override only the events they need. Only
 * commissioning status updates, commissioning completion and commissioning stage start produce log
 * output.
 */
package com.drabevan.lib.matter.listener

import chip.devicecontroller.ChipDeviceController
import com.drabevan.external.utils.log.Logs
import icd.IcdDeviceInfo

open class GenericChipDeviceListener : ChipDeviceController.CompletionListener {
    private val TAG = "GenericChipDevice"
    /**
     * Logs the stage name and error code; the node id is not part of the message.
     */
    override fun onCommissioningStatusUpdate(nodeId: Long, stage: String,
                                             errorCode: Long) {
        Logs.d(TAG, "stage:$stage error: $errorCode")
    }

    /**
     * Neither the node id nor the error code is used, so callers must override this to tell
     * success from failure.
     */
    override fun onCommissioningComplete(nodeId: Long, errorCode: Long) {
        Logs.d(TAG, "stage:onCommissioningComplete--------------")
    }

    override fun onNotifyChipConnectionClosed() {

    }

    override fun onCloseBleComplete() {

    }

    /**
     * The error is dropped here; a subclass has to override this to see controller failures.
     */
    override fun onError(error: Throwable?) {

    }

    override fun onOpCSRGenerationComplete(csr: ByteArray) {

    }

    /**
     * The peer address is printed under the label nodeId.
     */
    override fun onCommissioningStageStart(peerAddress: Long, stageName: String?) {
        Logs.d(TAG,"onCommissioningStageStart,stage:$stageName nodeId: $peerAddress")
    }

    override fun onReadCommissioningInfo(
            vendorId: Int, productId: Int, wifiEndpointId: Int,
            threadEndpointId: Int
    ) {

    }

    override fun onPairingComplete(nodeId: Long) {

    }

    override fun onPairingDeleted(nodeId: Long) {

    }

    override fun onStatusUpdate(status: Int) {

    }

    override fun onICDRegistrationInfoRequired() {

    }

    override fun onICDRegistrationComplete(nodeId: Long, icdDeviceInfo: IcdDeviceInfo?) {

    }

    override fun onConnectDeviceComplete() {

    }

}
