/*
 * Provides typed access to six views, two buttons, a close image, two ConstraintLayouts and a
 * title text, for Activity and Fragment receivers. Each public getter casts its receiver to
 * ViewOwner and resolves its id from the camera module's R through findViewByIdCached, passing the
 * owner as the first argument. The private ViewOwner properties hold the same id and type pairs
 * for receivers already typed as ViewOwner. iv_close is also declared for Activity and Fragment in
 * the associate_device_v2 package, so importing both packages into one file makes that name
 * ambiguous.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_e1_mode_white_bg

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * No cast is needed here because the receiver is already a ViewOwner, and these properties stay
 * private to this file.
 */
private val ViewOwner.btn_more: Button
    get() = findViewByIdCached(this, R.id.btn_more, Button::class.java)

private val ViewOwner.btn_people_tracking: Button
    get() = findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

private val ViewOwner.iv_close: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * root_view and title_bar share the ConstraintLayout type, so only the id tells them apart, and
 * swapping the two ids would still compile.
 */
private val ViewOwner.root_view: ConstraintLayout
    get() = findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

private val ViewOwner.title_bar: ConstraintLayout
    get() = findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

private val ViewOwner.tv_dialog_title: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

/**
 * Reading this from an Activity that does not implement ViewOwner throws ClassCastException, since
 * the cast is checked only at run time.
 */
val Activity.btn_more: Button
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_more, Button::class.java) }

val Activity.btn_people_tracking: Button
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_people_tracking, Button::class.java) }

val Activity.iv_close: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_close, ImageView::class.java) }

val Activity.root_view: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.root_view, ConstraintLayout::class.java) }

val Activity.title_bar: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, ConstraintLayout::class.java) }

val Activity.tv_dialog_title: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_dialog_title, TextView::class.java) }


/**
 * Fragment receivers take the same cast-then-lookup path as the Activity getters above. Matching
 * names do not conflict because the two receiver types are unrelated.
 */
public val Fragment.btn_more: Button
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_more, Button::class.java) }

public val Fragment.btn_people_tracking: Button
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_people_tracking, Button::class.java) }

public val Fragment.iv_close: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_close, ImageView::class.java) }

public val Fragment.root_view: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.root_view, ConstraintLayout::class.java) }

public val Fragment.title_bar: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, ConstraintLayout::class.java) }

public val Fragment.tv_dialog_title: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_dialog_title, TextView::class.java) }
