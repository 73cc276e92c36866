/*
 * Fragment extension that turns a returned activity result into third-party thread network info.
 * It parses the result through iThread, stores a ThreadInfoEntity flagged as third-party, and
 * shows a dialog. If the parser is missing or returns null, it clears the stored entity and
 * dismisses the dialog.
 */
package com.drabevan.moudle.access.ui.fragment

import androidx.activity.result.ActivityResult

import com.drabevan.moudle.access.model.entity.ThreadInfoEntity

suspend fun AccessThreadAndControllerListFragment.handleThirdThreadResult(result: ActivityResult) {
    // 如果组件未加入（Added）或视图已销毁，直接拦截
    if (!isAdded || view == null || isDetached) return

    // 调用本地接口解析数据
    val thread = iThread
    // With no parser, clear the stored entity so no stale data remains.
    if (thread == null) {
        thirdThreadInfoEntity = null
        dismissDialog()
        return
    }

    val threadInfo = thread.getThreadInfoFromIntent(requireActivity(), result)

    if (threadInfo != null) {
        // 赋值给 thirdThreadInfoEntity
        thirdThreadInfoEntity = ThreadInfoEntity(
            networkName = threadInfo.first,
            operationalDataset = threadInfo.second,
            extPanId = threadInfo.third,
            ifThirdInfo = true
        )
        // 解析成功，弹窗提示
        showThirdThreadDialog()
    } else {
        // 解析失败，清空残留数据
        thirdThreadInfoEntity = null
        dismissDialog()
    }
}
