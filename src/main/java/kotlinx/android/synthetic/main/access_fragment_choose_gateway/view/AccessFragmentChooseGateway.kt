/*
 * Lets any View receiver look up the same five ids through ViewFinder.find, with no ViewOwner
 * cast. The receiver, id and expected class pass through unchanged, and since nothing is stored,
 * each read calls find again.
 */
package kotlinx.android.synthetic.main.access_fragment_choose_gateway.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.moudle.access.R

val View.fragment_container: FrameLayout
    get() = ViewFinder.find(this, R.id.fragment_container, FrameLayout::class.java)

val View.iv_nav: ImageView
    get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

val View.listView: RecyclerView
    get() = ViewFinder.find(this, R.id.listView, RecyclerView::class.java)

val View.loading: LoadingLayout
    get() = ViewFinder.find(this, R.id.loading, LoadingLayout::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
