/*
 * Exposes five child views of a given View as typed extension properties, each getter handing the
 * receiver, an id from the app's R.id and the expected widget class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.item_rv_log_empty_bean.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * None of these properties has a backing field, so every read runs the lookup again.
 */
val View.iv_empty: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.iv_empty, ImageView::class.java)

val View.ll_layout: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.ll_layout, LinearLayout::class.java)

val View.tv_no_log: TextView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.tv_no_log, TextView::class.java)

val View.tv_no_log_btn: TextView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.tv_no_log_btn, TextView::class.java)

val View.tv_no_log_content: TextView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.tv_no_log_content, TextView::class.java)
