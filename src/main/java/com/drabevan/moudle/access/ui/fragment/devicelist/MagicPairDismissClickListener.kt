/*
 * A click listener that dismisses the dialog it was clicked in and ignores the button text.
 */
package com.drabevan.moudle.access.ui.fragment.devicelist

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

/**
 * 关闭魔法配对相关弹窗的点击监听器。
 */
class MagicPairDismissClickListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, text: String?) {
        dialog.dismiss()
    }
}
