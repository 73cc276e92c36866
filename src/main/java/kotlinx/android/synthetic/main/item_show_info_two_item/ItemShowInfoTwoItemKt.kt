/*
 * Gives Activities and Fragments typed access to a two-sided info layout: a background image, a
 * main hint and a description for the left side and for the right. Each public getter casts its
 * receiver to ViewOwner and calls findViewByIdCached with that owner, the resource id and the
 * expected view class, so Activities and Fragments go through one lookup path. The private
 * ViewOwner properties make the same call and are visible only inside this file.
 */
package kotlinx.android.synthetic.main.item_show_info_two_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private to this file; the owner passes itself as the first argument of its own
 * findViewByIdCached.
 */
private val ViewOwner.iv_left_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_left_bg, ImageView::class.java)

private val ViewOwner.iv_right_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_right_bg, ImageView::class.java)

private val ViewOwner.tv_left_description: TextView
    get() = findViewByIdCached(this, R.id.tv_left_description, TextView::class.java)

private val ViewOwner.tv_left_main_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_left_main_hint, TextView::class.java)

private val ViewOwner.tv_right_description: TextView
    get() = findViewByIdCached(this, R.id.tv_right_description, TextView::class.java)

private val ViewOwner.tv_right_main_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_right_main_hint, TextView::class.java)

/**
 * Left and right getters differ only by id, so a swapped id here would return the other side's
 * image with no error.
 */
val Activity.iv_left_bg: ImageView
    get() {
        // The cast is not checked at compile time; an Activity that does not implement ViewOwner
        // throws ClassCastException on every read of any getter below.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left_bg, ImageView::class.java)
    }

val Activity.iv_right_bg: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right_bg, ImageView::class.java)
    }

val Activity.tv_left_description: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_left_description, TextView::class.java)
    }

val Activity.tv_left_main_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_left_main_hint, TextView::class.java)
    }

val Activity.tv_right_description: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_right_description, TextView::class.java)
    }

val Activity.tv_right_main_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_right_main_hint, TextView::class.java)
    }

/**
 * Fragment getters use the Fragment itself as owner, not its root view, so the lookup depends on
 * how the Fragment implements ViewOwner.
 */
val Fragment.iv_left_bg: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_left_bg, ImageView::class.java)
    }

val Fragment.iv_right_bg: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_right_bg, ImageView::class.java)
    }

val Fragment.tv_left_description: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_left_description, TextView::class.java)
    }

val Fragment.tv_left_main_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_left_main_hint, TextView::class.java)
    }

/**
 * Each read re-runs the cast and the findViewByIdCached call; the extension property stores no
 * value itself.
 */
val Fragment.tv_right_description: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_right_description, TextView::class.java)
    }

val Fragment.tv_right_main_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_right_main_hint, TextView::class.java)
    }
