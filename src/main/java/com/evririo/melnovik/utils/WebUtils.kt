/*
 * Builds a fixed customer-service chat URL whose card description carries the product name; a null
 * name becomes empty.
 */
package com.evririo.melnovik.utils

class WebUtils {

    companion object {

        /** 获取客服地址 */
        @JvmStatic
        fun generateServiceUrlForAc(productName: String?): String {
            return "https://chat.sobot.com/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&source=2&emoji_state=hide&card_url=https://www.vendor.example&card_title=红外遥控匹配失败&card_desc=品牌：【${productName ?: ""}】"
        }

    }

}
