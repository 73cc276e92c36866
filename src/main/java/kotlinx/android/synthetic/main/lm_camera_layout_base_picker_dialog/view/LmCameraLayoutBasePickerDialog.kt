/*
 * Gives any View the same six picker dialog children by id through ViewFinder.find, for code that
 * holds the inflated dialog view instead of an Activity or Fragment. Each read repeats the lookup,
 * since these extension properties keep no field.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_base_picker_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.tv_dialog_title: TextView get() = ViewFinder.find(this, R.id.tv_dialog_title, TextView::class.java)

val View.tv_dialog_right: TextView get() = ViewFinder.find(this, R.id.tv_dialog_right, TextView::class.java)

val View.tv_dialog_left: TextView get() = ViewFinder.find(this, R.id.tv_dialog_left, TextView::class.java)

val View.layout_center_view: FrameLayout get() = ViewFinder.find(this, R.id.layout_center_view, FrameLayout::class.java)

val View.tv_custom: TextView get() = ViewFinder.find(this, R.id.tv_custom, TextView::class.java)

val View.fl_custom_layout: FrameLayout get() = ViewFinder.find(this, R.id.fl_custom_layout, FrameLayout::class.java)
