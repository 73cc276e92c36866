package com.drabevan.module.camera.viewmodel

import com.drabevan.camera.log.AppLog
import com.drabevan.external.http.ApiResponseWithJava

/** The running cruise's points were checked against an edited route (and written when they differed). */
internal class CruiseCreateSuccessHandler(result: ApiResponseWithJava<String>) {
    init {
        AppLog.i(ModeViewModel::class.java, "GROUP_CAMERA", "cruise points checked: ${result.isSuccess}")
    }
}

/** The check of the running cruise failed; the edited route itself is saved. */
internal class CruiseCreateErrorHandler(error: Throwable) {
    init {
        AppLog.e(ModeViewModel::class.java, "GROUP_CAMERA", "cruise points check failed: ${error.message}")
    }
}
