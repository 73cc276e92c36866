package kotlinx.android.synthetic.main.item_plug_contro_bean.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Custom getter with no backing field, so every access calls ViewFinder.find again with this View and the
 * id.
 */
val View.iv_device_view: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_device_view, android.widget.ImageView::class.java)

val View.iv_icon: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, android.widget.ImageView::class.java)

val View.tv_hint: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_hint, android.widget.TextView::class.java)

val View.tv_status: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_status, android.widget.TextView::class.java)
