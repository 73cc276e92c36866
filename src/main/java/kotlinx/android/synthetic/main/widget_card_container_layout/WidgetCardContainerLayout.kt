/*
 * Gives Activity and Fragment receivers typed access to a RecyclerView and a header TextView from
 * the card container layout. Each getter casts the receiver to ViewOwner and calls
 * findViewByIdCached with the id and expected class.
 */
package kotlinx.android.synthetic.main.widget_card_container_layout

import com.cytavel.kace.ViewOwner

private val ViewOwner.item_container: androidx.recyclerview.widget.RecyclerView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.item_container, androidx.recyclerview.widget.RecyclerView::class.java)

private val ViewOwner.tv_header: android.widget.TextView
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_header, android.widget.TextView::class.java)

/**
 * Only the view is returned. Setting its adapter and layout manager is left to the caller.
 */
val android.app.Activity.item_container: androidx.recyclerview.widget.RecyclerView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.item_container, androidx.recyclerview.widget.RecyclerView::class.java)
  }

val android.app.Activity.tv_header: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_header, android.widget.TextView::class.java)
  }

/**
 * This uses the same cast as the Activity form, so a Fragment that is not a ViewOwner throws
 * ClassCastException on the first read.
 */
val androidx.fragment.app.Fragment.item_container: androidx.recyclerview.widget.RecyclerView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.item_container, androidx.recyclerview.widget.RecyclerView::class.java)
  }

val androidx.fragment.app.Fragment.tv_header: android.widget.TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.tv_header, android.widget.TextView::class.java)
  }
