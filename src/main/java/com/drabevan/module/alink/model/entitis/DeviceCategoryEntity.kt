package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

/**
 * One device category of the cloud's qlink category list (cached as JSON under "qlink_Category").
 */
@Keep
class DeviceCategoryEntity
