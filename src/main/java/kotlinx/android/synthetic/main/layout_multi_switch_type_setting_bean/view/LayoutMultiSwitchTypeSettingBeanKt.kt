package kotlinx.android.synthetic.main.layout_multi_switch_type_setting_bean.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * View versions of the same five ids. They pass the receiver View straight to ViewFinder.find, so no owner
 * type is required.
 */
public val View.ll_container: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)

/**
 * SpinView here must match the Fragment and Activity versions of sv_loading for the same layout.
 */
public val View.sv_loading: SpinView
  get() = ViewFinder.find(this, R.id.sv_loading, SpinView::class.java)

public val View.tv_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

public val View.tv_ok: TextView
  get() = ViewFinder.find(this, R.id.tv_ok, TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
