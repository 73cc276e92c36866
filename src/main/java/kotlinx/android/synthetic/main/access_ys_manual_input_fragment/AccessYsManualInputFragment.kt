/*
 * Exposes the views of one input form layout, including a shared toolbar group, as typed
 * properties on Activity and Fragment. A read goes from a public extension through an unchecked
 * cast to ViewOwner. It then enters a private inline getter that calls findViewByIdCached with the
 * owner, an R.id constant and a class. Nothing in this file stores a view, so any reuse between
 * reads is up to findViewByIdCached. A receiver that does not implement ViewOwner makes every
 * property throw ClassCastException when read.
 */
package kotlinx.android.synthetic.main.access_ys_manual_input_fragment

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxView
import com.drabevan.moudle.access.R

private inline val ViewOwner.btn_next: Button get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

/**
 * et_serial_no and et_verify_code are typed EditText, so callers get editable text access without
 * casting.
 */
private inline val ViewOwner.et_serial_no: EditText get() = findViewByIdCached(this, R.id.et_serial_no, EditText::class.java)

private inline val ViewOwner.et_verify_code: EditText get() = findViewByIdCached(this, R.id.et_verify_code, EditText::class.java)

/**
 * Typed as RxView from the common UI module rather than as a platform widget, so the element with
 * id iv_bg is requested as that class.
 */
private inline val ViewOwner.iv_bg: RxView get() = findViewByIdCached(this, R.id.iv_bg, RxView::class.java)

private inline val ViewOwner.ll_center: LinearLayout get() = findViewByIdCached(this, R.id.ll_center, LinearLayout::class.java)

private inline val ViewOwner.public_appbar: AppBarLayout get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val ViewOwner.public_nav: ImageView get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * Requested as plain View, so callers get only View members for this element.
 */
private inline val ViewOwner.public_title_shadow_line: View get() = findViewByIdCached(this, R.id.public_title_shadow_line, View::class.java)

/**
 * Uses the androidx.appcompat Toolbar class, not android.widget.Toolbar, so the class token passed
 * here is the androidx one.
 */
private inline val ViewOwner.public_toolbar: Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val ViewOwner.public_toolbar_back: FrameLayout get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val ViewOwner.public_toolbar_right: TextView get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private inline val ViewOwner.public_toolbar_title: TextView get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val ViewOwner.tv_desc: TextView get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private inline val ViewOwner.tv_wifi_tips: TextView get() = findViewByIdCached(this, R.id.tv_wifi_tips, TextView::class.java)

/**
 * Activity variants hold no logic of their own; each only casts and delegates, so behaviour
 * changes belong in the private getters above.
 */
public val Activity.btn_next: Button get() = (this as ViewOwner).btn_next

public val Activity.et_serial_no: EditText get() = (this as ViewOwner).et_serial_no

public val Activity.et_verify_code: EditText get() = (this as ViewOwner).et_verify_code

public val Activity.iv_bg: RxView get() = (this as ViewOwner).iv_bg

public val Activity.ll_center: LinearLayout get() = (this as ViewOwner).ll_center

public val Activity.public_appbar: AppBarLayout get() = (this as ViewOwner).public_appbar

public val Activity.public_nav: ImageView get() = (this as ViewOwner).public_nav

public val Activity.public_title_shadow_line: View get() = (this as ViewOwner).public_title_shadow_line

public val Activity.public_toolbar: Toolbar get() = (this as ViewOwner).public_toolbar

public val Activity.public_toolbar_back: FrameLayout get() = (this as ViewOwner).public_toolbar_back

public val Activity.public_toolbar_right: TextView get() = (this as ViewOwner).public_toolbar_right

public val Activity.public_toolbar_title: TextView get() = (this as ViewOwner).public_toolbar_title

public val Activity.tv_desc: TextView get() = (this as ViewOwner).tv_desc

public val Activity.tv_wifi_tips: TextView get() = (this as ViewOwner).tv_wifi_tips

/**
 * Fragment variants cast the Fragment object itself, so the Fragment class must implement
 * ViewOwner; its root view alone is not enough.
 */
public val Fragment.btn_next: Button get() = (this as ViewOwner).btn_next

public val Fragment.et_serial_no: EditText get() = (this as ViewOwner).et_serial_no

public val Fragment.et_verify_code: EditText get() = (this as ViewOwner).et_verify_code

public val Fragment.iv_bg: RxView get() = (this as ViewOwner).iv_bg

public val Fragment.ll_center: LinearLayout get() = (this as ViewOwner).ll_center

public val Fragment.public_appbar: AppBarLayout get() = (this as ViewOwner).public_appbar

public val Fragment.public_nav: ImageView get() = (this as ViewOwner).public_nav

public val Fragment.public_title_shadow_line: View get() = (this as ViewOwner).public_title_shadow_line

public val Fragment.public_toolbar: Toolbar get() = (this as ViewOwner).public_toolbar

public val Fragment.public_toolbar_back: FrameLayout get() = (this as ViewOwner).public_toolbar_back

public val Fragment.public_toolbar_right: TextView get() = (this as ViewOwner).public_toolbar_right

public val Fragment.public_toolbar_title: TextView get() = (this as ViewOwner).public_toolbar_title

public val Fragment.tv_desc: TextView get() = (this as ViewOwner).tv_desc

/**
 * Each private getter above has exactly one Activity counterpart and one Fragment counterpart.
 */
public val Fragment.tv_wifi_tips: TextView get() = (this as ViewOwner).tv_wifi_tips
