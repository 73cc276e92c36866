/*
 * Gives typed getters for five views of the PTZ album tips layout: a ConstraintLayout, a
 * FrameLayout and three TextViews. Each public getter casts its Activity or Fragment to ViewOwner
 * and calls findViewByIdCached with the receiver, the id and the class. The private ViewOwner
 * getters skip the cast and can be used only in this file. The getters are inline extension
 * properties, so they have no backing field and hold no state.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_ptz_album_tips

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The fl_album_img getter asks for a ConstraintLayout despite its prefix, because the class passed
 * here, not the name, sets the returned type.
 */
private inline val ViewOwner.fl_album_img: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fl_album_img, ConstraintLayout::class.java)


private inline val ViewOwner.fl_bottom: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_bottom, FrameLayout::class.java)


private inline val ViewOwner.tv_exit: TextView
    get() = findViewByIdCached(this, R.id.tv_exit, TextView::class.java)


private inline val ViewOwner.tv_hint1: TextView
    get() = findViewByIdCached(this, R.id.tv_hint1, TextView::class.java)


private inline val ViewOwner.tv_hint2: TextView
    get() = findViewByIdCached(this, R.id.tv_hint2, TextView::class.java)


/**
 * Throws ClassCastException when the Activity does not implement ViewOwner.
 */
inline val Activity.fl_album_img: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_album_img, ConstraintLayout::class.java)


inline val Activity.fl_bottom: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_bottom, FrameLayout::class.java)


inline val Activity.tv_exit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_exit, TextView::class.java)


inline val Activity.tv_hint1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint1, TextView::class.java)


inline val Activity.tv_hint2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint2, TextView::class.java)


/**
 * Fragments follow the same rule: each must implement ViewOwner, and the Fragment itself, not a
 * view, is passed to findViewByIdCached.
 */
inline val Fragment.fl_album_img: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_album_img, ConstraintLayout::class.java)


inline val Fragment.fl_bottom: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_bottom, FrameLayout::class.java)


inline val Fragment.tv_exit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_exit, TextView::class.java)


inline val Fragment.tv_hint1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint1, TextView::class.java)


inline val Fragment.tv_hint2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_hint2, TextView::class.java)
