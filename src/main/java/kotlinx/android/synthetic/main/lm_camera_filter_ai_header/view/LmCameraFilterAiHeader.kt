/*
 * Gives any View the same four properties, each resolved by findViewByIdCached on the View itself.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.findViewByIdCached
import com.drabevan.module.camera.R

val View.btn_subscribe: ShapeTextView
    get() {
        return findViewByIdCached(this, R.id.btn_subscribe, ShapeTextView::class.java)
    }

/**
 * R.id.cl_root is a single id shared by every layout that declares cl_root, so the view returned
 * depends on the receiver's hierarchy, not on this package.
 */
val View.cl_root: ShapeConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.cl_root, ShapeConstraintLayout::class.java)
    }

val View.iv_pic: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_pic, ImageView::class.java)
    }

val View.tv_desc: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
    }
