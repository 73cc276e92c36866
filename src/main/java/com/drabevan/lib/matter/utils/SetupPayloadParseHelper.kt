/*
 * Surrounding whitespace is trimmed, the "MT:" prefix picks the parser, and any exception from
 * parsing becomes null.
 */
package com.drabevan.lib.matter.utils

import matter.onboardingpayload.OnboardingPayload
import matter.onboardingpayload.OnboardingPayloadParser

/**
 * 解析 Matter 配网码：二维码（"MT:" 开头）或手动配对码；不是 Matter 配网码时返回 null。
 */
class SetupPayloadParseHelper private constructor() {

    fun parseCode(code: String): OnboardingPayload? {
        val text = code.trim()
        return runCatching {
            if (text.startsWith("MT:")) {
                OnboardingPayloadParser().parseQrCode(text)
            } else {
                OnboardingPayloadParser().parseManualPairingCode(text)
            }
        }.getOrNull()
    }

    companion object {
        /**
         * One shared instance, made on first use; the constructor is private.
         */
        val INSTANCE: SetupPayloadParseHelper by lazy { SetupPayloadParseHelper() }
    }
}
