package kotlinx.android.synthetic.main.lm_camera_setting_normal_type_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * getter for View of id tv_right
 */
val View.tv_right: TextView
  get() = ViewFinder.find(this, R.id.tv_right, TextView::class.java)

/**
 * getter for View of id tv_sub_title
 */
val View.tv_sub_title: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

/**
 * getter for View of id tv_title
 */
val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
