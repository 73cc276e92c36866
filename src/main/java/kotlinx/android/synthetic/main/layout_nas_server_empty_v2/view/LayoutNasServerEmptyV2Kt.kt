package kotlinx.android.synthetic.main.layout_nas_server_empty_v2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * These names also exist for the melnovik layout, so the import decides which R id is used.
 */
val View.iv_loading: ImageView
    get() = d_2.a(this, R.id.iv_loading, ImageView::class.java)

val View.tv_empty_content: TextView
    get() = d_2.a(this, R.id.tv_empty_content, TextView::class.java)
