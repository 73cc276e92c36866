/*
 * Has one abstract method, so Kotlin callers can pass a lambda through SAM conversion.
 */
package com.drabevan.module.position.privacy;

import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity;

import java.util.List;

/**
 * 隐私设备选择弹窗确认后的回调，参数为选中的设备
 */
public interface OnPrivacyDeviceSelectedListener {
    void onPrivacyDeviceSelected(List<HomePrivacyDevicePermissionEntity> deviceList);
}
