/*
 * Gives an Activity or Fragment typed access to eleven child views, each keyed by an R.id constant
 * of the camera module. Each public getter casts its receiver to ViewOwner and calls that owner's
 * findViewByIdCached with the owner itself, the id and the expected class, keeping no state of its
 * own. This set adds content, iv_play_state, tv_open_info and tv_sub_content to the seven ids that
 * the gallery_data2 accessors also declare, and gives the shared ones the same types.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data3

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * These getters share names with the gallery_data2 accessors but live in another package. The
 * import at the call site decides which set is used. Both sets use the same
 * com.drabevan.module.camera.R constants, so matching names look up the same id either way.
 */
private val ViewOwner.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

val Activity.checkbox: CheckBox
    get() {
        // A failed cast surfaces here as ClassCastException, so an Activity must implement
        // ViewOwner before any of these properties is read.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.checkbox, CheckBox::class.java)
    }

val Fragment.checkbox: CheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.checkbox, CheckBox::class.java)
    }

/**
 * content is the only lookup here typed as ConstraintLayout from androidx.constraintlayout, so
 * callers get that type without a further cast.
 */
private val ViewOwner.content: ConstraintLayout
    get() = findViewByIdCached(this, R.id.content, ConstraintLayout::class.java)

val Activity.content: ConstraintLayout
    get() {
        // This is the same lookup as the private form above. It is written with an explicit owner
        // because an Activity is not statically a ViewOwner and needs the cast first.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.content, ConstraintLayout::class.java)
    }

val Fragment.content: ConstraintLayout
    get() {
        // Fragment reads copy the Activity form exactly and differ only in the receiver type, so
        // both must be changed together when an id or type changes.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.content, ConstraintLayout::class.java)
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

/**
 * iv_play_state and iv_type_icon_portrait are both plain ImageView lookups and differ only in the
 * id passed.
 */
private val ViewOwner.iv_play_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_play_state, ImageView::class.java)

val Activity.iv_play_state: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_play_state, ImageView::class.java)
    }

val Fragment.iv_play_state: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_play_state, ImageView::class.java)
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

/**
 * tv_open_info and tv_sub_content, like content and iv_play_state, are not declared by the
 * gallery_data2 accessors, so a call site that imports only that package cannot resolve them.
 */
private val ViewOwner.tv_open_info: TextView
    get() = findViewByIdCached(this, R.id.tv_open_info, TextView::class.java)

val Activity.tv_open_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_open_info, TextView::class.java)
    }

val Fragment.tv_open_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_open_info, TextView::class.java)
    }

private val ViewOwner.tv_sub_content: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

val Activity.tv_sub_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_sub_content, TextView::class.java)
    }

val Fragment.tv_sub_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_sub_content, TextView::class.java)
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
        // Like every Fragment getter in this file, this read goes through the Fragment's own
        // ViewOwner implementation, so the view returned depends on what that implementation's
        // findViewByIdCached yields for this id.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_time_tips, TextView::class.java)
    }
