package com.drabevan.sdk.device.function.common.widgets

import android.view.View

/**
 * A click on a list item or a dialog button, with the item (or the dialog) it belongs to.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, data: Any?)
}
