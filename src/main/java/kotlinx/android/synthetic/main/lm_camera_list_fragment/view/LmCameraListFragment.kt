/*
 * Extension properties on View that fetch child views of a layout by resource id through
 * ViewFinder.find, passing the receiver, the id and the class the property declares. The search
 * starts from the view the property is read on, so the result depends on the receiver passed. Each
 * property is independent; no state is shared and no call order is needed.
 */
package kotlinx.android.synthetic.main.lm_camera_list_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These getters have no backing field, so every read repeats the ViewFinder.find call on the receiver view.
 * Keep a local reference when a view is used many times.
 */
internal val View.next_btn: ImageButton get() = ViewFinder.find(this, R.id.next_btn, ImageButton::class.java)

internal val View.pre_btn: ImageButton get() = ViewFinder.find(this, R.id.pre_btn, ImageButton::class.java)

internal val View.m_appbar: AppBarLayout get() = ViewFinder.find(this, R.id.m_appbar, AppBarLayout::class.java)

/**
 * m_toolbar is requested as MaterialToolbar rather than the plain platform Toolbar, so callers get
 * the Material subclass without a cast.
 */
internal val View.m_toolbar: MaterialToolbar get() = ViewFinder.find(this, R.id.m_toolbar, MaterialToolbar::class.java)

internal val View.close_btn: ImageButton get() = ViewFinder.find(this, R.id.close_btn, ImageButton::class.java)

/**
 * ll_toolbar_right is typed as LinearLayout, so callers can add or reorder children with
 * LinearLayout semantics directly.
 */
internal val View.ll_toolbar_right: LinearLayout get() = ViewFinder.find(this, R.id.ll_toolbar_right, LinearLayout::class.java)

internal val View.iv_edit: ImageView get() = ViewFinder.find(this, R.id.iv_edit, ImageView::class.java)

internal val View.recycler_view: RecyclerView get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

internal val View.tv_all: TextView get() = ViewFinder.find(this, R.id.tv_all, TextView::class.java)

/**
 * divider is requested as plain View::class.java, so callers get only View members and no narrower
 * type is asked for.
 */
internal val View.divider: View get() = ViewFinder.find(this, R.id.divider, View::class.java)

/**
 * empty_view is a ConstraintLayout Group, so a single visibility change on it applies to every
 * view the group references rather than to one widget.
 */
internal val View.empty_view: Group get() = ViewFinder.find(this, R.id.empty_view, Group::class.java)

internal val View.iv_empty: ImageView get() = ViewFinder.find(this, R.id.iv_empty, ImageView::class.java)

internal val View.tv_empty_hit: TextView get() = ViewFinder.find(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * iv_landscape is another ImageView lookup under the same receiver.
 */
internal val View.iv_landscape: ImageView get() = ViewFinder.find(this, R.id.iv_landscape, ImageView::class.java)

/**
 * The class literal passed to ViewFinder.find should name the same type the property declares.
 */
internal val View.btn_retry: Button get() = ViewFinder.find(this, R.id.btn_retry, Button::class.java)
