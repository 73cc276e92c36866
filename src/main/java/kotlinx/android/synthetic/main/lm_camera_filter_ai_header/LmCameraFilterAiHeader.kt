/*
 * Provides four views, keyed by R.id, as Activity and Fragment properties. The private ViewOwner
 * getters do every lookup by passing the id and expected class to findViewByIdCached. The public
 * getters only cast their receiver to ViewOwner and forward, so all lookups share one path.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_header

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Because it is private, code outside this file reaches it only through the wrappers below. The
 * getter has no backing field and calls findViewByIdCached on every access.
 */
private inline val ViewOwner.btn_subscribe: ShapeTextView
    get() {
        return findViewByIdCached(this, R.id.btn_subscribe, ShapeTextView::class.java)
    }

private inline val ViewOwner.cl_root: ShapeConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.cl_root, ShapeConstraintLayout::class.java)
    }

private inline val ViewOwner.iv_pic: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_pic, ImageView::class.java)
    }

private inline val ViewOwner.tv_desc: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
    }

val Activity.btn_subscribe: ShapeTextView
    get() {
        return (this as ViewOwner).btn_subscribe
    }

val Activity.cl_root: ShapeConstraintLayout
    get() {
        return (this as ViewOwner).cl_root
    }

val Activity.iv_pic: ImageView
    get() {
        return (this as ViewOwner).iv_pic
    }

val Activity.tv_desc: TextView
    get() {
        return (this as ViewOwner).tv_desc
    }

/**
 * Like the Activity wrappers, this requires the Fragment to implement ViewOwner, or the cast
 * throws ClassCastException.
 */
val Fragment.btn_subscribe: ShapeTextView
    get() {
        return (this as ViewOwner).btn_subscribe
    }

val Fragment.cl_root: ShapeConstraintLayout
    get() {
        return (this as ViewOwner).cl_root
    }

val Fragment.iv_pic: ImageView
    get() {
        return (this as ViewOwner).iv_pic
    }

val Fragment.tv_desc: TextView
    get() {
        return (this as ViewOwner).tv_desc
    }
