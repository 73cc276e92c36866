package kotlinx.android.synthetic.main.lm_camera_layout_round_tab.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * Looked up through d_2 from this view, so the receiver needs no cast to a.
 */
val View.tab_left: TextView
    get() = d_2.a(this, R.id.tab_left, TextView::class.java)

val View.tab_right: TextView
    get() = d_2.a(this, R.id.tab_right, TextView::class.java)

val View.layout_tab_container: LinearLayout
    get() = d_2.a(this, R.id.layout_tab_container, LinearLayout::class.java)
