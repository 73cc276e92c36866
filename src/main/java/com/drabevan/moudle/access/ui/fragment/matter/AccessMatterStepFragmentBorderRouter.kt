/*
 * Runs two steps in order, and each is skipped when its source field is null. First it hex-decodes
 * threadData and writes the bytes to the border router, logging the result. Then it updates the
 * fabric label through the connected device's operational-credentials cluster.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import com.google.crypto.tink.subtle.Hex
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.utils.DeviceInfoUtils
import com.drabevan.moudle.access.DeviceJoinService
import chip.devicecontroller.ChipClusters

/**
 * Writes the Thread data to the border router, then sets the fabric label of the connected device.
 */
internal suspend fun AccessMatterStepFragment.writeBorderRouterAndNotify() {
    this.threadData?.apply {
        Logs.e(
            "write border router:" + DeviceInfoUtils.writeBorderRouter(
                requireContext(),
                nodeId,
                Hex.decode(this)
            )
        )
    }
    this.nocResponseCallback?.apply {
        val pointer = DeviceControllerManager.getConnectedDevicePointer(
            LumiConfigWrapper.getApp(),
            nodeId
        )
        // Endpoint 0 is the root endpoint. The label falls back to DeviceJoinService.positionName
        // when homeName is null, and nocResponseCallback receives the outcome.
        ChipClusters.OperationalCredentialsCluster(
            pointer,
            0
        ).updateFabricLabel(this, homeName ?: DeviceJoinService.positionName)
    }
}
