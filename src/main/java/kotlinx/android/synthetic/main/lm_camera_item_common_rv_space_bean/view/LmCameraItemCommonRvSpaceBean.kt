package kotlinx.android.synthetic.main.lm_camera_item_common_rv_space_bean.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * Inline, so callers keep their own copy of this lookup and must be rebuilt after the id or class
 * changes.
 */
public inline val View.fl_root: FrameLayout
    get() = d_2.a(this, R.id.fl_root, FrameLayout::class.java)

public inline val View.iv_bottom: ImageView
    get() = d_2.a(this, R.id.iv_bottom, ImageView::class.java)

public inline val View.iv_top: ImageView
    get() = d_2.a(this, R.id.iv_top, ImageView::class.java)

public inline val View.loading_view: SpinView
    get() = d_2.a(this, R.id.loading_view, SpinView::class.java)

public inline val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
