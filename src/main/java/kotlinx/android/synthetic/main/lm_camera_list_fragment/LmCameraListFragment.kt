/*
 * Exposes the views of one layout as nullable extension properties on three kinds of receiver: a
 * ViewOwner, an Activity and a Fragment. Every getter hands the receiver, a layout id and the
 * expected class to findViewByIdCached, so all three property sets reach views through the same
 * lookup. The Activity and Fragment sets first cast the receiver to ViewOwner, so their receiver
 * must implement that type. Because the getters are inline, each read expands at the call site and
 * runs the lookup again. The declared types are nullable, so every caller has to handle null.
 */
package kotlinx.android.synthetic.main.lm_camera_list_fragment

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Each property looks up the view with the matching id through the owner's view cache.

private val ViewOwner.btn_retry: Button?
  inline get() = findViewByIdCached(this, R.id.btn_retry, Button::class.java)

/**
 * These ViewOwner getters are private, so only code in this file can read them. Each one passes
 * the owner itself as both the receiver and the first argument of findViewByIdCached.
 */
private val ViewOwner.close_btn: ImageButton?
  inline get() = findViewByIdCached(this, R.id.close_btn, ImageButton::class.java)

private val ViewOwner.divider: View?
  inline get() = findViewByIdCached(this, R.id.divider, View::class.java)

/**
 * empty_view is typed as a constraintlayout Group. In that library a Group applies its visibility
 * to the views it references rather than holding them as children, so toggling it can show or hide
 * a whole empty-state block at once.
 */
private val ViewOwner.empty_view: Group?
  inline get() = findViewByIdCached(this, R.id.empty_view, Group::class.java)

private val ViewOwner.iv_edit: ImageView?
  inline get() = findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

private val ViewOwner.iv_empty: ImageView?
  inline get() = findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)

private val ViewOwner.iv_landscape: ImageView?
  inline get() = findViewByIdCached(this, R.id.iv_landscape, ImageView::class.java)

private val ViewOwner.ll_toolbar_right: LinearLayout?
  inline get() = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

private val ViewOwner.m_appbar: AppBarLayout?
  inline get() = findViewByIdCached(this, R.id.m_appbar, AppBarLayout::class.java)

private val ViewOwner.m_toolbar: MaterialToolbar?
  inline get() = findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

private val ViewOwner.next_btn: ImageButton?
  inline get() = findViewByIdCached(this, R.id.next_btn, ImageButton::class.java)

private val ViewOwner.pre_btn: ImageButton?
  inline get() = findViewByIdCached(this, R.id.pre_btn, ImageButton::class.java)

private val ViewOwner.recycler_view: RecyclerView?
  inline get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val ViewOwner.tv_all: TextView?
  inline get() = findViewByIdCached(this, R.id.tv_all, TextView::class.java)

private val ViewOwner.tv_empty_hit: TextView?
  inline get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * The Activity getters cast with a plain `as`, not `as?`. An Activity that does not implement
 * ViewOwner therefore throws ClassCastException on the first read of any of these properties,
 * before any lookup runs, instead of returning null.
 */
public val Activity.btn_retry: Button?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_retry, Button::class.java)

public val Activity.close_btn: ImageButton?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.close_btn, ImageButton::class.java)

public val Activity.divider: View?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

/**
 * The Activity set reuses the same ids and classes as the ViewOwner set. A change to a view's id
 * or type in the layout must therefore be made in all three sets, or the sets will disagree about
 * what a name returns.
 */
public val Activity.empty_view: Group?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_view, Group::class.java)

public val Activity.iv_edit: ImageView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

public val Activity.iv_empty: ImageView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)

public val Activity.iv_landscape: ImageView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_landscape, ImageView::class.java)

public val Activity.ll_toolbar_right: LinearLayout?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

public val Activity.m_appbar: AppBarLayout?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.m_appbar, AppBarLayout::class.java)

public val Activity.m_toolbar: MaterialToolbar?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

public val Activity.next_btn: ImageButton?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.next_btn, ImageButton::class.java)

public val Activity.pre_btn: ImageButton?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.pre_btn, ImageButton::class.java)

public val Activity.recycler_view: RecyclerView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

public val Activity.tv_all: TextView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_all, TextView::class.java)

public val Activity.tv_empty_hit: TextView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * The Fragment getters mirror the Activity set id for id and use the same unchecked cast. Their
 * receiver must therefore be a Fragment that also implements ViewOwner, or the read throws
 * ClassCastException.
 */
public val Fragment.btn_retry: Button?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_retry, Button::class.java)

public val Fragment.close_btn: ImageButton?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.close_btn, ImageButton::class.java)

public val Fragment.divider: View?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

public val Fragment.empty_view: Group?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_view, Group::class.java)

public val Fragment.iv_edit: ImageView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

public val Fragment.iv_empty: ImageView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)

public val Fragment.iv_landscape: ImageView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_landscape, ImageView::class.java)

/**
 * This getter and the other wrapped ones behave exactly like the single-line getters; only the
 * formatting differs.
 */
public val Fragment.ll_toolbar_right: LinearLayout?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right,
      LinearLayout::class.java)

public val Fragment.m_appbar: AppBarLayout?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.m_appbar, AppBarLayout::class.java)

public val Fragment.m_toolbar: MaterialToolbar?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)

public val Fragment.next_btn: ImageButton?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.next_btn, ImageButton::class.java)

public val Fragment.pre_btn: ImageButton?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.pre_btn, ImageButton::class.java)

public val Fragment.recycler_view: RecyclerView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view,
      RecyclerView::class.java)

public val Fragment.tv_all: TextView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_all, TextView::class.java)

/**
 * As a traced example, reading fragment.tv_empty_hit expands inline to (fragment as
 * ViewOwner).findViewByIdCached(fragment, R.id.tv_empty_hit, TextView::class.java), and the caller
 * receives a TextView? that must be checked with ?. or let before use.
 */
public val Fragment.tv_empty_hit: TextView?
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit,
      TextView::class.java)
