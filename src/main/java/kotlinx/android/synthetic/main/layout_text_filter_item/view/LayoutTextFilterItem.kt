package kotlinx.android.synthetic.main.layout_text_filter_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * There is no backing field, so ViewFinder.find is called on every read of tv_desc.
 */
public val View.tv_desc: TextView
get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)
