/*
 * Grid row data that holds the icons and the selected icon name.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import androidx.annotation.Keep

@Keep
data class SceneIconList(val icons: List<SceneIcon>, val currentIcon: String) {
}
