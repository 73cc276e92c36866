package kotlinx.android.synthetic.main.item_layout_list_title_hint.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Resolved against this View itself, so no cast is needed.
 */
val View.tv_title: TextView
	get() = d_2.a(this, R.id.tv_title, TextView::class.java)

val View.tv_hint: TextView
	get() = d_2.a(this, R.id.tv_hint, TextView::class.java)
