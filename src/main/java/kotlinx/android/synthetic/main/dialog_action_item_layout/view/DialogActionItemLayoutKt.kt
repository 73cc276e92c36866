package kotlinx.android.synthetic.main.dialog_action_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

public val View.iv_left: ImageView
    get() = d_2.a(this, R.id.iv_left, ImageView::class.java)

/**
 * Same name and receiver type as the property in the center layout's view package, so importing
 * both makes the reference ambiguous.
 */
public val View.tv_action_name: TextView
    get() = d_2.a(this, R.id.tv_action_name, TextView::class.java)
