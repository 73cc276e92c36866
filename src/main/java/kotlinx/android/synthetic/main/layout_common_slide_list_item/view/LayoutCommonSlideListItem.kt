/*
 * Resolves the children of the slide list item layout from any View, such as an inflated list
 * item. Each getter passes this view, the id and the expected class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_common_slide_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Every read passes this view to ViewFinder.find anew and stores nothing. Keep the result when it is reused,
 * for example while binding a list item.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.delete_slide_item: TextView
    get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

/**
 * These have the same names as the Activity and Fragment accessors in the parent package but take
 * a View receiver. Import this package when only the item view is at hand.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.iv_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_right, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.space_center: Space
    get() = ViewFinder.find(this, R.id.space_center, Space::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.tv_sub_title: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
public inline val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
