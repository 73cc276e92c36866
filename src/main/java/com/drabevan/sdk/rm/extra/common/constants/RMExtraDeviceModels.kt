/*
 * Checks whether a model identifier is one of eight fixed gateway model strings. The match is
 * exact and case-sensitive, so an empty or unlisted string gives false.
 */
package com.drabevan.sdk.rm.extra.common.constants

object RMExtraDeviceModels {

    private const val GATEWAY_IRAGL01 = "lumi.gateway.iragl01"
    private const val GATEWAY_IRAKR01 = "lumi.gateway.irakr01"
    private const val GATEWAY_ACN005 = "lumi.gateway.acn005"
    private const val GATEWAY_AGL001 = "lumi.gateway.agl001"
    private const val GATEWAY_IRAGL5 = "lumi.gateway.iragl5"
    private const val GATEWAY_IRAGL6 = "lumi.gateway.iragl6"
    private const val GATEWAY_IRAGL7 = "lumi.gateway.iragl7"
    private const val GATEWAY_IRAGL8 = "lumi.gateway.iragl8"


    fun isM2(model: String): Boolean {
        // This is a shortcut, since the when below would also fall through to false.
        if(model.isEmpty()) return false
        return when (model) {
            GATEWAY_IRAGL01,
            GATEWAY_IRAKR01,
            GATEWAY_ACN005,
            GATEWAY_AGL001,
            GATEWAY_IRAGL5,
            GATEWAY_IRAGL6,
            GATEWAY_IRAGL7,
            GATEWAY_IRAGL8 -> true
            else -> false
        }
    }
}
