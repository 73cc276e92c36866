/*
 * Reports the result of a preset position sort request: only an API error shows a save-failed
 * toast, and any other result is ignored.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.camera.R

//预置点排序结果处理
internal object PresetPositionSortHandler : (ApiResponseWithJava<String>) -> Unit {

    override fun invoke(it: ApiResponseWithJava<String>) {
        if (it.isApiError()) {
            CommonUtils.showInfoByToast(app.getString(R.string.other_save_failed))
        }
    }
}
