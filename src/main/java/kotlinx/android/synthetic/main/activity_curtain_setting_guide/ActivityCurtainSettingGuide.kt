/*
 * Gives Activity and Fragment receivers typed access to the guide layout's button, images,
 * separator, title bar and texts. Every public getter casts its receiver to ViewOwner and asks it
 * for the widget by id through findViewByIdCached, passing the owner twice, once as receiver and
 * once as argument. The Activity and Fragment sets share names and differ only in receiver type,
 * so Kotlin picks a set by the static type of the caller.
 */
package kotlinx.android.synthetic.main.activity_curtain_setting_guide

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * If the Activity does not implement ViewOwner, the cast throws ClassCastException on the first
 * access of any of these getters.
 */
val Activity.btn_next_step
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_next_step, Button::class.java) }

val Activity.iv_button_first
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_button_first, ImageView::class.java) }

val Activity.iv_button_second
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_button_second, ImageView::class.java) }

val Activity.iv_button_third
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_button_third, ImageView::class.java) }

val Activity.iv_process
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_process, ImageView::class.java) }

/**
 * space_line_view is looked up as plain View, so only View members are available on it.
 */
val Activity.space_line_view
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space_line_view, View::class.java) }

/**
 * The title bar here has the id tb_title_bar, unlike title_bar in the range setting layout, so
 * code shared by the two screens cannot use one name for it.
 */
val Activity.tb_title_bar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tb_title_bar, TitleBar::class.java) }

val Activity.tv_tip
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }

val Activity.tv_title
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * The Fragment getters repeat the Activity ones with the same ids and classes, and the cast needs
 * the Fragment itself, not its host Activity, to implement ViewOwner.
 */
val Fragment.btn_next_step
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_next_step, Button::class.java) }

val Fragment.iv_button_first
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_button_first, ImageView::class.java) }

val Fragment.iv_button_second
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_button_second, ImageView::class.java) }

val Fragment.iv_button_third
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_button_third, ImageView::class.java) }

val Fragment.iv_process
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_process, ImageView::class.java) }

val Fragment.space_line_view
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space_line_view, View::class.java) }

val Fragment.tb_title_bar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tb_title_bar, TitleBar::class.java) }

val Fragment.tv_tip
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }

val Fragment.tv_title
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, TextView::class.java) }

/**
 * These private ViewOwner versions call findViewByIdCached directly with no cast, for code in this
 * file whose receiver is already a ViewOwner.
 */
private val ViewOwner.btn_next_step
    get() = findViewByIdCached(this, R.id.btn_next_step, Button::class.java)

private val ViewOwner.iv_button_first
    get() = findViewByIdCached(this, R.id.iv_button_first, ImageView::class.java)

private val ViewOwner.iv_button_second
    get() = findViewByIdCached(this, R.id.iv_button_second, ImageView::class.java)

private val ViewOwner.iv_button_third
    get() = findViewByIdCached(this, R.id.iv_button_third, ImageView::class.java)

private val ViewOwner.iv_process
    get() = findViewByIdCached(this, R.id.iv_process, ImageView::class.java)

private val ViewOwner.space_line_view
    get() = findViewByIdCached(this, R.id.space_line_view, View::class.java)

private val ViewOwner.tb_title_bar
    get() = findViewByIdCached(this, R.id.tb_title_bar, TitleBar::class.java)

private val ViewOwner.tv_tip
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

private val ViewOwner.tv_title
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
