package com.evririo.melnovik.device.devicepage.customring.fragment

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

/**
 * 判断当前数据是否已结束加载（非加载中状态）
 */
private val CheckSyncDeviceDataLambda : (ApiResponseWithJava<List<RingtoneInfo>>) -> Boolean = {
    !it.isLoading
}
