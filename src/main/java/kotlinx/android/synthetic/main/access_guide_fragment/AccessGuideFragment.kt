/*
 * Gives Activity and Fragment receivers typed access to the guide screen's widgets: one Button,
 * one CheckBox, two ImageViews, one ConstraintLayout and two TextViews. Each public getter casts
 * its receiver to ViewOwner and calls findViewByIdCached. It passes the receiver again as the
 * first argument, with the id and the expected widget class. The Activity and Fragment sets repeat
 * the same seven ids, and Kotlin chooses between them by the static receiver type. A matching
 * private set on ViewOwner makes the same call without a cast and is visible only inside this
 * file.
 */
package kotlinx.android.synthetic.main.access_guide_fragment

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

// Activity and Fragment receivers are expected to implement the cached view lookup
public val Activity.btn_next: Button
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.btn_next , android.widget.Button::class.java)

/**
 * The as cast is checked only at run time. An Activity that does not implement ViewOwner throws
 * ClassCastException on the first read of any of these properties, before any lookup is attempted.
 */
public val Activity.cb_desc: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.cb_desc , android.widget.CheckBox::class.java)

public val Activity.iv_switchAccessMode: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_switchAccessMode , android.widget.ImageView::class.java)

public val Activity.iv_tips: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_tips , android.widget.ImageView::class.java)

/**
 * The class passed as the last argument must agree with the declared property type
 * ConstraintLayout. If the two are edited apart, the getter no longer returns what its signature
 * promises.
 */
public val Activity.layout_checkBox: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.layout_checkBox , androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val Activity.tv_accessTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_accessTips , android.widget.TextView::class.java)

public val Activity.tv_lightTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_lightTips , android.widget.TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones id for id. The cast applies to the Fragment object
 * itself, so the Fragment must implement ViewOwner whatever its host Activity does.
 */
public val Fragment.btn_next: Button
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.btn_next , android.widget.Button::class.java)

public val Fragment.cb_desc: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.cb_desc , android.widget.CheckBox::class.java)

public val Fragment.iv_switchAccessMode: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_switchAccessMode , android.widget.ImageView::class.java)

public val Fragment.iv_tips: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_tips , android.widget.ImageView::class.java)

public val Fragment.layout_checkBox: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.layout_checkBox , androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val Fragment.tv_accessTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_accessTips , android.widget.TextView::class.java)

public val Fragment.tv_lightTips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_lightTips , android.widget.TextView::class.java)

/**
 * These private variants need no cast because the receiver is already statically a ViewOwner.
 * Being private, they cannot be called from outside this file.
 */
private val ViewOwner.btn_next: Button
    get() = findViewByIdCached(this, ViewIds.btn_next , android.widget.Button::class.java)

private val ViewOwner.cb_desc: CheckBox
    get() = findViewByIdCached(this, ViewIds.cb_desc , android.widget.CheckBox::class.java)

private val ViewOwner.iv_switchAccessMode: ImageView
    get() = findViewByIdCached(this, ViewIds.iv_switchAccessMode , android.widget.ImageView::class.java)

private val ViewOwner.iv_tips: ImageView
    get() = findViewByIdCached(this, ViewIds.iv_tips , android.widget.ImageView::class.java)

private val ViewOwner.layout_checkBox: ConstraintLayout
    get() = findViewByIdCached(this, ViewIds.layout_checkBox , androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val ViewOwner.tv_accessTips: TextView
    get() = findViewByIdCached(this, ViewIds.tv_accessTips , android.widget.TextView::class.java)

private val ViewOwner.tv_lightTips: TextView
    get() = findViewByIdCached(this, ViewIds.tv_lightTips , android.widget.TextView::class.java)
