@file:JvmName("ItemFullScreenAlarmLogKt")

package kotlinx.android.synthetic.main.item_full_screen_alarm_log.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each access calls ViewFinder.find again with this View; callers must handle a null result every time.
 */
val View.tv_device: TextView?
    get() = ViewFinder.find(this, R.id.tv_device, TextView::class.java)

val View.tv_position: TextView?
    get() = ViewFinder.find(this, R.id.tv_position, TextView::class.java)

val View.tv_time: TextView?
    get() = ViewFinder.find(this, R.id.tv_time, TextView::class.java)
