/*
 * Gives any View the three ImageViews of this layout, each found by ViewFinder.find with the
 * receiver, the id and ImageView as the expected class.
 */
package kotlinx.android.synthetic.main.widget_config_mutil_btn_layout.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * widget_config_mutil_btn_layout View Extensions
 */
public val View.iv_center: ImageView
    get() = ViewFinder.find(this, R.id.iv_center, ImageView::class.java)

public val View.iv_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_left, ImageView::class.java)

public val View.iv_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_right, ImageView::class.java)
