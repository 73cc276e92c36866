/*
 * Provides the same five view properties on a plain View, each calling ViewFinder.find with the
 * receiver, an R.id and the target class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_common_rv_space_bean.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

public inline val View.fl_root: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_root, FrameLayout::class.java)

public inline val View.iv_bottom: ImageView
    get() = ViewFinder.find(this, R.id.iv_bottom, ImageView::class.java)

public inline val View.iv_top: ImageView
    get() = ViewFinder.find(this, R.id.iv_top, ImageView::class.java)

/**
 * Each getter is inline and expands at the call site, so every read makes a new ViewFinder.find
 * call; no result is stored here.
 */
public inline val View.loading_view: SpinView
    get() = ViewFinder.find(this, R.id.loading_view, SpinView::class.java)

public inline val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
