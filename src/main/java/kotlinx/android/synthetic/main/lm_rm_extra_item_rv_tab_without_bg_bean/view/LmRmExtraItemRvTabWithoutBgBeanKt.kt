/*
 * Gives any View a text1 property that asks ViewFinder.find for that id as a TextView on each
 * read.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_item_rv_tab_without_bg_bean.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

val View.text1: TextView
    get() = ViewFinder.find(this, ViewIds.text1, TextView::class.java)
