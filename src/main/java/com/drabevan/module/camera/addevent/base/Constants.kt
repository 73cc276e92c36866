package com.drabevan.module.camera.addevent.base

/**
 * The keys and codes the connected-event pages hand each other: the argument names of the pages
 * (each written and read only by these pages), the request code their results come back under,
 * the cloud's error code for an event defined twice and how many connected events a camera holds.
 */
object Constants {

    const val INTENT_KEY_DEVICE_ID = "device_id"
    const val INTENT_KEY_DEVICE_MODEL = "device_model"
    const val INTENT_KEY_CONNECT_EVENT_ENTITY = "connect_event_entity"
    const val INTENT_KEY_CONNECT_SUBJECT_ENTITY = "connect_subject_entity"
    const val INTENT_KEY_CONNECT_SUBJECT_EVENT = "connect_subject_event"
    const val INTENT_KEY_EVENT_IS_UPDATE = "event_is_update"
    const val INTENT_KEY_IS_EDIT_MODE = "is_edit_mode"

    const val REQUEST_START_ACTIVITY = 1001

    /** The add/update answer's error code (as text) when the same event is already defined. */
    const val EVENT_EXISTED = "1011"

    const val MAX_CONNECT_EVENT_COUNT = 20
}
