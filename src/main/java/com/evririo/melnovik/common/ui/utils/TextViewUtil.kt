package com.evririo.melnovik.common.ui.utils

import android.widget.TextView
import androidx.core.widget.TextViewCompat

object TextViewUtil {

    /**
     * With enable, the text shrinks uniformly to fit the lines it is given; otherwise it keeps its
     * own size and overflows into the next line or the ellipsis.
     */
    fun enableResizeByDiffLine(textView: TextView, enable: Boolean) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            textView,
            if (enable) TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM else TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
    }
}
