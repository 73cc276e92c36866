/*
 * Four scenes that tell a controller list which flow it serves.
 */
package com.drabevan.moudle.access.ui.fragment;

public enum ControllerListScene {
    CHOOSE_THREAD_FOR_DEVICE,
    // 为添加thread子设备时的选择场景
    SUB_DEVICE_CHOOSE_THREAD,
    // 单纯的选择主控场景
    SIGNUP_TO_CONTROLLER,
    // 切换主控场景
    SWITCH_CONTROLLER
}
