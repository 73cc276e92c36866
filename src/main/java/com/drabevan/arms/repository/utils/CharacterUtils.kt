package com.drabevan.arms.repository.utils

import org.json.JSONArray
import org.json.JSONObject

object CharacterUtils {

    /**
     * The JSON object or array indented by four spaces; other text is returned as it is.
     */
    @JvmStatic
    fun jsonFormat(json: String): String {
        val text = json.trim()
        return try {
            when {
                text.startsWith("{") -> JSONObject(text).toString(4)
                text.startsWith("[") -> JSONArray(text).toString(4)
                else -> json
            }
        } catch (e: Exception) {
            json
        }
    }
}
