/*
 * Room entity keeping one JSON data string per data_id in db_qiaolink_config_data, with optional
 * version and update time columns whose fastjson names match the column names. It is marked
 * deprecated and implements BaseColumns without declaring its own _ID or _COUNT columns.
 */
package com.drabevan.module.alink.model.dao

import android.provider.BaseColumns
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.alibaba.fastjson.annotation.JSONField

/**
 * @brief QiaoLink 本地数据实体
 *
 * @param jsonData 实体json数据
 * @param dataId 主键ID
 * @param version  版本号
 * @param updateTime 更新时间
 */
@Deprecated("MelnovikQiaoLinkDBEntity  is Deprecated")
@Keep
@Entity(tableName = "db_qiaolink_config_data")
data class MelnovikQiaoLinkDBEntity(
        @PrimaryKey
        @JSONField(name = "data_id")
        @ColumnInfo(name = "data_id")
        @NonNull
        val dataId: String = "",
        @JSONField(name = "device_json_data")
        @ColumnInfo(name = "device_json_data")
        @NonNull
        val jsonData: String = "",
        @JSONField(name = "device_version")
        @ColumnInfo(name = "device_version")
        val version: String? = null,
        @JSONField(name = "update_time")
        @ColumnInfo(name = "update_time")
        val updateTime: String? = null
) : BaseColumns {

    /**
     * Ignored by Room; unlike the primary constructor defaults, it sets version and updateTime to
     * empty strings rather than null.
     */
    @Ignore
    constructor() : this("", "", "", "")
}
