/*
 * One selectable icon entry with its name and a current-selection flag.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import androidx.annotation.Keep

@Keep
data class SceneIcon(val icon: String?, val currentIcon: Boolean) {
}
