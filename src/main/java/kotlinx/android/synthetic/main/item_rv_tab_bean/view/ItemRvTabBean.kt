/*
 * Reads the text1 TextView under any View through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.item_rv_tab_bean.view

import android.view.View
import android.widget.TextView

val View.text1: TextView
    get() = com.cytavel.kace.ViewFinder.find(this,com.evririo.melnovik.R.id.text1, TextView::class.java)
