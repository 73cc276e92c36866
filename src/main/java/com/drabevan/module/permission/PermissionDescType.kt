package com.drabevan.module.permission

/**
 * How a permission's purpose is explained: PreType asks in a dialog before the system request,
 * PopupType shows a description pop-up beside the system request.
 */
enum class PermissionDescType {
    PopupType,
    PreType
}
