/*
 * Mutable holder for bind-result identifiers, message type, code, room and device name, all
 * nullable.
 */
package com.drabevan.moudle.access.model.entity

data class MatteBindResultEntity(
    var did: String? = null,
    var gatewayId: String? = null,
    var nid: String? = null,
    var messageType: String? = null,
    var code: Int? = null,
    var roomId: String? = null,
    var deviceName: String? = null,
)
