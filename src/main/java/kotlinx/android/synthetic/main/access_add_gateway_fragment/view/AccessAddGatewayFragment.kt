/*
 * Gives any View properties for the same five widgets. Each getter calls ViewFinder.find with that
 * View as the search root, the layout's R.id and the expected class, so it works on a plain View
 * that is not a ViewOwner.
 */
package kotlinx.android.synthetic.main.access_add_gateway_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

// View accessors for the layout, looked up through the kace view cache.
val View.iv_nav: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

val View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this,
        R.id.tv_title, TextView::class.java)

val View.tv_desc: android.widget.TextView
    get() = ViewFinder.find(this,
        R.id.tv_desc, TextView::class.java)

val View.rv_items: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.find(this,
        R.id.rv_items, RecyclerView::class.java)

val View.btn_next: android.widget.Button
    get() = ViewFinder.find(this,
        R.id.btn_next, Button::class.java)
