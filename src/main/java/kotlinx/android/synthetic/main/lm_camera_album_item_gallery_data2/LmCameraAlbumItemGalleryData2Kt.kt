/*
 * Provides typed lookups of seven child views for any Activity or Fragment, each keyed by an id
 * from the camera module's R class. Every public getter casts its receiver to ViewOwner and calls
 * that owner's findViewByIdCached with the owner itself, the id and the expected class. No state
 * is kept here, so each property read repeats the call. The ViewOwner extensions make the same
 * call, written on the receiver, and are private to this file.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data2

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * The receiver form calls findViewByIdCached on this ViewOwner and passes itself as the owner
 * argument, which is the same call the public getters build by hand.
 */
private val ViewOwner.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

val Activity.checkbox: CheckBox
    get() {
        // The as cast throws ClassCastException when the Activity does not implement ViewOwner, so
        // these getters only work on activities that do.
        val owner = this as ViewOwner
        // The id and class passed here must match the declared CheckBox type. The other getters in
        // this file differ only in these two arguments.
        return owner.findViewByIdCached(owner, R.id.checkbox, CheckBox::class.java)
    }

val Fragment.checkbox: CheckBox
    get() {
        // This is the same cast as in the Activity form: a Fragment that is not a ViewOwner fails
        // here before any lookup happens.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.checkbox, CheckBox::class.java)
    }

private val ViewOwner.fl_state: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_state, FrameLayout::class.java)

val Activity.fl_state: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_state, FrameLayout::class.java)
    }

val Fragment.fl_state: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.fl_state, FrameLayout::class.java)
    }

/**
 * iv_icon and progress_bar are the only lookups here typed with the module's own ui classes rather
 * than android.widget ones.
 */
private val ViewOwner.iv_icon: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

val Activity.iv_icon: RoundImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, RoundImageView::class.java)
    }

val Fragment.iv_icon: RoundImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_icon, RoundImageView::class.java)
    }

private val ViewOwner.iv_type_icon_portrait: ImageView
    get() = findViewByIdCached(this, R.id.iv_type_icon_portrait, ImageView::class.java)

val Activity.iv_type_icon_portrait: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_type_icon_portrait, ImageView::class.java)
    }

val Fragment.iv_type_icon_portrait: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_type_icon_portrait, ImageView::class.java)
    }

private val ViewOwner.progress_bar: RoundProgressBar
    get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

val Activity.progress_bar: RoundProgressBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.progress_bar, RoundProgressBar::class.java)
    }

val Fragment.progress_bar: RoundProgressBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.progress_bar, RoundProgressBar::class.java)
    }

private val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

val Activity.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

val Fragment.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

private val ViewOwner.tv_time_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_time_tips, TextView::class.java)

val Activity.tv_time_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_time_tips, TextView::class.java)
    }

val Fragment.tv_time_tips: TextView
    get() {
        // Every public getter follows this pattern, so adding an id means adding a private,
        // Activity and Fragment trio with a matching id, class and property type.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_time_tips, TextView::class.java)
    }
