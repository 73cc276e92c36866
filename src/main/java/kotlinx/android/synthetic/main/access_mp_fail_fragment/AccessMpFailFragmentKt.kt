/*
 * Exposes the views of the access_mp_fail_fragment layout as typed read-only properties on
 * Activity and Fragment. Every public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached with the receiver, an R.id constant and the expected widget class. The
 * receiver must therefore implement ViewOwner, or the unchecked cast throws ClassCastException on
 * the first read. None of the properties has a backing field, so each read runs the lookup call
 * again, and any reuse of earlier results is left to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.access_mp_fail_fragment

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.btn_next: Button
    get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

private val ViewOwner.btn_pre: Button
    get() = findViewByIdCached(this, R.id.btn_pre, Button::class.java)

private val ViewOwner.cb_desc: CheckBox
    get() = findViewByIdCached(this, R.id.cb_desc, CheckBox::class.java)

private val ViewOwner.iv_tips: ImageView
    get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

private val ViewOwner.layout_checkBox: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_checkBox,
            ConstraintLayout::class.java)

private val ViewOwner.tv_accessTips: TextView
    get() = findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)

private val ViewOwner.tv_lightTips: TextView
    get() = findViewByIdCached(this, R.id.tv_lightTips, TextView::class.java)

/**
 * The receiver is passed twice: once, after the cast, as the ViewOwner whose method performs the
 * lookup, and again as that method's first argument.
 */
public val Activity.btn_next: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_next, Button::class.java)

public val Activity.btn_pre: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_pre, Button::class.java)

public val Activity.cb_desc: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cb_desc, CheckBox::class.java)

public val Activity.iv_tips: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

/**
 * The class argument is the declared return type of the property, so the value comes back already
 * typed as ConstraintLayout and a call site needs no cast of its own.
 */
public val Activity.layout_checkBox: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_checkBox,
            ConstraintLayout::class.java)

public val Activity.tv_accessTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)

public val Activity.tv_lightTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_lightTips, TextView::class.java)

/**
 * The Fragment accessors repeat the Activity set with the same ids and classes. A Fragment
 * subclass must itself implement ViewOwner, because the cast is applied to the Fragment and not to
 * its activity.
 */
public val Fragment.btn_next: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_next, Button::class.java)

public val Fragment.btn_pre: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_pre, Button::class.java)

public val Fragment.cb_desc: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cb_desc, CheckBox::class.java)

public val Fragment.iv_tips: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

public val Fragment.layout_checkBox: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_checkBox,
            ConstraintLayout::class.java)

public val Fragment.tv_accessTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_accessTips, TextView::class.java)

/**
 * Like every getter here, this one computes its value on each read instead of storing it, so
 * holding on to the returned TextView is up to the caller.
 */
public val Fragment.tv_lightTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_lightTips, TextView::class.java)
