package kotlinx.android.synthetic.main.item_panel_page.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

val View.iv_bg: ImageView
    get() = ViewFinder.find(this, R.id.iv_bg, ImageView::class.java)

val View.iv_mark: ImageView
    get() = ViewFinder.find(this, R.id.iv_mark, ImageView::class.java)

/**
 * This is typed as SpinView like the activity form and is resolved through ViewFinder.find from the View
 * receiver, with no cast.
 */
val View.spin: SpinView
    get() = ViewFinder.find(this, R.id.spin, SpinView::class.java)

val View.tv_bottom: TextView
    get() = ViewFinder.find(this, R.id.tv_bottom, TextView::class.java)
