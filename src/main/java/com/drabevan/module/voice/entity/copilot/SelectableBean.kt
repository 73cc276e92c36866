/*
 * Open base class that gives subclasses a mutable selected flag, false by default.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
open class SelectableBean(
    var selected: Boolean = false
)
