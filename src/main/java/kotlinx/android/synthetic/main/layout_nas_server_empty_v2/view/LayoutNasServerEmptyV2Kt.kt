package kotlinx.android.synthetic.main.layout_nas_server_empty_v2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These names also exist for the melnovik layout, so the import decides which R id is used.
 */
val View.iv_loading: ImageView
    get() = ViewFinder.find(this, R.id.iv_loading, ImageView::class.java)

val View.tv_empty_content: TextView
    get() = ViewFinder.find(this, R.id.tv_empty_content, TextView::class.java)
