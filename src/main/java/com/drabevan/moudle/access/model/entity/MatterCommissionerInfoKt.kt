/*
 * Compares two nullable commissioner infos, checking only did, func, pairing_code, stage, status
 * and wifi_band.
 */
@file:JvmName("MatterCommissionerInfoKt")

package com.drabevan.moudle.access.model.entity

infix fun MatterCommissionerInfo?.isEquivalentTo(other: MatterCommissionerInfo?): Boolean {
    if (this == null && other == null) {
        return true
    }
    if (this == null || other == null) {
        return false
    }
    if (did != other.did) {
        return false
    }
    if (data?.func != other.data?.func) {
        return false
    }
    // When data or value is missing, these read as null, so two absent values compare equal.
    val v1 = data?.value
    val v2 = other.data?.value

    if (v1?.pairing_code != v2?.pairing_code) {
        return false
    }
    if (v1?.stage != v2?.stage) {
        return false
    }
    if (v1?.status != v2?.status) {
        return false
    }
    // Of the nested data, only wifi_band takes part in the comparison.
    if (v1?.data?.wifi_band != v2?.data?.wifi_band) {
        return false
    }
    return true
}
