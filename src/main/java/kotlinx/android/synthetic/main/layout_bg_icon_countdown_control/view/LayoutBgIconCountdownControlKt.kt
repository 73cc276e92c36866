@file:JvmName("LayoutBgIconCountdownControlKt")

package kotlinx.android.synthetic.main.layout_bg_icon_countdown_control.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each property is a getter, so every read calls ViewFinder.find again and nothing is stored here. When
 * editing, keep the id, the class argument and the declared type in step.
 */
val View.barrier_bottom: Barrier
get() = ViewFinder.find(this, R.id.barrier_bottom, Barrier::class.java)

val View.barrier_top: Barrier
get() = ViewFinder.find(this, R.id.barrier_top, Barrier::class.java)

val View.iv_device_view: ImageView
get() = ViewFinder.find(this, R.id.iv_device_view, ImageView::class.java)

val View.iv_icon: ImageView
get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.tv_countdown: TextView
get() = ViewFinder.find(this, R.id.tv_countdown, TextView::class.java)

val View.tv_desc: TextView
get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

val View.tv_status: TextView
get() = ViewFinder.find(this, R.id.tv_status, TextView::class.java)

val View.tv_temp: TextView
get() = ViewFinder.find(this, R.id.tv_temp, TextView::class.java)

val View.tv_unit: TextView
get() = ViewFinder.find(this, R.id.tv_unit, TextView::class.java)
