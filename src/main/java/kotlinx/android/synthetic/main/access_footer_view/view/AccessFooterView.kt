package kotlinx.android.synthetic.main.access_footer_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * The lookup starts from the receiver View, and the id and expected class are handed to `ViewFinder.find` as
 * given.
 */
val View.iv_loadMore: ImageView
    get() = ViewFinder.find(this, R.id.iv_loadMore, ImageView::class.java)

val View.tv_loadMore: TextView
    get() = ViewFinder.find(this, R.id.tv_loadMore, TextView::class.java)
