/*
 * Exposes views of a two-slot layout as extension properties on Activity and Fragment, each
 * resolved through findViewByIdCached on ViewOwner. A public getter casts its receiver to
 * ViewOwner and passes it both as the receiver of the call and as its first argument. It then
 * passes the R.id of the same name and the Java class of the declared type. The getters hold no
 * field, so every read goes back to findViewByIdCached. Any reuse of earlier lookups therefore
 * lives in that method and in the ViewOwner it is given. Unlike the item_control_multi_switch set,
 * only slots one and two exist here, and nothing is offered on a View receiver.
 */
package kotlinx.android.synthetic.main.item_control_multi_switch_vertical

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * These ViewOwner-receiver properties are private to this file. Each one makes the unqualified
 * findViewByIdCached call with this as the owner argument, and the public getters below make their
 * own call instead of reading these.
 */
private val ViewOwner.group_button_one: Group
    get() = findViewByIdCached(this, R.id.group_button_one, Group::class.java)

private val ViewOwner.group_button_two: Group
    get() = findViewByIdCached(this, R.id.group_button_two, Group::class.java)

private val ViewOwner.iv_bg_one: ConstraintLayout
    get() = findViewByIdCached(this, R.id.iv_bg_one, ConstraintLayout::class.java)

private val ViewOwner.iv_bg_two: ConstraintLayout
    get() = findViewByIdCached(this, R.id.iv_bg_two, ConstraintLayout::class.java)

private val ViewOwner.iv_button_loading_one: SpinView
    get() = findViewByIdCached(this, R.id.iv_button_loading_one, SpinView::class.java)

private val ViewOwner.iv_button_loading_two: SpinView
    get() = findViewByIdCached(this, R.id.iv_button_loading_two, SpinView::class.java)

private val ViewOwner.iv_button_one: ImageView
    get() = findViewByIdCached(this, R.id.iv_button_one, ImageView::class.java)

private val ViewOwner.iv_button_status_one: ImageView
    get() = findViewByIdCached(this, R.id.iv_button_status_one, ImageView::class.java)

private val ViewOwner.iv_button_status_two: ImageView
    get() = findViewByIdCached(this, R.id.iv_button_status_two, ImageView::class.java)

private val ViewOwner.iv_button_two: ImageView
    get() = findViewByIdCached(this, R.id.iv_button_two, ImageView::class.java)

/**
 * Labels follow the same pattern, with digit suffixes matching their ids.
 */
private val ViewOwner.tv_button_1: TextView
    get() = findViewByIdCached(this, R.id.tv_button_1, TextView::class.java)

private val ViewOwner.tv_button_2: TextView
    get() = findViewByIdCached(this, R.id.tv_button_2, TextView::class.java)

/**
 * The cast is not checked at compile time, so reading this on an Activity that does not implement
 * ViewOwner throws ClassCastException. The Activity and Fragment versions share each name, and
 * Kotlin picks one by the static type of the receiver.
 */
public val Activity.group_button_one: Group
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.group_button_one, Group::class.java)

/**
 * The same cast applies to a Fragment. Whether a read works before the fragment's view exists, or
 * after it is gone, depends on how that Fragment implements findViewByIdCached.
 */
public val Fragment.group_button_one: Group
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.group_button_one, Group::class.java)

public val Activity.group_button_two: Group
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.group_button_two, Group::class.java)

public val Fragment.group_button_two: Group
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.group_button_two, Group::class.java)

/**
 * The element with this id must be a ConstraintLayout or a subclass for the declared return type
 * to hold.
 */
public val Activity.iv_bg_one: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_bg_one, ConstraintLayout::class.java)

public val Fragment.iv_bg_one: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_bg_one, ConstraintLayout::class.java)

public val Activity.iv_bg_two: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_bg_two, ConstraintLayout::class.java)

public val Fragment.iv_bg_two: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_bg_two, ConstraintLayout::class.java)

public val Activity.iv_button_loading_one: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_loading_one, SpinView::class.java)

public val Fragment.iv_button_loading_one: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_loading_one, SpinView::class.java)

public val Activity.iv_button_loading_two: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_loading_two, SpinView::class.java)

public val Fragment.iv_button_loading_two: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_loading_two, SpinView::class.java)

/**
 * Each name exists twice, once per receiver type. Adding a view means adding both an Activity
 * getter and a Fragment getter, and a private ViewOwner one only if code in this file needs it.
 */
public val Activity.iv_button_one: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_one, ImageView::class.java)

public val Fragment.iv_button_one: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_one, ImageView::class.java)

public val Activity.iv_button_status_one: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_status_one, ImageView::class.java)

public val Fragment.iv_button_status_one: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_status_one, ImageView::class.java)

public val Activity.iv_button_status_two: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_status_two, ImageView::class.java)

public val Fragment.iv_button_status_two: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_status_two, ImageView::class.java)

public val Activity.iv_button_two: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_two, ImageView::class.java)

public val Fragment.iv_button_two: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_button_two, ImageView::class.java)

/**
 * The property name must match the R.id name exactly, because that id is what the getter passes to
 * the lookup.
 */
public val Activity.tv_button_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_button_1, TextView::class.java)

public val Fragment.tv_button_1: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_button_1, TextView::class.java)

public val Activity.tv_button_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_button_2, TextView::class.java)

/**
 * This mirrors the Activity getter above and differs only in receiver type, so both must change
 * together if the id or the view type changes.
 */
public val Fragment.tv_button_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_button_2, TextView::class.java)
