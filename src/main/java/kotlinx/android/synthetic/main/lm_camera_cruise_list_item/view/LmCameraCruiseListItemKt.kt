package kotlinx.android.synthetic.main.lm_camera_cruise_list_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * With no backing field, each read calls ViewFinder.find afresh.
 */
val View.tv_cruise_name: TextView
    get() = ViewFinder.find(this, R.id.tv_cruise_name, TextView::class.java)

val View.tv_cruise_state: TextView
    get() = ViewFinder.find(this, R.id.tv_cruise_state, TextView::class.java)
