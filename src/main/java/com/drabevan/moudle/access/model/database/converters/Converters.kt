/*
 * Room type converters that turn JSON array text into lists of strings or category entities, and
 * turn those lists back into JSON. The readers reject malformed input and turn any parse failure
 * into an empty list, so loading a row never throws here.
 */
package com.drabevan.moudle.access.model.database.converters

import androidx.room.TypeConverter

import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity

class Converters {
    @TypeConverter
    fun jsonToList(jsonList: String?): List<String> {
        try {
            // Text that is null, blank or not wrapped in square brackets gives an empty list
            // without parsing; for example, "" or "{}" both give an empty list.
            if (jsonList.isNullOrBlank() || !jsonList.startsWith("[") || !jsonList.endsWith("]")) return mutableListOf()
            return toList(jsonList, String::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mutableListOf()
    }

    @TypeConverter
    fun jsonToList2(jsonList: String?): List<AccessCategoryEntity> {
        try {
            // This uses the same guard as jsonToList, and each element is parsed into a category
            // that may hold its own nested children.
            if (jsonList.isNullOrBlank() || !jsonList.startsWith("[") || !jsonList.endsWith("]")) return mutableListOf()
            return toList(jsonList, AccessCategoryEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mutableListOf()
    }

    @TypeConverter
    fun listToJson(list: List<String>?): String {
        return toJson(list ?: "[]")
    }

    @TypeConverter
    fun listToJson2(list: List<AccessCategoryEntity>?): String {
        return toJson(list ?: "[]")
    }
}
