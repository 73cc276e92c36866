/*
 * Exposes four views of one layout as read-only properties on any View; each getter has no backing
 * field, so every read passes the receiver, a resource id and the expected class to
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_update_guide_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

val View.root_view: FrameLayout
    get() = ViewFinder.find(this, R.id.root_view, FrameLayout::class.java)

val View.tv_confirm: TextView
    get() = ViewFinder.find(this, R.id.tv_confirm, TextView::class.java)

val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
