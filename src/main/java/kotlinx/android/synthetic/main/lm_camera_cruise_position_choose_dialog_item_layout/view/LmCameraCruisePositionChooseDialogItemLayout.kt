package kotlinx.android.synthetic.main.lm_camera_cruise_position_choose_dialog_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * These getters pass the receiver View and the layout id to d_2.a, and declare non-null types, so
 * callers do no null checks.
 */
public val View.iv_check_box: ImageView
    get() = d_2.a(this, R.id.iv_check_box, ImageView::class.java)

public val View.iv_image: ImageView
    get() = d_2.a(this, R.id.iv_image, ImageView::class.java)

public val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)

public val View.view_left_label: View
    get() = d_2.a(this, R.id.view_left_label, View::class.java)
