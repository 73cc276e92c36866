package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

/**
 * The body of the paged qlink config query.
 */
@Keep
class HomeQiaoLinkEntity
