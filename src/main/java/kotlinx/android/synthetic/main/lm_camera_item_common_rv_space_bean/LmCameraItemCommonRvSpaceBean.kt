/*
 * Exposes the fl_root, iv_bottom, iv_top, loading_view and tv_title views to Activity and Fragment
 * receivers. Each public getter casts the receiver to ViewOwner and forwards to a private inline
 * ViewOwner getter. That getter calls findViewByIdCached with the id and the expected class, so
 * the returned widget type comes from the class argument.
 */
package kotlinx.android.synthetic.main.lm_camera_item_common_rv_space_bean

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

public val Activity.fl_root: FrameLayout
    get() = (this as ViewOwner).fl_root

private inline val ViewOwner.fl_root: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_root, FrameLayout::class.java)

/**
 * Fragment receivers follow the same rule as activities: the Fragment must implement ViewOwner, or
 * the cast throws ClassCastException.
 */
public val Fragment.fl_root: FrameLayout
    get() = (this as ViewOwner).fl_root

public val Activity.iv_bottom: ImageView
    get() = (this as ViewOwner).iv_bottom

private inline val ViewOwner.iv_bottom: ImageView
    get() = findViewByIdCached(this, R.id.iv_bottom, ImageView::class.java)

public val Fragment.iv_bottom: ImageView
    get() = (this as ViewOwner).iv_bottom

public val Activity.iv_top: ImageView
    get() = (this as ViewOwner).iv_top

private inline val ViewOwner.iv_top: ImageView
    get() = findViewByIdCached(this, R.id.iv_top, ImageView::class.java)

public val Fragment.iv_top: ImageView
    get() = (this as ViewOwner).iv_top

public val Activity.loading_view: SpinView
    get() = (this as ViewOwner).loading_view

/**
 * The SpinView class argument makes this lookup return that loading widget type rather than a
 * plain View.
 */
private inline val ViewOwner.loading_view: SpinView
    get() = findViewByIdCached(this, R.id.loading_view, SpinView::class.java)

public val Fragment.loading_view: SpinView
    get() = (this as ViewOwner).loading_view

public val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

private inline val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title
