/*
 * Gives a View receiver the same six brightness area getters, so code holding an inflated layout
 * root can reach its children. Each getter hands the receiver, id and expected class to
 * ViewFinder.find, with no cast and no ViewOwner involved.
 */
package kotlinx.android.synthetic.main.layout_light_queue_brightness_area.view

import android.view.View
import android.widget.Space
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar
import com.evririo.melnovik.R

val View.iv_indic: View
    get() = ViewFinder.find(this, R.id.iv_indic, android.view.View::class.java)

/**
 * These names match the Activity and Fragment getters, but they live in the .view package, so the
 * import at a call site decides which set it gets.
 */
val View.seek_bar_brightness: KBubbleSeekBar
    get() = ViewFinder.find(this, R.id.seek_bar_brightness, com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar::class.java)

val View.space_seek_bar_brightness: Space
    get() = ViewFinder.find(this, R.id.space_seek_bar_brightness, android.widget.Space::class.java)

val View.tv_left: TextView
    get() = ViewFinder.find(this, R.id.tv_left, android.widget.TextView::class.java)

val View.tv_right: TextView
    get() = ViewFinder.find(this, R.id.tv_right, android.widget.TextView::class.java)

val View.view_divider_brightness: View
    get() = ViewFinder.find(this, R.id.view_divider_brightness, android.view.View::class.java)
