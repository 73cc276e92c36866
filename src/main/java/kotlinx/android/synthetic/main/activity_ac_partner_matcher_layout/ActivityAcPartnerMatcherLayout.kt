/*
 * Gives an Activity or a Fragment typed access to the five views of the partner-matcher layout,
 * and each property finds its view by R.id at the moment it is read. The Activity and Fragment
 * getters first cast their receiver to ViewOwner. They then call that owner's findViewByIdCached
 * with the owner, the id and the expected class. The private ViewOwner getters at the end make the
 * same call without the cast. None of these getters has a backing field, so every read repeats the
 * call.
 */
package kotlinx.android.synthetic.main.activity_ac_partner_matcher_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The cast is not checked at compile time. An Activity that does not implement ViewOwner throws
 * ClassCastException the first time this property is read, not when the Activity is created. The
 * owner is passed both as the receiver and as the first argument of the lookup.
 */
val Activity.btn_can_not_insert: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_can_not_insert, TextView::class.java)
    }

val Activity.btn_finish_insert: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_finish_insert, TextView::class.java)
    }

val Activity.iv_ac_matcher_guild_view: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_ac_matcher_guild_view, ImageView::class.java)
    }

val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Activity.tv_ac_partner_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_ac_partner_tips, TextView::class.java)
    }

/**
 * The Fragment itself, not its host activity, must implement ViewOwner, or this cast throws
 * ClassCastException.
 */
val Fragment.btn_can_not_insert: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_can_not_insert, TextView::class.java)
    }

val Fragment.btn_finish_insert: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_finish_insert, TextView::class.java)
    }

val Fragment.iv_ac_matcher_guild_view: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_ac_matcher_guild_view, ImageView::class.java)
    }

val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

val Fragment.tv_ac_partner_tips: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_ac_partner_tips, TextView::class.java)
    }

/**
 * These are private to this file. The receiver is already typed as ViewOwner, so no cast, and no
 * cast failure, can happen here.
 */
private val ViewOwner.btn_can_not_insert: TextView
    get() = findViewByIdCached(this, R.id.btn_can_not_insert, TextView::class.java)

private val ViewOwner.btn_finish_insert: TextView
    get() = findViewByIdCached(this, R.id.btn_finish_insert, TextView::class.java)

private val ViewOwner.iv_ac_matcher_guild_view: ImageView
    get() = findViewByIdCached(this, R.id.iv_ac_matcher_guild_view, ImageView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_ac_partner_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_ac_partner_tips, TextView::class.java)
