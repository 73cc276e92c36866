package kotlinx.android.synthetic.main.widget_show_vertical_list_layout.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Clashes with the group-list View.ll_container when both are imported.
 */
val View.ll_container: LinearLayout
    get() = d_2.a(this, R.id.ll_container, LinearLayout::class.java)
