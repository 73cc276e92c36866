/*
 * Maps four views to Activity and Fragment properties. Each public getter casts its receiver to
 * ViewOwner and forwards to a private inline ViewOwner getter, which calls findViewByIdCached with
 * the matching id and class. The names cl_root and tv_desc are also declared in the
 * lm_camera_filter_ai_header package, so importing both packages makes those names ambiguous for a
 * caller.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_dialog_ai_header

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeConstraintLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private inline val ViewOwner.cl_root: ShapeConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.cl_root, ShapeConstraintLayout::class.java)
    }

private inline val ViewOwner.iv_arrow: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)
    }

private inline val ViewOwner.tv_desc: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
    }

private inline val ViewOwner.tv_sub_content: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)
    }

/**
 * Throws ClassCastException if the Activity does not implement ViewOwner.
 */
val Activity.cl_root: ShapeConstraintLayout
    get() {
        return (this as ViewOwner).cl_root
    }

val Activity.iv_arrow: ImageView
    get() {
        return (this as ViewOwner).iv_arrow
    }

val Activity.tv_desc: TextView
    get() {
        return (this as ViewOwner).tv_desc
    }

val Activity.tv_sub_content: TextView
    get() {
        return (this as ViewOwner).tv_sub_content
    }

val Fragment.cl_root: ShapeConstraintLayout
    get() {
        return (this as ViewOwner).cl_root
    }

val Fragment.iv_arrow: ImageView
    get() {
        return (this as ViewOwner).iv_arrow
    }

val Fragment.tv_desc: TextView
    get() {
        return (this as ViewOwner).tv_desc
    }

val Fragment.tv_sub_content: TextView
    get() {
        return (this as ViewOwner).tv_sub_content
    }
