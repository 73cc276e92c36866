/*
 * Looks up tv_title and tv_hint under any View through ViewFinder.find, passing the resource id
 * and the TextView class on every access.
 */
package kotlinx.android.synthetic.main.item_layout_list_title_hint.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.tv_title: TextView
	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.tv_hint: TextView
	get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
