/*
 * Names a function to call, with optional params that wrap a JSON array of content segments.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray

@Keep
data class RequestFunctionData(
    val function: String,
    val params: RequestFunctionData.Params?
) {
    /**
     * content_segments is a raw fastjson JSONArray, not a typed list of Segments.
     */
    data class Params(
        val content_segments: JSONArray
    )

    data class Segments(
        val segment: String,
        val type: String,
        val id: String,
        val model: String? = null
    )
}
