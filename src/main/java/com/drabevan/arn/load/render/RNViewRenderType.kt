package com.drabevan.arn.load.render

/**
 * How RN views are rendered; value is the text kept in the core's extensions map.
 */
enum class RNViewRenderType(val value: String) {
    STANDARD("0"),
    CACHE("1")
}
