/*
 * Lets any View reach its ll_container child through ViewFinder.find, repeating the lookup on each
 * read.
 */
package kotlinx.android.synthetic.main.widget_show_vertical_list_layout.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.ll_container: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)
