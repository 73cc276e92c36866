/*
 * Gives any android.view.View the same nine ids as properties, so they can be read with a View as
 * the receiver rather than through a Fragment or Activity. Each getter passes the receiver, an
 * R.id constant and the expected class to ViewFinder.find, and returns the result typed as
 * non-null. There is no ViewOwner cast and nothing is stored, so each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.layout_profile_edit_list_item.view

import com.cytavel.kace.ViewFinder

val android.view.View.tv_title: android.widget.TextView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)
    }

val android.view.View.tv_sub_title: android.widget.TextView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.tv_sub_title, android.widget.TextView::class.java)
    }

val android.view.View.tv_sub_title2: android.widget.TextView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.tv_sub_title2, android.widget.TextView::class.java)
    }

val android.view.View.space_center: android.widget.Space
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.space_center, android.widget.Space::class.java)
    }

/**
 * The expected class here is android.view.View itself, so the property offers callers only the
 * base View API.
 */
val android.view.View.divider_sub_title: android.view.View
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.divider_sub_title, android.view.View::class.java)
    }

val android.view.View.iv_icon: android.widget.ImageView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.iv_icon, android.widget.ImageView::class.java)
    }

val android.view.View.iv_right: android.widget.ImageView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.iv_right, android.widget.ImageView::class.java)
    }

val android.view.View.copy_slide_item: android.widget.TextView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.copy_slide_item, android.widget.TextView::class.java)
    }

val android.view.View.delete_slide_item: android.widget.TextView
    get() {
        return ViewFinder.find(this, com.evririo.melnovik.R.id.delete_slide_item, android.widget.TextView::class.java)
    }
