/*
 * Typed accessors for the four views of the update guide dialog layout, found by resource id
 * through findViewByIdCached. A private ViewOwner set calls the lookup on its implicit receiver
 * and is visible only inside this file. The public Fragment and Activity sets cast the receiver to
 * ViewOwner first, which throws ClassCastException for hosts that do not implement it.
 */
package kotlinx.android.synthetic.main.layout_update_guide_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.root_view: FrameLayout
  get() = findViewByIdCached(this, R.id.root_view, FrameLayout::class.java)

private val ViewOwner.tv_confirm: TextView
  get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Each read repeats the lookup because the getter has no backing field; keep a local reference
 * when one view is touched many times in a row.
 */
public val Fragment.iv_icon: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Fragment.root_view: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, FrameLayout::class.java)

public val Fragment.tv_confirm: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public val Fragment.tv_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Activity.iv_icon: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Activity.root_view: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, FrameLayout::class.java)

public val Activity.tv_confirm: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public val Activity.tv_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
