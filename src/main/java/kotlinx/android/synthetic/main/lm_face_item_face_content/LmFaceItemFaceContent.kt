package kotlinx.android.synthetic.main.lm_face_item_face_content

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.a
import com.drabevan.module.facemanager.R

/**
 * Same ids and names as the car_content accessors; only the layout package differs, so import just
 * one of the two per file to avoid ambiguous getters.
 */
private inline val a.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private inline val a.fl_icon: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_icon, FrameLayout::class.java)

private inline val a.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val a.iv_status: ImageView
    get() = findViewByIdCached(this, R.id.iv_status, ImageView::class.java)

private inline val a.tv_count: TextView
    get() = findViewByIdCached(this, R.id.tv_count, TextView::class.java)

private inline val a.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

// Activities and fragments using these accessors are expected to implement the view cache owner.
val Activity.checkbox: CheckBox
    get() = (this as a).checkbox

val Activity.fl_icon: FrameLayout
    get() = (this as a).fl_icon

val Activity.iv_icon: ImageView
    get() = (this as a).iv_icon

val Activity.iv_status: ImageView
    get() = (this as a).iv_status

val Activity.tv_count: TextView
    get() = (this as a).tv_count

val Activity.tv_title: TextView
    get() = (this as a).tv_title

/**
 * The cast throws ClassCastException for a Fragment that is not an a, on each read rather than at
 * compile time.
 */
val Fragment.checkbox: CheckBox
    get() = (this as a).checkbox

val Fragment.fl_icon: FrameLayout
    get() = (this as a).fl_icon

val Fragment.iv_icon: ImageView
    get() = (this as a).iv_icon

val Fragment.iv_status: ImageView
    get() = (this as a).iv_status

val Fragment.tv_count: TextView
    get() = (this as a).tv_count

val Fragment.tv_title: TextView
    get() = (this as a).tv_title
