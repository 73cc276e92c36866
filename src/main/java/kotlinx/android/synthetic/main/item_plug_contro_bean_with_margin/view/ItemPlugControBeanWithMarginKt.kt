/*
 * Gives any inflated View typed access to the item_plug_contro_bean_with_margin children by
 * passing the View and the id to ViewFinder.find on every read, with no cast to ViewOwner.
 */
package kotlinx.android.synthetic.main.item_plug_contro_bean_with_margin.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_device_view: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_device_view, android.widget.ImageView::class.java)

val View.iv_icon: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, android.widget.ImageView::class.java)

/**
 * The item_plug_contro_bean view package declares the other four names too, so importing both
 * packages makes those names ambiguous.
 */
val View.iv_icon_loading: com.evririo.melnovik.common.ui.loading.SpinView
    get() = ViewFinder.find(this, R.id.iv_icon_loading, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

val View.tv_hint: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_hint, android.widget.TextView::class.java)

val View.tv_status: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_status, android.widget.TextView::class.java)
