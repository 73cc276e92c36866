package kotlinx.android.synthetic.main.layout_text_filter_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * There is no backing field, so d_2.a is called on every read of tv_desc.
 */
public val View.tv_desc: TextView
get() = d_2.a(this, R.id.tv_desc, TextView::class.java)
