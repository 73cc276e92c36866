package kotlinx.android.synthetic.main.lm_camera_popup_content_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder

/**
 * View receivers skip the cast. The camera module's ids are passed straight to ViewFinder.find and inlined
 * at each call site.
 */
public inline val View.down_arrow: ImageView
    get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.down_arrow, ImageView::class.java)

public inline val View.iv_close: ImageView
    get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.iv_close, ImageView::class.java)

public inline val View.ll_content: LinearLayout
    get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.ll_content, LinearLayout::class.java)

public inline val View.tip_text: TextView
    get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.tip_text, TextView::class.java)

public inline val View.up_arrow: ImageView
    get() = ViewFinder.find(this, com.drabevan.module.camera.R.id.up_arrow, ImageView::class.java)
