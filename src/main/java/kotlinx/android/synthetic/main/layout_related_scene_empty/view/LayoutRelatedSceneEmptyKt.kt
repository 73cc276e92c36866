/*
 * Exposes the same three ids as properties on any android.view.View, each resolved by a fresh
 * ViewFinder.find call with the id and the expected class, with no ViewOwner cast and nothing
 * stored here.
 */
package kotlinx.android.synthetic.main.layout_related_scene_empty.view

import com.cytavel.kace.ViewFinder

val android.view.View.iv_bling_bg: android.widget.ImageView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.iv_bling_bg, android.widget.ImageView::class.java)
    }

val android.view.View.tv_scene_empty_title: android.widget.TextView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.tv_scene_empty_title, android.widget.TextView::class.java)
    }

val android.view.View.tv_scene_empty_context: android.widget.TextView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.tv_scene_empty_context, android.widget.TextView::class.java)
    }
