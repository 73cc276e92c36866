package kotlinx.android.synthetic.main.layout_nas_server_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Computed again on every read, with ids taken from the com.evririo.melnovik R class.
 */
val View.iv_loading: ImageView
    get() = d_2.a(this, R.id.iv_loading, ImageView::class.java)

val View.tv_empty_content: TextView
    get() = d_2.a(this, R.id.tv_empty_content, TextView::class.java)
