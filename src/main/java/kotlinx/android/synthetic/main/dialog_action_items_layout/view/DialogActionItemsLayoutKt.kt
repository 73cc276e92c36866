/*
 * Typed lookups for views of the action-items dialog, each an extension function on any View that
 * passes the receiver, an R.id constant and the expected class to ViewFinder.find. Nothing is
 * stored here, so every call repeats the lookup, with the receiver as the view the search starts
 * from.
 */
package kotlinx.android.synthetic.main.dialog_action_items_layout.view

// View accessors for dialog_action_items_layout, looked up from a root view through Kace.

fun android.view.View.getHorizontal_line(): android.view.View = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.horizontal_line, android.view.View::class.java)

/**
 * These are plain functions, not properties, so Kotlin callers write getLayout_container() rather
 * than a property name.
 */
fun android.view.View.getLayout_container(): android.widget.LinearLayout = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.layout_container, android.widget.LinearLayout::class.java)

fun android.view.View.getLl_action_container(): android.widget.LinearLayout = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.ll_action_container, android.widget.LinearLayout::class.java)

fun android.view.View.getRoot_view(): android.widget.FrameLayout = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.root_view, android.widget.FrameLayout::class.java)

fun android.view.View.getTv_title(): android.widget.TextView = com.cytavel.kace.ViewFinder.find(this, com.evririo.melnovik.R.id.tv_title, android.widget.TextView::class.java)
