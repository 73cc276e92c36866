/*
 * Gives any View properties for the checkable dialog item's three views, each read searching from
 * that View through ViewFinder.find with the id and expected class.
 */
package kotlinx.android.synthetic.main.item_checkable_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_check_box: ImageView
	get() = ViewFinder.find(this, R.id.iv_check_box, ImageView::class.java)

val View.layout_checkable_item: LinearLayout
	get() = ViewFinder.find(this, R.id.layout_checkable_item, LinearLayout::class.java)

val View.tv_item_content: TextView
	get() = ViewFinder.find(this, R.id.tv_item_content, TextView::class.java)
