/*
 * Gives any View the scene panel's eight child views as extension properties. Each getter calls
 * ViewFinder.find with the receiver, the ViewIds value and the expected class on every read,
 * keeping nothing between reads. Unlike the Activity and Fragment variants, no ViewOwner cast is
 * involved.
 */
package kotlinx.android.synthetic.main.widget_scene_panel.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.loading.SpinView

public val View.container_crg: CircularRevealGridLayout
  get() = ViewFinder.find(this, ViewIds.container_crg, CircularRevealGridLayout::class.java)

public val View.layout_content: ConstraintLayout
  get() = ViewFinder.find(this, ViewIds.layout_content, ConstraintLayout::class.java)

public val View.ll_bottom: LinearLayout
  get() = ViewFinder.find(this, ViewIds.ll_bottom, LinearLayout::class.java)

public val View.sv_loading: SpinView
  get() = ViewFinder.find(this, ViewIds.sv_loading, SpinView::class.java)

public val View.tv_bottom: TextView
  get() = ViewFinder.find(this, ViewIds.tv_bottom, TextView::class.java)

public val View.tv_empty_hint: TextView
  get() = ViewFinder.find(this, ViewIds.tv_empty_hint, TextView::class.java)

public val View.tv_title_hint: TextView
  get() = ViewFinder.find(this, ViewIds.tv_title_hint, TextView::class.java)

/**
 * Shares the TextView type with tv_title_hint, so swapping the two compiles but targets a
 * different view.
 */
public val View.tv_title_hint_space: TextView
  get() = ViewFinder.find(this, ViewIds.tv_title_hint_space, TextView::class.java)
