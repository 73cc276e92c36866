/*
 * Gives any View the same three properties, each resolved by ViewFinder.find with the receiver as
 * the root, so they work on an inflated view that has no Activity or Fragment owner.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_round_tab.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.tab_left: TextView
    get() = ViewFinder.find(this, R.id.tab_left, TextView::class.java)

val View.tab_right: TextView
    get() = ViewFinder.find(this, R.id.tab_right, TextView::class.java)

val View.layout_tab_container: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_tab_container, LinearLayout::class.java)
