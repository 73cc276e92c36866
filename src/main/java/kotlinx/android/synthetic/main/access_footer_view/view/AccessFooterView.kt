package kotlinx.android.synthetic.main.access_footer_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * The lookup starts from the receiver View, and the id and expected class are handed to `d_2.a` as
 * given.
 */
val View.iv_loadMore: ImageView
    get() = d_2.a(this, R.id.iv_loadMore, ImageView::class.java)

val View.tv_loadMore: TextView
    get() = d_2.a(this, R.id.tv_loadMore, TextView::class.java)
