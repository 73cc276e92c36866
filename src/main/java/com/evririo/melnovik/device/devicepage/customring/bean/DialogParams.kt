/*
 * Holds the title, body, confirm and cancel text for a dialog, plus how its body text is aligned;
 * every text field defaults to empty.
 */
package com.evririo.melnovik.device.devicepage.customring.bean

import android.view.Gravity
import androidx.annotation.Keep

/**
 * By default the content is centred both horizontally and vertically.
 */
@Keep
data class DialogParams(var title: String = "",
                        var content: String = "",
                        var confirmStr: String = "",
                        var cancelStr: String = "",
                        var contentGravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
