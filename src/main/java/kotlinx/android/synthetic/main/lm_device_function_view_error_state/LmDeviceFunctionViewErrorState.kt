/*
 * Gives an Activity or Fragment typed properties for four views, looked up by R.id.iv_loading,
 * iv_state, tv_state_action and tv_state_msg from the device-function module's R. Each public
 * getter casts its receiver to ViewOwner, then calls findViewByIdCached with that owner as the
 * container, the id, and the class the caller expects back. That class argument matches the
 * declared property type. The private ViewOwner getters make the same call without a cast. Every
 * property is computed with no backing field, so this file stores nothing and each read repeats
 * the lookup call.
 */
package kotlinx.android.synthetic.main.lm_device_function_view_error_state

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

/**
 * These private forms are visible only inside this file and pass the ViewOwner itself as the
 * container argument.
 */
private val ViewOwner.iv_loading: ImageView
    get() = findViewByIdCached(this, R.id.iv_loading, android.widget.ImageView::class.java)

private val ViewOwner.iv_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_state, android.widget.ImageView::class.java)

private val ViewOwner.tv_state_action: TextView
    get() = findViewByIdCached(this, R.id.tv_state_action, android.widget.TextView::class.java)

private val ViewOwner.tv_state_msg: TextView
    get() = findViewByIdCached(this, R.id.tv_state_msg, android.widget.TextView::class.java)

/**
 * This cast is checked at runtime, so an Activity that does not implement ViewOwner throws
 * ClassCastException before any lookup.
 */
val Activity.iv_loading: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.iv_loading, android.widget.ImageView::class.java)
    }

val Activity.iv_state: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.iv_state, android.widget.ImageView::class.java)
    }

val Activity.tv_state_action: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.tv_state_action, android.widget.TextView::class.java)
    }

val Activity.tv_state_msg: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.tv_state_msg, android.widget.TextView::class.java)
    }

/**
 * For a Fragment, the Fragment subclass itself must implement ViewOwner, or this cast throws
 * ClassCastException.
 */
val Fragment.iv_loading: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.iv_loading, android.widget.ImageView::class.java)
    }

val Fragment.iv_state: ImageView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.iv_state, android.widget.ImageView::class.java)
    }

val Fragment.tv_state_action: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.tv_state_action, android.widget.TextView::class.java)
    }

/**
 * The Activity and Fragment getters differ only in receiver, so an id or type change must be made
 * in both.
 */
val Fragment.tv_state_msg: TextView
    get() {
        val containerView = this as ViewOwner
        return containerView.findViewByIdCached(containerView, R.id.tv_state_msg, android.widget.TextView::class.java)
    }
