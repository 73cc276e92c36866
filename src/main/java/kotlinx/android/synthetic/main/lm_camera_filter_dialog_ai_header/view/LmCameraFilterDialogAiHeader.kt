/*
 * Gives any View the same four properties as the Activity and Fragment versions, calling
 * findViewByIdCached directly on the View so no ViewOwner cast is needed.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_dialog_ai_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.hjq.shape.layout.ShapeConstraintLayout
import com.cytavel.kace.findViewByIdCached
import com.drabevan.module.camera.R

val View.cl_root: ShapeConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.cl_root, ShapeConstraintLayout::class.java)
    }

/**
 * Each access repeats the lookup, because the getter stores nothing itself.
 */
val View.iv_arrow: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)
    }

val View.tv_desc: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
    }

val View.tv_sub_content: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)
    }
