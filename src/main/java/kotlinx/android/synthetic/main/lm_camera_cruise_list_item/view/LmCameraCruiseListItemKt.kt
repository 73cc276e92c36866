package kotlinx.android.synthetic.main.lm_camera_cruise_list_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * With no backing field, each read calls d_2.a afresh.
 */
val View.tv_cruise_name: TextView
    get() = d_2.a(this, R.id.tv_cruise_name, TextView::class.java)

val View.tv_cruise_state: TextView
    get() = d_2.a(this, R.id.tv_cruise_state, TextView::class.java)
