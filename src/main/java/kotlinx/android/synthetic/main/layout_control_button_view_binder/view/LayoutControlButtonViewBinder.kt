/*
 * Resolves the icon, loading spinner and name views from a given View by passing it, the R.id
 * entry and the expected class to ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.layout_control_button_view_binder.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.loading.SpinView

val View.iv_icon: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_icon, ImageView::class.java)

val View.loading_view: SpinView
    get() = ViewFinder.find(this, ViewIds.loading_view, SpinView::class.java)

val View.tv_name: TextView
    get() = ViewFinder.find(this, ViewIds.tv_name, TextView::class.java)
