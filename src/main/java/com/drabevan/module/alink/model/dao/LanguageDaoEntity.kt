/*
 * Room entity for one language row, keyed jointly by language_key and area, with fastjson names
 * matching the column names.
 */
package com.drabevan.module.alink.model.dao

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.alibaba.fastjson.annotation.JSONField

/**
 * @desc 语言实体
 */
@Keep
@Entity(tableName = "db_qiaolink_language_data", primaryKeys = ["language_key", "area"])
data class LanguageDaoEntity(
    @JSONField(name = "language_key")
    @ColumnInfo(name = "language_key")
    @NonNull
    val languageKey: String = "",
    @JSONField(name = "language")
    @ColumnInfo(name = "language")
    @NonNull
    val language: String = "",
    @JSONField(name = "area")
    @ColumnInfo(name = "area")
    @NonNull
    val area:String = ""
) {

    /**
     * Ignored by Room, this gives an all-empty instance for callers needing a no-arg constructor.
     */
    @Ignore
    constructor() : this("")
}
