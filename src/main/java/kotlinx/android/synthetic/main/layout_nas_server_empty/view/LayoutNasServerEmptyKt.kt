package kotlinx.android.synthetic.main.layout_nas_server_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Computed again on every read, with ids taken from the com.evririo.melnovik R class.
 */
val View.iv_loading: ImageView
    get() = ViewFinder.find(this, R.id.iv_loading, ImageView::class.java)

val View.tv_empty_content: TextView
    get() = ViewFinder.find(this, R.id.tv_empty_content, TextView::class.java)
