/*
 * Commissioning result codes; fromCode maps 0, 1 and 2 back, and returns null for any other code.
 */
package com.drabevan.moudle.access.model.entity

/**
 * 结果 START-开始 SUCCESS-成功 FAILED-失败
 */
enum class CommissionStatus (val code: Int) {
    START(0),
    SUCCESS(1),
    FAILED(2);
    companion object {
        fun fromCode(code: Int): CommissionStatus? {
            return entries.find { it.code == code }
        }
    }
}
