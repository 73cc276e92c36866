package com.drabevan.moudle.access.model.entity

/**
 * 配网流程依次经过以下几个步骤：
 * 1. 搜索设备->设备鉴别
 * 2. 获取网络信息
 * 3. DAC 证书校验
 * 4. 签发 NOC 证书
 * 5. 连接设备
 * 6. 注册设备
 */
enum class CommissionStage (val code: Int) {
    SEARCH_AND_PAIR(1),
    GET_NETWORK_INFO(2),
    DAC_CERTIFICATE_CHECK(3),
    ISSUE_NOC_CERTIFICATE(4),
    CONNECT_DEVICE(5),
    REGISTER_DEVICE(6);
    companion object {
        /**
         * Codes outside 1 to 6 give null rather than an exception.
         */
        fun fromCode(code: Int): CommissionStage? {
            return entries.find { it.code == code }
        }
    }
}
