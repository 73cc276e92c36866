package com.drabevan.module.camera.config

import android.os.Bundle
import androidx.fragment.app.Fragment

/** A tab of the live page's panel: the page it shows (with its arguments), its icon and label. */
class ComponentEntity {
    var fragmentClass: Class<out Fragment>? = null
    var fragmentArgument: Bundle? = null
    var iconResId: Int = 0
    var textResId: Int = 0
    var visible: Boolean = true
}
