package kotlinx.android.synthetic.main.layout_support_mi_app_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These getters have no backing field, so ViewFinder.find is called again on every property read.
 */
public val View.iv_close: ImageView
get() = ViewFinder.find(this, R.id.iv_close, ImageView::class.java)

public val View.iv_mi_logo: ImageView
get() = ViewFinder.find(this, R.id.iv_mi_logo, ImageView::class.java)

public val View.tv_go_ahead: TextView
get() = ViewFinder.find(this, R.id.tv_go_ahead, TextView::class.java)
