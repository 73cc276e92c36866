/*
 * Gives an Activity or Fragment typed access to the views of the key bind settings layout,
 * including its hint areas and four CommonCell rows. Private ViewOwner extensions do the lookup
 * through findViewByIdCached with the owner, a resource id and the expected class. Public Activity
 * and Fragment extensions with the same names cast the receiver to ViewOwner and delegate, so both
 * receiver kinds share one set of getters. The receiver must implement ViewOwner, or the cast
 * throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_multi_type_key_bind_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Private, and reached only through the Activity and Fragment wrappers below, which keeps each id
 * and class pairing in one place.
 */
private val ViewOwner.fragment_root_layout: LinearLayout
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.fragment_root_layout, LinearLayout::class.java)

private val ViewOwner.iv_hint: ImageView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.iv_hint, ImageView::class.java)

private val ViewOwner.list_hint_switch_to_wireless: ConstraintLayout
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.list_hint_switch_to_wireless, ConstraintLayout::class.java)

/**
 * list_hint_switch_wireless is a LinearLayout, while list_hint_switch_to_wireless above is a
 * ConstraintLayout; the similar names map to different ids and types.
 */
private val ViewOwner.list_hint_switch_wireless: LinearLayout
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.list_hint_switch_wireless, LinearLayout::class.java)

/**
 * This layout types the swipe_refresh_layout id as ScrollView, while the choose layout's view
 * package types the same id name as SwipeRefreshLayout, so the imported package fixes the type.
 */
private val ViewOwner.swipe_refresh_layout: ScrollView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.swipe_refresh_layout, ScrollView::class.java)

/**
 * The numbered switch_to_wireless cells are three separate ids, each looked up on its own; there
 * is no indexed access over them.
 */
private val ViewOwner.switch_to_wireless_1: CommonCell
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.switch_to_wireless_1, CommonCell::class.java)

private val ViewOwner.switch_to_wireless_2: CommonCell
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.switch_to_wireless_2, CommonCell::class.java)

private val ViewOwner.switch_to_wireless_3: CommonCell
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.switch_to_wireless_3, CommonCell::class.java)

private val ViewOwner.switch_wireless_info_1: CommonCell
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.switch_wireless_info_1, CommonCell::class.java)

private val ViewOwner.title_bar: TitleBar
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_blue_hint: TextView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.tv_blue_hint, TextView::class.java)

private val ViewOwner.tv_hint: TextView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.tv_hint, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get()= findViewByIdCached(this, com.evririo.melnovik.R.id.tv_title, TextView::class.java)

/**
 * The cast makes the receiver's static type ViewOwner, so the call resolves to the private
 * extension above rather than back to this getter, which would recurse without end.
 */
val Activity.fragment_root_layout: LinearLayout
    get()= (this as ViewOwner).fragment_root_layout

val Activity.iv_hint: ImageView
    get()= (this as ViewOwner).iv_hint

val Activity.list_hint_switch_to_wireless: ConstraintLayout
    get()= (this as ViewOwner).list_hint_switch_to_wireless

val Activity.list_hint_switch_wireless: LinearLayout
    get()= (this as ViewOwner).list_hint_switch_wireless

val Activity.swipe_refresh_layout: ScrollView
    get()= (this as ViewOwner).swipe_refresh_layout

val Activity.switch_to_wireless_1: CommonCell
    get()= (this as ViewOwner).switch_to_wireless_1

val Activity.switch_to_wireless_2: CommonCell
    get()= (this as ViewOwner).switch_to_wireless_2

val Activity.switch_to_wireless_3: CommonCell
    get()= (this as ViewOwner).switch_to_wireless_3

val Activity.switch_wireless_info_1: CommonCell
    get()= (this as ViewOwner).switch_wireless_info_1

val Activity.title_bar: TitleBar
    get()= (this as ViewOwner).title_bar

val Activity.tv_blue_hint: TextView
    get()= (this as ViewOwner).tv_blue_hint

val Activity.tv_hint: TextView
    get()= (this as ViewOwner).tv_hint

val Activity.tv_title: TextView
    get()= (this as ViewOwner).tv_title

/**
 * This block delegates the same way as the Activity block. A Fragment used with these properties
 * must itself implement ViewOwner, since the cast is applied to the Fragment and not to its host
 * Activity.
 */
val Fragment.fragment_root_layout: LinearLayout
    get()= (this as ViewOwner).fragment_root_layout

val Fragment.iv_hint: ImageView
    get()= (this as ViewOwner).iv_hint

val Fragment.list_hint_switch_to_wireless: ConstraintLayout
    get()= (this as ViewOwner).list_hint_switch_to_wireless

val Fragment.list_hint_switch_wireless: LinearLayout
    get()= (this as ViewOwner).list_hint_switch_wireless

val Fragment.swipe_refresh_layout: ScrollView
    get()= (this as ViewOwner).swipe_refresh_layout

val Fragment.switch_to_wireless_1: CommonCell
    get()= (this as ViewOwner).switch_to_wireless_1

val Fragment.switch_to_wireless_2: CommonCell
    get()= (this as ViewOwner).switch_to_wireless_2

val Fragment.switch_to_wireless_3: CommonCell
    get()= (this as ViewOwner).switch_to_wireless_3

val Fragment.switch_wireless_info_1: CommonCell
    get()= (this as ViewOwner).switch_wireless_info_1

val Fragment.title_bar: TitleBar
    get()= (this as ViewOwner).title_bar

val Fragment.tv_blue_hint: TextView
    get()= (this as ViewOwner).tv_blue_hint

val Fragment.tv_hint: TextView
    get()= (this as ViewOwner).tv_hint

val Fragment.tv_title: TextView
    get()= (this as ViewOwner).tv_title
