/*
 * Gives typed accessors on Activity and Fragment receivers for the result-state layout's views:
 * the loading and state images, the FrameLayout container, the title bar, the two action texts,
 * and the content and description texts. Each Activity or Fragment getter casts the receiver to
 * ViewOwner and calls findViewByIdCached with that owner, the resource id and the target class. A
 * receiver that is not a ViewOwner therefore throws ClassCastException. Nothing is held in these
 * properties, so repeated reads go back through findViewByIdCached each time.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_result_state

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.bar.TitleBar
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * Private forms on a ViewOwner receiver; only code in this file can reach them, and the Activity
 * and Fragment getters below call findViewByIdCached directly rather than through them.
 */
private val ViewOwner.iv_loading: ImageView
    get() = findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

private val ViewOwner.iv_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

private val ViewOwner.lay_state: FrameLayout
    get() = findViewByIdCached(this, R.id.lay_state, FrameLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_action1: TextView
    get() = findViewByIdCached(this, R.id.tv_action1, TextView::class.java)

private val ViewOwner.tv_action2: TextView
    get() = findViewByIdCached(this, R.id.tv_action2, TextView::class.java)

private val ViewOwner.tv_content: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

internal val Activity.iv_loading: ImageView
    get() {
        // The cast is the only check that the Activity provides the lookup, and it throws rather
        // than returning null.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loading, ImageView::class.java)
    }

internal val Activity.iv_state: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_state, ImageView::class.java)
    }

/**
 * Container for the state area, typed as FrameLayout rather than a plain View.
 */
internal val Activity.lay_state: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_state, FrameLayout::class.java)
    }

internal val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

/**
 * tv_action1 and tv_action2 use separate ids, so each text is looked up on its own.
 */
internal val Activity.tv_action1: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action1, TextView::class.java)
    }

internal val Activity.tv_action2: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action2, TextView::class.java)
    }

internal val Activity.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

internal val Activity.tv_desc: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
    }

/**
 * The Fragment forms mirror the Activity ones id for id. Adding a view to the layout means adding
 * a getter for each receiver here and in the View file.
 */
internal val Fragment.iv_loading: ImageView
    get() {
        // A Fragment that is not a ViewOwner throws ClassCastException here, before any lookup
        // happens.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_loading, ImageView::class.java)
    }

internal val Fragment.iv_state: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_state, ImageView::class.java)
    }

internal val Fragment.lay_state: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_state, FrameLayout::class.java)
    }

internal val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

internal val Fragment.tv_action1: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action1, TextView::class.java)
    }

internal val Fragment.tv_action2: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_action2, TextView::class.java)
    }

internal val Fragment.tv_content: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
    }

/**
 * Last of the Fragment accessors; as with the others, the TextView comes from findViewByIdCached
 * on every read.
 */
internal val Fragment.tv_desc: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
    }
