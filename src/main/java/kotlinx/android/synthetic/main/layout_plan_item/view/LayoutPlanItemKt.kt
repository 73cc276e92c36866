package kotlinx.android.synthetic.main.layout_plan_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * The same names exist in the Activity and Fragment package, so the imported package decides which
 * getter applies.
 */
val View.bottom_view: View
    get() = d_2.a(this, R.id.bottom_view, View::class.java)

val View.iv_icon: ImageView
    get() = d_2.a(this, R.id.iv_icon, ImageView::class.java)

val View.pole_bottom: View
    get() = d_2.a(this, R.id.pole_bottom, View::class.java)

val View.pole_top: View
    get() = d_2.a(this, R.id.pole_top, View::class.java)

val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
