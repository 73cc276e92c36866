/*
 * Gives any View the same four properties without needing an Activity or Fragment owner. Each
 * getter calls ViewFinder.find with the receiver view, the layout id and the expected class.
 */
package kotlinx.android.synthetic.main.widget_config_multi_enum_layout.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * widget_config_multi_enum_layout View Extensions
 */
public val View.container_crg: CircularRevealGridLayout
    get() = ViewFinder.find(this, R.id.container_crg, CircularRevealGridLayout::class.java)

public val View.gp_title: Group
    get() = ViewFinder.find(this, R.id.gp_title, Group::class.java)

public val View.tv_title_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_title_hint, TextView::class.java)

public val View.tv_title_select: TextView
    get() = ViewFinder.find(this, R.id.tv_title_select, TextView::class.java)
