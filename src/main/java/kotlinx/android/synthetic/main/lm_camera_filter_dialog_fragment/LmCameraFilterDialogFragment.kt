/*
 * Exposes each view of the camera filter dialog layout as a typed extension property on Fragment,
 * Activity and ViewOwner receivers. Every getter hands its receiver, an R.id constant and the
 * expected view class to ViewOwner.findViewByIdCached and returns whatever that call gives back.
 * Any lookup logic or reuse of earlier results therefore lives in that method, not here. The three
 * groups share names and ids, and the static type of the receiver picks which group a call site
 * uses. The file holds no state of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_dialog_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The cast with as throws ClassCastException when the Fragment does not implement ViewOwner, so
 * any fragment using these properties must implement it. The fragment then serves as the owner
 * whose method is called and is also passed as the first argument.
 */
val Fragment.content_layout: LinearLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.content_layout, LinearLayout::class.java)
val Fragment.btn_cancel: Button inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)
val Fragment.btn_confirm: Button inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)
/**
 * The class argument and the declared type must name the same view class; ShapeTextView here comes
 * from com.hjq.shape, so the layout entry for tv_config must be that class rather than a plain
 * TextView.
 */
val Fragment.tv_config: ShapeTextView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_config, ShapeTextView::class.java)
/**
 * Each access calls findViewByIdCached again, so callers that read a property many times repeat
 * the call each time unless that method reuses earlier results.
 */
val Fragment.recycler_view: RecyclerView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)
val Fragment.m_toolbar: MaterialToolbar inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)
val Fragment.ll_toolbar_right: LinearLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)
val Fragment.tv_select_all: TextView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)
val Fragment.empty_layout: FrameLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_layout, FrameLayout::class.java)
val Fragment.top_layout: AppBarLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)
/**
 * ShapeLinearLayout also comes from com.hjq.shape; changing the layout tag for ll_list means
 * changing both the declared type and the class argument on all three lines that name it.
 */
val Fragment.ll_list: ShapeLinearLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_list, ShapeLinearLayout::class.java)

/**
 * Mirrors the Fragment group line for line with Activity as the receiver; an Activity that does
 * not implement ViewOwner fails the cast with ClassCastException on the first access.
 */
val Activity.content_layout: LinearLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.content_layout, LinearLayout::class.java)
val Activity.btn_cancel: Button inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cancel, Button::class.java)
val Activity.btn_confirm: Button inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_confirm, Button::class.java)
val Activity.tv_config: ShapeTextView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_config, ShapeTextView::class.java)
val Activity.recycler_view: RecyclerView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)
val Activity.m_toolbar: MaterialToolbar inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)
val Activity.ll_toolbar_right: LinearLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)
val Activity.tv_select_all: TextView inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)
val Activity.empty_layout: FrameLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.empty_layout, FrameLayout::class.java)
val Activity.top_layout: AppBarLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)
val Activity.ll_list: ShapeLinearLayout inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_list, ShapeLinearLayout::class.java)

/**
 * This group is private, so only code in this file can see it. Its getters call findViewByIdCached
 * on the receiver directly with no cast, since the receiver already is a ViewOwner.
 */
private val ViewOwner.content_layout: LinearLayout inline get() = findViewByIdCached(this, R.id.content_layout, LinearLayout::class.java)
private val ViewOwner.btn_cancel: Button inline get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)
private val ViewOwner.btn_confirm: Button inline get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)
private val ViewOwner.tv_config: ShapeTextView inline get() = findViewByIdCached(this, R.id.tv_config, ShapeTextView::class.java)
private val ViewOwner.recycler_view: RecyclerView inline get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)
private val ViewOwner.m_toolbar: MaterialToolbar inline get() = findViewByIdCached(this, R.id.m_toolbar, MaterialToolbar::class.java)
private val ViewOwner.ll_toolbar_right: LinearLayout inline get() = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)
private val ViewOwner.tv_select_all: TextView inline get() = findViewByIdCached(this, R.id.tv_select_all, TextView::class.java)
private val ViewOwner.empty_layout: FrameLayout inline get() = findViewByIdCached(this, R.id.empty_layout, FrameLayout::class.java)
private val ViewOwner.top_layout: AppBarLayout inline get() = findViewByIdCached(this, R.id.top_layout, AppBarLayout::class.java)
private val ViewOwner.ll_list: ShapeLinearLayout inline get() = findViewByIdCached(this, R.id.ll_list, ShapeLinearLayout::class.java)
