package kotlinx.android.synthetic.main.layout_support_mi_app_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * These getters have no backing field, so d_2.a is called again on every property read.
 */
public val View.iv_close: ImageView
get() = d_2.a(this, R.id.iv_close, ImageView::class.java)

public val View.iv_mi_logo: ImageView
get() = d_2.a(this, R.id.iv_mi_logo, ImageView::class.java)

public val View.tv_go_ahead: TextView
get() = d_2.a(this, R.id.tv_go_ahead, TextView::class.java)
