package kotlinx.android.synthetic.main.lm_camera_cruise_position_choose_dialog_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These getters pass the receiver View and the layout id to ViewFinder.find, and declare non-null types, so
 * callers do no null checks.
 */
public val View.iv_check_box: ImageView
    get() = ViewFinder.find(this, R.id.iv_check_box, ImageView::class.java)

public val View.iv_image: ImageView
    get() = ViewFinder.find(this, R.id.iv_image, ImageView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.view_left_label: View
    get() = ViewFinder.find(this, R.id.view_left_label, View::class.java)
