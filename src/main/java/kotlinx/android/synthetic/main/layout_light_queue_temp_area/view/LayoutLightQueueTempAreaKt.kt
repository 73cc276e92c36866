package kotlinx.android.synthetic.main.layout_light_queue_temp_area.view

import android.view.View
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar
import com.evririo.melnovik.R

/**
 * These accessors take a View receiver and pass it to ViewFinder.find along with the id and the expected
 * class. They sit in the separate .view package, so they need their own import and work on any
 * View rather than only on an `a`.
 */
val View.iv_temp_indic: View
    get() = ViewFinder.find(this, R.id.iv_temp_indic, View::class.java)

val View.seek_bar_temp: KBubbleSeekBar
    get() = ViewFinder.find(this, R.id.seek_bar_temp, KBubbleSeekBar::class.java)

val View.space_seek_bar_temp: Space
    get() = ViewFinder.find(this, R.id.space_seek_bar_temp, Space::class.java)

val View.tv_temp_left: TextView
    get() = ViewFinder.find(this, R.id.tv_temp_left, TextView::class.java)

val View.tv_temp_right: TextView
    get() = ViewFinder.find(this, R.id.tv_temp_right, TextView::class.java)
