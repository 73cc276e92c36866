/*
 * Immutable list entry pairing a ProtocolEnum with string and drawable resource IDs, plus a
 * selection flag that defaults to unselected.
 */
package com.drabevan.moudle.access.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drabevan.module.smart_connect.data.ProtocolEnum

data class ProtocolItem (
        val protocolEnum: ProtocolEnum,
        @StringRes val nameResId: Int,
        @StringRes val hintResId: Int,
        @DrawableRes val iconResId: Int,
        val isSelected: Boolean = false
)
