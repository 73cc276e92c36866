package kotlinx.android.synthetic.main.layout_nas_desc.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Ids come from com.evririo.melnovik.R, while the v2 layout's getters of the same names use the
 * camera module's R.
 */
public val View.`iv_nas_status`: ImageView
  get() = ViewFinder.find(this, R.id.`iv_nas_status`, ImageView::class.java)

public val View.`tv_modify_time`: TextView
  get() = ViewFinder.find(this, R.id.`tv_modify_time`, TextView::class.java)

public val View.`tv_nas_desc`: TextView
  get() = ViewFinder.find(this, R.id.`tv_nas_desc`, TextView::class.java)

public val View.`tv_nas_status`: TextView
  get() = ViewFinder.find(this, R.id.`tv_nas_status`, TextView::class.java)
