/*
 * Gives ViewOwner, Activity and Fragment properties for the checkable dialog item's check-box
 * ImageView, row LinearLayout and content TextView. Each getter passes the id, the expected class
 * and the owner itself to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.item_checkable_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private to this file, so outside callers use the Activity, Fragment or View versions instead.
 */
private val ViewOwner.iv_check_box: ImageView
	get() = findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

private val ViewOwner.layout_checkable_item: LinearLayout
	get() = findViewByIdCached(this, R.id.layout_checkable_item, LinearLayout::class.java)

private val ViewOwner.tv_item_content: TextView
	get() = findViewByIdCached(this, R.id.tv_item_content, TextView::class.java)

/**
 * Requires the Activity to implement ViewOwner; otherwise the cast throws ClassCastException on
 * read.
 */
val Activity.iv_check_box: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

val Activity.layout_checkable_item: LinearLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_checkable_item, LinearLayout::class.java)

val Activity.tv_item_content: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_item_content, TextView::class.java)

/**
 * Same rule for Fragment: the cast fails with ClassCastException unless the Fragment itself
 * implements ViewOwner.
 */
val Fragment.iv_check_box: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_check_box, ImageView::class.java)

val Fragment.layout_checkable_item: LinearLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_checkable_item, LinearLayout::class.java)

val Fragment.tv_item_content: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_item_content, TextView::class.java)
