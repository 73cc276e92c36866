package kotlinx.android.synthetic.main.layout_vertical_brightness_item_view.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView
import com.evririo.melnovik.R

/**
 * Any View can be the receiver, and it is passed to ViewFinder.find with the id and the expected class.
 */
val View.root_view: ConstraintLayout
    get() = ViewFinder.find(this, R.id.root_view, ConstraintLayout::class.java)

val View.tv_state: TextView
    get() = ViewFinder.find(this, R.id.tv_state, TextView::class.java)

val View.view_static_mode: VerticalBrightnessControlView
    get() = ViewFinder.find(this, R.id.view_static_mode, VerticalBrightnessControlView::class.java)
