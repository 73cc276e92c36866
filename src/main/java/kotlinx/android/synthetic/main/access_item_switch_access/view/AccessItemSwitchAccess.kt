package kotlinx.android.synthetic.main.access_item_switch_access.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * Non-null type; every read calls d_2.a again with this view.
 */
public val View.line: View
    get() = d_2.a(this, R.id.line, View::class.java)

public val View.tv_name: TextView
    get() = d_2.a(this, R.id.tv_name, TextView::class.java)
