package kotlinx.android.synthetic.main.lm_camera_component_camera_e1_mode_white_bg.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These have no backing field, so each read calls ViewFinder.find again with the receiver view, the layout
 * id and the expected widget class.
 */
val View.btn_more: Button
get() = ViewFinder.find(this, R.id.btn_more, Button::class.java)

val View.btn_people_tracking: Button
get() = ViewFinder.find(this, R.id.btn_people_tracking, Button::class.java)

val View.iv_close: ImageView
get() = ViewFinder.find(this, R.id.iv_close, ImageView::class.java)

val View.root_view: ConstraintLayout
get() = ViewFinder.find(this, R.id.root_view, ConstraintLayout::class.java)

val View.title_bar: ConstraintLayout
get() = ViewFinder.find(this, R.id.title_bar, ConstraintLayout::class.java)

val View.tv_dialog_title: TextView
get() = ViewFinder.find(this, R.id.tv_dialog_title, TextView::class.java)
