package kotlinx.android.synthetic.main.layout_common_tip_pop_window.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R.id as ViewIds

/**
 * The receiver View is passed along, scoping which view is searched.
 */
val View.tv_tip: TextView
    get() = d_2.a(this, ViewIds.tv_tip, TextView::class.java)
