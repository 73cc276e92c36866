package kotlinx.android.synthetic.main.dialog_action_item_layout_center.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Clashes with the View property of the same name in dialog_action_item_layout.view.
 */
public val View.tv_action_name: TextView
    get() = d_2.a(this, R.id.tv_action_name, TextView::class.java)
