/*
 * Lets any View read the three multi-select views by calling ViewFinder.find with itself, the id
 * and the expected class. These names match the multi-enum view package, so the import chooses
 * which layout is meant.
 */
package kotlinx.android.synthetic.main.widget_config_multi_select_layout.view

import android.view.View
import android.widget.TextView
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * widget_config_multi_select_layout View Extensions
 */
public val View.container_crg: CircularRevealGridLayout
    get() = ViewFinder.find(this, R.id.container_crg, CircularRevealGridLayout::class.java)

public val View.tv_title_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_title_hint, TextView::class.java)

public val View.tv_title_select: TextView
    get() = ViewFinder.find(this, R.id.tv_title_select, TextView::class.java)
