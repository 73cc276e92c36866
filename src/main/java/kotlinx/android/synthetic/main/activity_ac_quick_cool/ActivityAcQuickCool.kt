/*
 * Gives an Activity or a Fragment typed access to the eight views of the quick-cool layout. Each
 * Activity and Fragment getter casts its receiver to ViewOwner and calls that owner's
 * findViewByIdCached with the id and the expected class. The private ViewOwner getters at the end
 * do the same without the cast. The properties store nothing, so each read runs the lookup again
 * through the owner.
 */
package kotlinx.android.synthetic.main.activity_ac_quick_cool

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The receiver must implement ViewOwner. Otherwise the cast throws ClassCastException the first
 * time any of these Activity properties is read, not when the Activity is built.
 */
val Activity.iv_arrow_right: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_arrow_right, ImageView::class.java)
    }

val Activity.iv_quick_cool_tips: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_quick_cool_tips, ImageView::class.java)
    }

/**
 * The expected class passed along is RelativeLayout, the same as the property type, so callers get
 * the container's layout API without a further cast.
 */
val Activity.rl_quick_cool_container: RelativeLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rl_quick_cool_container, RelativeLayout::class.java)
    }

/**
 * This getter uses the same R.id.title_bar id and TitleBar type as the partner-matcher file, but
 * it is declared in a different package. Which of the two a caller gets depends only on that
 * caller's import.
 */
val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

/**
 * Each of the three low-temp getters looks up its own id. Renaming one of those ids in the layout
 * therefore affects only the matching property.
 */
val Activity.tv_low_temp_left: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_low_temp_left, TextView::class.java)
    }

val Activity.tv_low_temp_right: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_low_temp_right, TextView::class.java)
    }

val Activity.tv_low_temp_right_down: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_low_temp_right_down, TextView::class.java)
    }

val Activity.tv_quick_cool_time: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_quick_cool_time, TextView::class.java)
    }

/**
 * These getters cast the Fragment itself, not its host activity, to ViewOwner, so the Fragment
 * class must implement that interface.
 */
val Fragment.iv_arrow_right: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_arrow_right, ImageView::class.java)
    }

val Fragment.iv_quick_cool_tips: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_quick_cool_tips, ImageView::class.java)
    }

val Fragment.rl_quick_cool_container: RelativeLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.rl_quick_cool_container, RelativeLayout::class.java)
    }

val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Fragment.tv_low_temp_left: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_low_temp_left, TextView::class.java)
    }

val Fragment.tv_low_temp_right: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_low_temp_right, TextView::class.java)
    }

val Fragment.tv_low_temp_right_down: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_low_temp_right_down, TextView::class.java)
    }

val Fragment.tv_quick_cool_time: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_quick_cool_time, TextView::class.java)
    }

/**
 * These getters are file-private, so they can be used only inside this file. Their receiver is
 * already a ViewOwner, so they need no cast.
 */
private val ViewOwner.iv_arrow_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_arrow_right, ImageView::class.java)

private val ViewOwner.iv_quick_cool_tips: ImageView
    get() = findViewByIdCached(this, R.id.iv_quick_cool_tips, ImageView::class.java)

private val ViewOwner.rl_quick_cool_container: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_quick_cool_container, RelativeLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_low_temp_left: TextView
    get() = findViewByIdCached(this, R.id.tv_low_temp_left, TextView::class.java)

private val ViewOwner.tv_low_temp_right: TextView
    get() = findViewByIdCached(this, R.id.tv_low_temp_right, TextView::class.java)

private val ViewOwner.tv_low_temp_right_down: TextView
    get() = findViewByIdCached(this, R.id.tv_low_temp_right_down, TextView::class.java)

private val ViewOwner.tv_quick_cool_time: TextView
    get() = findViewByIdCached(this, R.id.tv_quick_cool_time, TextView::class.java)
