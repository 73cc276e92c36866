package kotlinx.android.synthetic.main.item_center_text_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * With no backing field, every read calls ViewFinder.find again.
 */
val View.tv_main_info: TextView
	get() = ViewFinder.find(this, R.id.tv_main_info, TextView::class.java)
