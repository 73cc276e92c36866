package kotlinx.android.synthetic.main.lm_camera_popup_content_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.d_2

/**
 * View receivers skip the cast. The camera module's ids are passed straight to d_2.a and inlined
 * at each call site.
 */
public inline val View.down_arrow: ImageView
    get() = d_2.a(this, com.drabevan.module.camera.R.id.down_arrow, ImageView::class.java)

public inline val View.iv_close: ImageView
    get() = d_2.a(this, com.drabevan.module.camera.R.id.iv_close, ImageView::class.java)

public inline val View.ll_content: LinearLayout
    get() = d_2.a(this, com.drabevan.module.camera.R.id.ll_content, LinearLayout::class.java)

public inline val View.tip_text: TextView
    get() = d_2.a(this, com.drabevan.module.camera.R.id.tip_text, TextView::class.java)

public inline val View.up_arrow: ImageView
    get() = d_2.a(this, com.drabevan.module.camera.R.id.up_arrow, ImageView::class.java)
