/*
 * Exposes typed views of one layout as extension properties on any View, so code holding an
 * inflated root can write root.tv_title and get a TextView. Every getter passes its receiver, an
 * R.id constant and the expected widget class to ViewFinder.find. No property here stores what it
 * gets back, so each read makes the call again.
 */
@file:JvmName("AccessFragmentProtocolGuideKt")

package kotlinx.android.synthetic.main.access_fragment_protocol_guide.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.btn_next: Button
    get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

val View.iv_main: ImageView
    get() = ViewFinder.find(this, R.id.iv_main, ImageView::class.java)

val View.iv_nav: ImageView
    get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

/**
 * The container and its scroll wrapper have separate ids. Each is looked up by its own id rather
 * than reached through the other property.
 */
val View.protocol_items_container: LinearLayout
    get() = ViewFinder.find(this, R.id.protocol_items_container, LinearLayout::class.java)

val View.protocol_items_scroll_container: ScrollView
    get() = ViewFinder.find(this, R.id.protocol_items_scroll_container, ScrollView::class.java)

val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

val View.tv_content_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_content_desc, TextView::class.java)

val View.tv_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)

val View.tv_learn_more_text: TextView
    get() = ViewFinder.find(this, R.id.tv_learn_more_text, TextView::class.java)

val View.tv_switch: TextView
    get() = ViewFinder.find(this, R.id.tv_switch, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
