package kotlinx.android.synthetic.main.layout_light_queue_rgb_area.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar
import com.evririo.melnovik.R

/**
 * These accessors pass the receiver View straight to ViewFinder.find and never cast to a. Unlike the
 * Activity and Fragment versions, they have no ClassCastException path.
 */
val View.iv_rgb_indic: View
    get() = ViewFinder.find(this, R.id.iv_rgb_indic, View::class.java)

val View.seek_bar_rgb: KBubbleSeekBar
    get() = ViewFinder.find(this, R.id.seek_bar_rgb, KBubbleSeekBar::class.java)

val View.space_seek_bar_rgb: Space
    get() = ViewFinder.find(this, R.id.space_seek_bar_rgb, Space::class.java)

val View.tv_rgb_left: TextView
    get() = ViewFinder.find(this, R.id.tv_rgb_left, TextView::class.java)

val View.tv_rgb_right: TextView
    get() = ViewFinder.find(this, R.id.tv_rgb_right, TextView::class.java)

val View.view_color: ImageView
    get() = ViewFinder.find(this, R.id.view_color, ImageView::class.java)
