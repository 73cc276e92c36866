/*
 * Exposes the children of a dimmer panel layout as read-only extension properties on any View.
 * Each getter hands ViewFinder.find the receiver, an R.id constant and a class object matching the
 * declared type. The ids come in three numbered sets: switch image, DimmerSeekBar and percent
 * TextView.
 */
package kotlinx.android.synthetic.main.fragment_dimmer_panel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.dimmer.DimmerSeekBar

/**
 * These properties have no backing field, so every read calls ViewFinder.find again with the receiver view,
 * the layout id and the expected class.
 */
val View.interrupt_click_view: View
    get() = ViewFinder.find(this, R.id.interrupt_click_view, View::class.java)

/**
 * Each property reads the view whose id carries the same suffix. Renaming an id in the layout
 * breaks compilation here until the getter is updated.
 */
val View.iv_dimmer_switch1: ImageView
    get() = ViewFinder.find(this, R.id.iv_dimmer_switch1, ImageView::class.java)

val View.iv_dimmer_switch2: ImageView
    get() = ViewFinder.find(this, R.id.iv_dimmer_switch2, ImageView::class.java)

val View.iv_dimmer_switch3: ImageView
    get() = ViewFinder.find(this, R.id.iv_dimmer_switch3, ImageView::class.java)

/**
 * DimmerSeekBar is imported but written fully qualified here; both forms name the same class.
 */
val View.seekbar_dimmer1: DimmerSeekBar
    get() = ViewFinder.find(this, R.id.seekbar_dimmer1, com.evririo.melnovik.device.devicepage.subdevice.dimmer.DimmerSeekBar::class.java)

val View.seekbar_dimmer2: DimmerSeekBar
    get() = ViewFinder.find(this, R.id.seekbar_dimmer2, com.evririo.melnovik.device.devicepage.subdevice.dimmer.DimmerSeekBar::class.java)

val View.seekbar_dimmer3: DimmerSeekBar
    get() = ViewFinder.find(this, R.id.seekbar_dimmer3, com.evririo.melnovik.device.devicepage.subdevice.dimmer.DimmerSeekBar::class.java)

val View.tv_dimmer_percent1: TextView
    get() = ViewFinder.find(this, R.id.tv_dimmer_percent1, TextView::class.java)

val View.tv_dimmer_percent2: TextView
    get() = ViewFinder.find(this, R.id.tv_dimmer_percent2, TextView::class.java)

val View.tv_dimmer_percent3: TextView
    get() = ViewFinder.find(this, R.id.tv_dimmer_percent3, TextView::class.java)
