package kotlinx.android.synthetic.main.item_center_text_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * With no backing field, every read calls d_2.a again.
 */
val View.tv_main_info: TextView
	get() = d_2.a(this, R.id.tv_main_info, TextView::class.java)
