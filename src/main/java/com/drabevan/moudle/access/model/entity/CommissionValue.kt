/*
 * Carries a commissioning record: raw integer stage and status plus optional extension data.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep

@Keep
data class CommissionValue(
    val pairing_code: String,
    val stage: Int,
    val status: Int,
    val session: Int?,
    val data: ExtensionInfo?
) {
    /**
     * Derived from the raw code on each access.
     */
    val stageEnum: CommissionStage?
        get() = CommissionStage.fromCode(stage)

    val statusEnum: CommissionStatus?
        get() = CommissionStatus.fromCode(status)
}
