package com.evririo.melnovik.device.devicepage.customring.fragment

import com.drabevan.external.http.ApiResponseWithJava

/**
 * 判断当前数据是否已结束加载（非加载中状态）
 */
private val StartImportLambda: (ApiResponseWithJava<String>) -> Boolean = {
    !it.isLoading
}
