/*
 * Exposes the views of the switch key bind dialog layout as typed properties on any Activity or
 * Fragment that also implements ViewOwner. Each view has one private ViewOwner property that
 * passes the owner, the resource id and the expected class to findViewByIdCached. A matching
 * public Activity property and Fragment property cast the receiver to ViewOwner and read that
 * private property. No property has a backing field, so every read calls findViewByIdCached again,
 * and none of them may be read before the owner's view exists.
 */
package kotlinx.android.synthetic.main.dialog_common_switch_key_bind

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.evririo.melnovik.R

/**
 * The private ViewOwner properties are the only place that calls findViewByIdCached, so a changed
 * id or view type has to be edited here alone while the Activity and Fragment properties stay the
 * same.
 */
private val ViewOwner.cl_room_list: ConstraintLayout get() = findViewByIdCached(this, R.id.cl_room_list, ConstraintLayout::class.java)

private val ViewOwner.cl_search: ConstraintLayout get() = findViewByIdCached(this, R.id.cl_search, ConstraintLayout::class.java)

private val ViewOwner.cl_switch_list: ConstraintLayout get() = findViewByIdCached(this, R.id.cl_switch_list, ConstraintLayout::class.java)

private val ViewOwner.cl_type_list: ConstraintLayout get() = findViewByIdCached(this, R.id.cl_type_list, ConstraintLayout::class.java)

private val ViewOwner.iv_close: ImageView get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private val ViewOwner.iv_empty_data: ImageView get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private val ViewOwner.iv_search_icon: ImageView get() = findViewByIdCached(this, R.id.iv_search_icon, ImageView::class.java)

/**
 * result_list is looked up as a ConstraintLayout and not as a RecyclerView, so it must keep
 * matching that class in the layout.
 */
private val ViewOwner.result_list: ConstraintLayout get() = findViewByIdCached(this, R.id.result_list, ConstraintLayout::class.java)

private val ViewOwner.rv_result_container: RecyclerView get() = findViewByIdCached(this, R.id.rv_result_container, RecyclerView::class.java)

private val ViewOwner.rv_room_container: RecyclerView get() = findViewByIdCached(this, R.id.rv_room_container, RecyclerView::class.java)

private val ViewOwner.rv_switch_container: RecyclerView get() = findViewByIdCached(this, R.id.rv_switch_container, RecyclerView::class.java)

private val ViewOwner.rv_type_container: RecyclerView get() = findViewByIdCached(this, R.id.rv_type_container, RecyclerView::class.java)

/**
 * search_bar_bg is typed as plain View, so callers only get View members unless they cast it
 * themselves.
 */
private val ViewOwner.search_bar_bg: View get() = findViewByIdCached(this, R.id.search_bar_bg, View::class.java)

/**
 * ClearableEditText comes from the common UI package, and the class passed here must match the
 * widget declared in the layout.
 */
private val ViewOwner.search_edit_text: ClearableEditText get() = findViewByIdCached(this, R.id.search_edit_text, ClearableEditText::class.java)

private val ViewOwner.tv_empty_tips: TextView get() = findViewByIdCached(this, R.id.tv_empty_tips, TextView::class.java)

private val ViewOwner.tv_room: TextView get() = findViewByIdCached(this, R.id.tv_room, TextView::class.java)

private val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_type: TextView get() = findViewByIdCached(this, R.id.tv_type, TextView::class.java)

/**
 * The cast to ViewOwner is needed for two reasons. It makes Kotlin pick the private ViewOwner
 * property of the same name. Without it, `this.cl_room_list` on an Activity would resolve to this
 * same property and recurse until the stack overflows. An Activity that does not implement
 * ViewOwner throws ClassCastException on the first read.
 */
public val Activity.cl_room_list: ConstraintLayout get() = (this as ViewOwner).cl_room_list

public val Activity.cl_search: ConstraintLayout get() = (this as ViewOwner).cl_search

public val Activity.cl_switch_list: ConstraintLayout get() = (this as ViewOwner).cl_switch_list

public val Activity.cl_type_list: ConstraintLayout get() = (this as ViewOwner).cl_type_list

public val Activity.iv_close: ImageView get() = (this as ViewOwner).iv_close

public val Activity.iv_empty_data: ImageView get() = (this as ViewOwner).iv_empty_data

public val Activity.iv_search_icon: ImageView get() = (this as ViewOwner).iv_search_icon

public val Activity.result_list: ConstraintLayout get() = (this as ViewOwner).result_list

public val Activity.rv_result_container: RecyclerView get() = (this as ViewOwner).rv_result_container

public val Activity.rv_room_container: RecyclerView get() = (this as ViewOwner).rv_room_container

public val Activity.rv_switch_container: RecyclerView get() = (this as ViewOwner).rv_switch_container

public val Activity.rv_type_container: RecyclerView get() = (this as ViewOwner).rv_type_container

/**
 * Like every public property here, this forwards the call without adding any logic of its own, so
 * a lookup behaves the same through the Activity, the Fragment or the ViewOwner receiver.
 */
public val Activity.search_bar_bg: View get() = (this as ViewOwner).search_bar_bg

public val Activity.search_edit_text: ClearableEditText get() = (this as ViewOwner).search_edit_text

public val Activity.tv_empty_tips: TextView get() = (this as ViewOwner).tv_empty_tips

public val Activity.tv_room: TextView get() = (this as ViewOwner).tv_room

public val Activity.tv_title: TextView get() = (this as ViewOwner).tv_title

public val Activity.tv_type: TextView get() = (this as ViewOwner).tv_type

/**
 * The Fragment properties repeat the Activity ones with a Fragment receiver. The Fragment must
 * also implement ViewOwner, or the cast throws ClassCastException.
 */
public val Fragment.cl_room_list: ConstraintLayout get() = (this as ViewOwner).cl_room_list

public val Fragment.cl_search: ConstraintLayout get() = (this as ViewOwner).cl_search

public val Fragment.cl_switch_list: ConstraintLayout get() = (this as ViewOwner).cl_switch_list

public val Fragment.cl_type_list: ConstraintLayout get() = (this as ViewOwner).cl_type_list

public val Fragment.iv_close: ImageView get() = (this as ViewOwner).iv_close

public val Fragment.iv_empty_data: ImageView get() = (this as ViewOwner).iv_empty_data

public val Fragment.iv_search_icon: ImageView get() = (this as ViewOwner).iv_search_icon

public val Fragment.result_list: ConstraintLayout get() = (this as ViewOwner).result_list

public val Fragment.rv_result_container: RecyclerView get() = (this as ViewOwner).rv_result_container

public val Fragment.rv_room_container: RecyclerView get() = (this as ViewOwner).rv_room_container

public val Fragment.rv_switch_container: RecyclerView get() = (this as ViewOwner).rv_switch_container

public val Fragment.rv_type_container: RecyclerView get() = (this as ViewOwner).rv_type_container

public val Fragment.search_bar_bg: View get() = (this as ViewOwner).search_bar_bg

public val Fragment.search_edit_text: ClearableEditText get() = (this as ViewOwner).search_edit_text

public val Fragment.tv_empty_tips: TextView get() = (this as ViewOwner).tv_empty_tips

public val Fragment.tv_room: TextView get() = (this as ViewOwner).tv_room

public val Fragment.tv_title: TextView get() = (this as ViewOwner).tv_title

/**
 * Because the names only differ by receiver, a class that is both a Fragment and a ViewOwner
 * resolves tv_type to the more specific receiver at compile time.
 */
public val Fragment.tv_type: TextView get() = (this as ViewOwner).tv_type
