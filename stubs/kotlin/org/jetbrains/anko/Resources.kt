// Stand-in for Anko 0.10.8's resource setters (org.jetbrains.anko, not served by any registry); kept apart from the same-named property setters in Anko.kt.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorResource(@ColorRes colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))

fun View.setBackgroundColorResource(@ColorRes colorId: Int) = setBackgroundColor(ContextCompat.getColor(context, colorId))
