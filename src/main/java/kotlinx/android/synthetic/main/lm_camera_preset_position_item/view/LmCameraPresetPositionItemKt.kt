/*
 * Extension getters on View that look up the child widgets of the lm_camera_preset_position_item
 * layout through ViewFinder.find, each typed as the widget class it passes. No state is kept here,
 * since each getter is inline with no backing field, so every access makes a fresh call to
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * Each getter passes this view, a layout id and the expected widget class to ViewFinder.find. The class must
 * match the widget that lm_camera_preset_position_item declares under that id.
 */
val View.delete_slide_item: TextView
inline get() = ViewFinder.find(this, R.id.delete_slide_item,
TextView::class.java)

val View.dragView: ImageView
inline get() = ViewFinder.find(this, R.id.dragView, ImageView::class.java)

val View.gl_preset_item: Guideline
/**
 * Guideline is a ConstraintLayout helper, so this getter returns a layout guide rather than a
 * drawn widget.
 */
inline get() = ViewFinder.find(this, R.id.gl_preset_item, Guideline::class.java)

val View.iv_position_icon: ImageView
inline get() = ViewFinder.find(this, R.id.iv_position_icon, ImageView::class.java)

val View.ll_root: LinearLayout
inline get() = ViewFinder.find(this, R.id.ll_root, LinearLayout::class.java)

val View.ll_slide_item_layout: LinearLayout
inline get() = ViewFinder.find(this, R.id.ll_slide_item_layout,
        LinearLayout::class.java)

/**
 * SpinView comes from the shared commonui loading package rather than from the Android framework,
 * unlike the other widget classes here.
 */
val View.loading_view: SpinView
inline get() = ViewFinder.find(this, R.id.loading_view, SpinView::class.java)

val View.rename_slide_item: TextView
inline get() = ViewFinder.find(this, R.id.rename_slide_item,
TextView::class.java)

val View.tv_position_name: TextView
inline get() = ViewFinder.find(this, R.id.tv_position_name, TextView::class.java)
