/*
 * Classifies device model strings for the router with three separate checks: a substring test for
 * locks, an exact match against a fixed set of gateway models, and membership in a fixed list of
 * models that get the React Native control page. None of them holds mutable state, and all
 * comparisons are case-sensitive. The router combines these answers with its config manager when
 * it picks a target page.
 */
package com.drabevan.sdk.device.router.config.special

object LMSpecialModels {

    private const val GATEWAY_IRAGL01 = "lumi.gateway.iragl01"
    private const val GATEWAY_IRAKR01 = "lumi.gateway.irakr01"
    private const val GATEWAY_ACN005 = "lumi.gateway.acn005"
    private const val GATEWAY_AGL001 = "lumi.gateway.agl001"
    private const val GATEWAY_IRAGL5 = "lumi.gateway.iragl5"
    private const val GATEWAY_IRAGL6 = "lumi.gateway.iragl6"
    private const val GATEWAY_IRAGL7 = "lumi.gateway.iragl7"
    private const val GATEWAY_IRAGL8 = "lumi.gateway.iragl8"

    /**
     * Matched by exact, case-sensitive equality, so a model must appear here verbatim. A model
     * missing from this list can still reach the React Native page through the lock check or
     * through the config manager.
     */
    private val supportRNControlDevice = arrayListOf(
        "melnovik.lock.acn001",
        "melnovik.lock.acn002",
        "melnovik.lock.acn004",
        "melnovik.lock.acn008",
        "melnovik.lock.acn10",
        "melnovik.lock.agl002",
        "melnovik.lock.aqcn01",
        "melnovik.lock.aqgl01",
        "melnovik.lock.bzacn4",
        "melnovik.lock.bzacn3",
        "melnovik.lock.dacn02",
        "melnovik.lock.dacn03",
        "melnovik.lock.eicn01",
        "melnovik.lock.eicn03",
        "lumi.controller.a4acn1",
        "lumi.lock.acn006",
        "lumi.lock.acn04",
        "melnovik.lock.akr011",
        "melnovik.lock.akr001"
    )

    /**
     * A plain substring test, so any model containing "lock" anywhere returns true, listed or not,
     * while "Lock" does not match.
     */
    fun isLockDevice(deviceModel: String): Boolean {
        return deviceModel.contains("lock")
    }

    /**
     * Compares the model for exact equality with the eight gateway constants. For example,
     * "lumi.gateway.iragl5" gives true and "lumi.gateway.iragl9" gives false.
     */
    fun isM2(model: String): Boolean {
        // An empty model could not equal any constant anyway, so this only exits early.
        if (model.isEmpty()) return false
        return when (model) {
            GATEWAY_IRAGL01,
            GATEWAY_IRAKR01,
            GATEWAY_ACN005,
            GATEWAY_AGL001,
            GATEWAY_IRAGL5,
            GATEWAY_IRAGL6,
            GATEWAY_IRAGL7,
            GATEWAY_IRAGL8 -> {
                return true
            }
            else -> return false
        }
    }

    fun isSupportRNControlPage(deviceModel: String): Boolean {
        return supportRNControlDevice.contains(deviceModel)
    }
}
