/*
 * Gives any View typed getters for eight ids from the camera module's R, each passing the
 * receiver, the id and the expected class to ViewFinder.find. Names such as container,
 * fl_container and tv_edit are also declared on View in the associate_device view package. A file
 * that star-imports both packages therefore gets an ambiguity error at those calls.
 */
package kotlinx.android.synthetic.main.lm_camera_component_associate_device_v2.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.container: FrameLayout
    get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)

val View.fl_container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.fl_container, ConstraintLayout::class.java)

val View.iv_close: ImageView
    get() = ViewFinder.find(this, R.id.iv_close, ImageView::class.java)

val View.ll_associate_device_tip: ShapeLinearLayout
    get() = ViewFinder.find(this, R.id.ll_associate_device_tip, ShapeLinearLayout::class.java)

val View.ll_title: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_title, LinearLayout::class.java)

val View.scroll: ScrollView
    get() = ViewFinder.find(this, R.id.scroll, ScrollView::class.java)

val View.tv_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_edit, TextView::class.java)

/**
 * Typed as ShapeTextView, so the caller receives that subclass without casting.
 */
val View.tv_go_to_link: ShapeTextView
    get() = ViewFinder.find(this, R.id.tv_go_to_link, ShapeTextView::class.java)
