/*
 * Wraps a non-null list of AppPage entries, each a key and title.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class AppPagePayload(var data: List<AppPage>)
