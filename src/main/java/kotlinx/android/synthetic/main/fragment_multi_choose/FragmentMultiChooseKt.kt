/*
 * Exposes ten views of one layout to an Activity or a Fragment by resource id: a root
 * RelativeLayout, a ConstraintLayout, a SwipeRefreshLayout, a RecyclerView, two ImageViews, three
 * TextViews and a TitleBar. Every public getter follows one path: cast the receiver to ViewOwner,
 * then call findViewByIdCached with that owner, the view's id and its expected class, returning
 * the result as the declared type. The Activity and Fragment getters of each name pass the same id
 * and class, so both hosts reach the same views through the same code, provided the host
 * implements ViewOwner.
 */
package kotlinx.android.synthetic.main.fragment_multi_choose

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * 可见性: private
 */
private val ViewOwner.fragment_root_layout: RelativeLayout
    get() = findViewByIdCached(this, R.id.fragment_root_layout, RelativeLayout::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.iv_checking: ImageView
    get() = findViewByIdCached(this, R.id.iv_checking, ImageView::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.iv_tip: ImageView
    get() = findViewByIdCached(this, R.id.iv_tip, ImageView::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.layout_load_state: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_load_state, ConstraintLayout::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.rv_items: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_items,
      RecyclerView::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.tv_ok: TextView
    get() = findViewByIdCached(this, R.id.tv_ok, TextView::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.tv_result_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_result_tip,
      TextView::class.java)

/**
 * 可见性: private
 */
private val ViewOwner.tv_sub_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_tip,
      TextView::class.java)

/**
 * 可见性: public
 */
public val Activity.fragment_root_layout: RelativeLayout
    get() {
      // Nothing checks this cast at compile time; reading the property from an Activity that is
      // not a ViewOwner throws ClassCastException.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fragment_root_layout,
        RelativeLayout::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.iv_checking: ImageView
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.iv_checking,
        ImageView::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.iv_tip: ImageView
    get() {
      val owner = this as ViewOwner
      // Passing ImageView::class.java makes the lookup return an ImageView, which is the type this
      // property exposes.
      return owner.findViewByIdCached(owner, R.id.iv_tip,
        ImageView::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.layout_load_state: ConstraintLayout
    get() {
      val owner = this as ViewOwner
      // The ConstraintLayout class here must agree with the declared property type, since the
      // result is returned directly.
      return owner.findViewByIdCached(owner, R.id.layout_load_state,
        ConstraintLayout::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.rv_items: RecyclerView
    get() {
      val owner = this as ViewOwner
      // Each read repeats the cast and the lookup; the getter keeps no backing field of its own.
      return owner.findViewByIdCached(owner, R.id.rv_items,
        RecyclerView::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout,
        SwipeRefreshLayout::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.title_bar: TitleBar
    get() {
      val owner = this as ViewOwner
      // TitleBar here is the common module's class imported above, not a platform widget.
      return owner.findViewByIdCached(owner, R.id.title_bar,
        TitleBar::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.tv_ok: TextView
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_ok,
        TextView::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.tv_result_tip: TextView
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_result_tip,
        TextView::class.java)
    }

/**
 * 可见性: public
 */
public val Activity.tv_sub_tip: TextView
    get() {
      val owner = this as ViewOwner
      // Like tv_ok and tv_result_tip, this getter differs from its neighbours only in the resource
      // id it passes.
      return owner.findViewByIdCached(owner, R.id.tv_sub_tip,
        TextView::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.fragment_root_layout: RelativeLayout
    get() {
      // From here on the getters mirror the Activity ones with a Fragment receiver; ids and
      // classes are unchanged.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.fragment_root_layout,
        RelativeLayout::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.iv_checking: ImageView
    get() {
      // A Fragment that does not implement ViewOwner fails this cast with ClassCastException when
      // the property is read.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.iv_checking,
        ImageView::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.iv_tip: ImageView
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.iv_tip,
        ImageView::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.layout_load_state: ConstraintLayout
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.layout_load_state,
        ConstraintLayout::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.rv_items: RecyclerView
    get() {
      val owner = this as ViewOwner
      // The same Fragment object serves as both the receiver of findViewByIdCached and its first
      // argument.
      return owner.findViewByIdCached(owner, R.id.rv_items,
        RecyclerView::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.swipe_refresh_layout,
        SwipeRefreshLayout::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.title_bar: TitleBar
    get() {
      val owner = this as ViewOwner
      // Because Fragment and Activity are unrelated types, title_bar resolves to this getter or
      // the Activity one purely by the static receiver type.
      return owner.findViewByIdCached(owner, R.id.title_bar,
        TitleBar::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.tv_ok: TextView
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_ok,
        TextView::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.tv_result_tip: TextView
    get() {
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_result_tip,
        TextView::class.java)
    }

/**
 * 可见性: public
 */
public val Fragment.tv_sub_tip: TextView
    get() {
      // The last getter keeps the shared pattern: cast, then look up R.id.tv_sub_tip as a
      // TextView.
      val owner = this as ViewOwner
      return owner.findViewByIdCached(owner, R.id.tv_sub_tip,
        TextView::class.java)
    }
