/*
 * Holds shared constants for the linkage event feature. These are request paths for querying,
 * adding, deleting and updating subject events and color options, plus Intent extra keys for
 * entities, the device id and mode flags. It also holds an activity request code, a status string
 * and a count limit. All are @JvmField vars on the companion, so Java reads them as static fields
 * and any caller can reassign them.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera.base

class Constants {

    companion object {
        //通知模块拉取事件类型和主题列表
        @JvmField
        var QUERY_SUBJECT_EVENT = "app/v1.0/vendor/app/link/event/subject/query"
        @JvmField
        var QUERY_SUBJECT = "app/v1.0/vendor/app/link/event/allow/subject/query"
        @JvmField
        var QUERY_EVENT = "app/v1.0/vendor/app/link/event/allow/definition/query"

        // 新增联动
        @JvmField
        var ADD_SUBJECT_EVENT = "app/v1.0/vendor/app/link/event/subject/add"

        // 删除联动
        @JvmField
        var DELETE_SUBJECT_EVENT = "app/v1.0/vendor/app/link/event/subject/delete"

        // 更新联动
        @JvmField
        var UPDATE_SUBJECT_EVENT = "app/v1.0/vendor/app/link/event/subject/update"

        // 颜色选项
        @JvmField
        var QUERY_COONECT_EVENT_COLOR = "app/v1.0/vendor/app/link/event/color/option"

        // intent数据
        @JvmField
        var INTENT_KEY_CONNECT_SUBJECT_EVENT = "connect_subject_event"

        /**
         * Extras are looked up by exact string, so the sender and receiver must both use these
         * same constants.
         */
        @JvmField
        var INTENT_KEY_CONNECT_SUBJECT_ENTITY = "connect_subject_entity"

        @JvmField
        var INTENT_KEY_CONNECT_EVENT_ENTITY = "connect_event_entity"

        @JvmField
        var INTENT_KEY_DEVICE_ID = "device_id"

        @JvmField
        var INTENT_KEY_IS_EDIT_MODE = "is_edit_mode"

        @JvmField
        var INTENT_KEY_EVENT_IS_UPDATE = "event_is_update"

        //activity 请求码
        @JvmField
        var REQUEST_START_ACTIVITY = 1000

        @JvmField
        var EVENT_EXISTED = "786"

        @JvmField
        var MAX_CONNECT_EVENT_COUNT = 100

    }
}
