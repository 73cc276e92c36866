package com.drabevan.commonui.dialog

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One choice of an action sheet: the text shown, the value it stands for, an optional icon and an
 * optional hint shown under the text.
 */
@Keep
@Parcelize
data class ActionSheetEntity(var title: String?, var value: String?, var iconId: Int = 0, var hint: String? = null) : Parcelable
