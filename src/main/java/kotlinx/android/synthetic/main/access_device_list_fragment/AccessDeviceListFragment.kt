/*
 * Exposes the views of one screen layout as extension properties, so callers read a property
 * instead of looking a view up by id themselves. Each of the 28 view ids appears three times: as a
 * private property on ViewOwner, and as public properties on Activity and on Fragment. Every
 * getter forwards to findViewByIdCached with the receiver, the id from the imported R class, and
 * the Java class the view is expected to have. No getter keeps a backing field, so each read
 * repeats that call. The Activity and Fragment forms first cast the receiver to ViewOwner, so they
 * work only on receivers that implement it.
 */
package kotlinx.android.synthetic.main.access_device_list_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.loading.SpinView
import com.drabevan.commonui.search.ClearableEditLayout
import com.drabevan.moudle.access.R

/**
 * The private ViewOwner forms need no cast because the receiver already is a ViewOwner. Being
 * private, they can be referenced only from this file; the public Activity and Fragment properties
 * below have the same names.
 */
private val ViewOwner.appBarLayout
    get() = findViewByIdCached(this, R.id.appBarLayout, AppBarLayout::class.java)

/**
 * All four btn_ properties ask for RxTextView rather than a button class. The third argument, not
 * the name prefix, is what tells findViewByIdCached which type to expect.
 */
private val ViewOwner.btn_device_kit
    get() = findViewByIdCached(this, R.id.btn_device_kit, RxTextView::class.java)

private val ViewOwner.btn_matter
    get() = findViewByIdCached(this, R.id.btn_matter, RxTextView::class.java)

private val ViewOwner.btn_scanQRCode
    get() = findViewByIdCached(this, R.id.btn_scanQRCode, RxTextView::class.java)

private val ViewOwner.btn_third_party
    get() = findViewByIdCached(this, R.id.btn_third_party, RxTextView::class.java)

/**
 * flow and group_tip are ConstraintLayout helper widgets (Flow and Group), looked up by id like
 * any other view.
 */
private val ViewOwner.flow
    get() = findViewByIdCached(this, R.id.flow, Flow::class.java)

private val ViewOwner.group_tip
    get() = findViewByIdCached(this, R.id.group_tip, Group::class.java)

private val ViewOwner.iv_nav_search
    get() = findViewByIdCached(this, R.id.iv_nav_search, ImageView::class.java)

/**
 * iv_tip passes SpinView::class.java, not ImageView, even though it shares the iv_ prefix with
 * iv_nav_search.
 */
private val ViewOwner.iv_tip
    get() = findViewByIdCached(this, R.id.iv_tip, SpinView::class.java)

private val ViewOwner.layout_phone_state
    get() = findViewByIdCached(this, R.id.layout_phone_state, ConstraintLayout::class.java)

private val ViewOwner.layout_search
    get() = findViewByIdCached(this, R.id.layout_search, ConstraintLayout::class.java)

/**
 * loading is requested as LoadingLayout, a type from the same common UI package as SpinView and
 * RxTextView.
 */
private val ViewOwner.loading
    get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

private val ViewOwner.public_nav
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val ViewOwner.public_toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.public_toolbar_back
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val ViewOwner.rv_category_list
    get() = findViewByIdCached(this, R.id.rv_category_list, RecyclerView::class.java)

private val ViewOwner.rv_device
    get() = findViewByIdCached(this, R.id.rv_device, RecyclerView::class.java)

private val ViewOwner.rv_device_list
    get() = findViewByIdCached(this, R.id.rv_device_list, RecyclerView::class.java)

private val ViewOwner.rv_search_list
    get() = findViewByIdCached(this, R.id.rv_search_list, RecyclerView::class.java)

private val ViewOwner.tv_deviceCount
    get() = findViewByIdCached(this, R.id.tv_deviceCount, RxTextView::class.java)

private val ViewOwner.tv_empty
    get() = findViewByIdCached(this, R.id.tv_empty, RxTextView::class.java)

private val ViewOwner.tv_fastTitle
    get() = findViewByIdCached(this, R.id.tv_fastTitle, TextView::class.java)

private val ViewOwner.tv_goOpen
    get() = findViewByIdCached(this, R.id.tv_goOpen, RxTextView::class.java)

private val ViewOwner.tv_listTitle
    get() = findViewByIdCached(this, R.id.tv_listTitle, TextView::class.java)

private val ViewOwner.tv_phone_state
    get() = findViewByIdCached(this, R.id.tv_phone_state, TextView::class.java)

/**
 * tv_search_click_bar is requested as ClearableEditLayout, although its tv_ prefix matches the
 * TextView properties around it.
 */
private val ViewOwner.tv_search_click_bar
    get() = findViewByIdCached(this, R.id.tv_search_click_bar, ClearableEditLayout::class.java)

private val ViewOwner.tv_tip
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

private val ViewOwner.tv_title
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * `this as ViewOwner` is a cast that is only checked at run time. Reading this on an Activity that
 * does not implement ViewOwner compiles, then throws ClassCastException on first access. The same
 * object is also passed as the first argument. For example, activity.appBarLayout becomes
 * (activity as ViewOwner).findViewByIdCached(activity, R.id.appBarLayout,
 * AppBarLayout::class.java).
 */
public val Activity.appBarLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.appBarLayout, AppBarLayout::class.java)

public val Activity.btn_device_kit
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_device_kit, RxTextView::class.java)

public val Activity.btn_matter
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_matter, RxTextView::class.java)

public val Activity.btn_scanQRCode
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_scanQRCode, RxTextView::class.java)

public val Activity.btn_third_party
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_third_party, RxTextView::class.java)

public val Activity.flow
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.flow, Flow::class.java)

public val Activity.group_tip
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_tip, Group::class.java)

public val Activity.iv_nav_search
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_nav_search, ImageView::class.java)

/**
 * For each id, the Activity and Fragment copies pass the same class argument as the private copy.
 * iv_tip uses SpinView in all three, so any change to one copy has to be made to the other two as
 * well.
 */
public val Activity.iv_tip
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tip, SpinView::class.java)

public val Activity.layout_phone_state
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_phone_state, ConstraintLayout::class.java)

public val Activity.layout_search
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_search, ConstraintLayout::class.java)

public val Activity.loading
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

public val Activity.public_nav
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Activity.public_toolbar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * public_toolbar_back is requested as a FrameLayout, not as an ImageView like public_nav.
 */
public val Activity.public_toolbar_back
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Activity.rv_category_list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_category_list, RecyclerView::class.java)

public val Activity.rv_device
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_device, RecyclerView::class.java)

public val Activity.rv_device_list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_device_list, RecyclerView::class.java)

public val Activity.rv_search_list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_search_list, RecyclerView::class.java)

/**
 * tv_deviceCount, tv_empty and tv_goOpen request RxTextView. tv_fastTitle, tv_listTitle,
 * tv_phone_state, tv_tip and tv_title request plain TextView. The tv_ prefix therefore does not
 * settle which class a getter asks for.
 */
public val Activity.tv_deviceCount
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_deviceCount, RxTextView::class.java)

public val Activity.tv_empty
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty, RxTextView::class.java)

public val Activity.tv_fastTitle
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_fastTitle, TextView::class.java)

public val Activity.tv_goOpen
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_goOpen, RxTextView::class.java)

public val Activity.tv_listTitle
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_listTitle, TextView::class.java)

public val Activity.tv_phone_state
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_phone_state, TextView::class.java)

/**
 * The ClearableEditLayout class argument is repeated here for the Activity receiver, in the same
 * way as the private copy.
 */
public val Activity.tv_search_click_bar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_search_click_bar, ClearableEditLayout::class.java)

public val Activity.tv_tip
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

public val Activity.tv_title
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The Fragment accessors mirror the Activity ones. They use the same cast and argument order, with
 * the Fragment as both the cast receiver and the first argument. They carry the same run-time
 * requirement: a Fragment that does not implement ViewOwner fails with ClassCastException when the
 * property is read. Because each property is get-only, reading fragment.appBarLayout twice makes
 * two calls to findViewByIdCached.
 */
public val Fragment.appBarLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.appBarLayout, AppBarLayout::class.java)

public val Fragment.btn_device_kit
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_device_kit, RxTextView::class.java)

public val Fragment.btn_matter
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_matter, RxTextView::class.java)

public val Fragment.btn_scanQRCode
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_scanQRCode, RxTextView::class.java)

public val Fragment.btn_third_party
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_third_party, RxTextView::class.java)

public val Fragment.flow
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.flow, Flow::class.java)

public val Fragment.group_tip
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_tip, Group::class.java)

public val Fragment.iv_nav_search
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_nav_search, ImageView::class.java)

/**
 * The Activity and Fragment properties share names, so Kotlin picks one by the static type of the
 * receiver. Inside a Fragment subclass, an unqualified iv_tip resolves to this Fragment form;
 * inside an Activity subclass, it resolves to the Activity form.
 */
public val Fragment.iv_tip
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_tip, SpinView::class.java)

public val Fragment.layout_phone_state
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_phone_state, ConstraintLayout::class.java)

public val Fragment.layout_search
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_search, ConstraintLayout::class.java)

public val Fragment.loading
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

public val Fragment.public_nav
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_toolbar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar_back
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.rv_category_list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_category_list, RecyclerView::class.java)

/**
 * rv_device, rv_device_list, rv_category_list and rv_search_list are four separate ids with the
 * same RecyclerView class. If two R.id constants were swapped between getters, it would still
 * compile, but each getter would ask for the other id.
 */
public val Fragment.rv_device
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_device, RecyclerView::class.java)

public val Fragment.rv_device_list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_device_list, RecyclerView::class.java)

public val Fragment.rv_search_list
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_search_list, RecyclerView::class.java)

public val Fragment.tv_deviceCount
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_deviceCount, RxTextView::class.java)

public val Fragment.tv_empty
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty, RxTextView::class.java)

public val Fragment.tv_fastTitle
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_fastTitle, TextView::class.java)

public val Fragment.tv_goOpen
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_goOpen, RxTextView::class.java)

public val Fragment.tv_listTitle
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_listTitle, TextView::class.java)

public val Fragment.tv_phone_state
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_phone_state, TextView::class.java)

/**
 * The Fragment copy keeps the ClearableEditLayout class argument used by the private and Activity
 * forms of tv_search_click_bar.
 */
public val Fragment.tv_search_click_bar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_search_click_bar, ClearableEditLayout::class.java)

public val Fragment.tv_tip
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

/**
 * tv_title closes each of the three groups. A new view id needs three matching properties, one per
 * receiver, that agree on the R.id constant and the class argument.
 */
public val Fragment.tv_title
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
