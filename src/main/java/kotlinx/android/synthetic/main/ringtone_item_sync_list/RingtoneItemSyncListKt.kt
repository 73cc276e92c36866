/*
 * Gives Activity and Fragment receivers typed access to the views of the ringtone sync-list item
 * layout. Each public property casts its receiver to ViewOwner and calls findViewByIdCached with
 * the receiver, an R.id and the widget class it expects. The cast throws ClassCastException unless
 * the Activity or Fragment implements ViewOwner. A parallel private set declared on ViewOwner
 * itself makes the same calls without a cast. The getters have no backing field, so every read
 * repeats the call.
 */
package kotlinx.android.synthetic.main.ringtone_item_sync_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Declared on ViewOwner, so the lookup needs no cast; being private, it can only be reached from
 * within this file.
 */
private val ViewOwner.iv_select: ImageView
    get() =
            findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

private val ViewOwner.line: View
    get() =
            findViewByIdCached(this, R.id.line, View::class.java)

private val ViewOwner.ll_item_layout: LinearLayout
    get() =
            findViewByIdCached(this, R.id.ll_item_layout, LinearLayout::class.java)

private val ViewOwner.remove_ringtone: TextView
    get() =
            findViewByIdCached(this, R.id.remove_ringtone, TextView::class.java)

private val ViewOwner.tv_ringtone_duration: TextView
    get() =
            findViewByIdCached(this, R.id.tv_ringtone_duration, TextView::class.java)

private val ViewOwner.tv_ringtone_name: TextView
    get() =
            findViewByIdCached(this, R.id.tv_ringtone_name, TextView::class.java)

private val ViewOwner.tv_ringtone_status: TextView
    get() =
            findViewByIdCached(this, R.id.tv_ringtone_status, TextView::class.java)

/**
 * The class argument fixes the returned type, so it must agree with the widget the layout declares
 * under iv_select.
 */
public val Activity.iv_select: ImageView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

/**
 * Typed as plain View, so callers get only View members unless they cast the result themselves.
 */
public val Activity.line: View
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.line, View::class.java)

public val Activity.ll_item_layout: LinearLayout
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.ll_item_layout, LinearLayout::class.java)

public val Activity.remove_ringtone: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.remove_ringtone, TextView::class.java)

public val Activity.tv_ringtone_duration: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.tv_ringtone_duration, TextView::class.java)

public val Activity.tv_ringtone_name: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.tv_ringtone_name, TextView::class.java)

public val Activity.tv_ringtone_status: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.tv_ringtone_status, TextView::class.java)

/**
 * Mirrors the Activity set one for one, with the Fragment serving as both the cast target and the
 * first argument.
 */
public val Fragment.iv_select: ImageView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

public val Fragment.line: View
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.line, View::class.java)

public val Fragment.ll_item_layout: LinearLayout
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.ll_item_layout, LinearLayout::class.java)

public val Fragment.remove_ringtone: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.remove_ringtone, TextView::class.java)

public val Fragment.tv_ringtone_duration: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.tv_ringtone_duration, TextView::class.java)

public val Fragment.tv_ringtone_name: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.tv_ringtone_name, TextView::class.java)

public val Fragment.tv_ringtone_status: TextView
    get() =
            (this as ViewOwner).findViewByIdCached(this, R.id.tv_ringtone_status, TextView::class.java)
