/*
 * Data class carrying a custom days value as one string.
 */
package com.evririo.melnovik.device.settingpage.event

data class CustomDayEvent(val customDays: String)
