/*
 * A click listener that closes its dialog with dismissAllowingStateLoss, which still works after
 * the host's state has been saved.
 */
package com.drabevan.moudle.access.ui.fragment.devicelist

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

/**
 * 关闭版本不匹配提示弹窗的点击监听器。
 */
class VersionNotMatchDismissListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, text: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
