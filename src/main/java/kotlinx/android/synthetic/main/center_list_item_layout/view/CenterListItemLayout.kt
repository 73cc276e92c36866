/*
 * Looks up bottom_line and tv_content inside any View, passing the receiver, the id and the
 * expected class to ViewFinder.find on every property read.
 */
package kotlinx.android.synthetic.main.center_list_item_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.bottom_line: View
    get() = ViewFinder.find(this, R.id.bottom_line, View::class.java)

val View.tv_content: TextView
    get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)
