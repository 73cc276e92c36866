package kotlinx.android.synthetic.main.lm_camera_setting_layout_base_picker_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * getter for View of id fl_custom_layout
 */
val View.fl_custom_layout: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_custom_layout, FrameLayout::class.java)

/**
 * getter for View of id layout_center_view
 */
val View.layout_center_view: FrameLayout
  get() = ViewFinder.find(this, R.id.layout_center_view, FrameLayout::class.java)

/**
 * getter for View of id tv_dialog_left
 */
val View.tv_dialog_left: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_left, TextView::class.java)

/**
 * getter for View of id tv_dialog_right
 */
val View.tv_dialog_right: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_right, TextView::class.java)

/**
 * getter for View of id tv_dialog_sub_title
 */
val View.tv_dialog_sub_title: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_sub_title, TextView::class.java)

/**
 * getter for View of id tv_dialog_title
 */
val View.tv_dialog_title: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_title, TextView::class.java)
