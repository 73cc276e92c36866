/*
 * Looks up the four NAS description views under any View. It passes the receiver, a camera-module
 * id and the expected widget class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_nas_desc_v2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Ids resolve against com.drabevan.module.camera.R, so these differ from the same-named getters in
 * layout_nas_desc.view.
 */
public val View.`iv_nas_status`: ImageView
  get() = ViewFinder.find(this, R.id.`iv_nas_status`, ImageView::class.java)

/**
 * Same lookup as the getter above, with only the id and the TextView class changed.
 */
public val View.`tv_modify_time`: TextView
  get() = ViewFinder.find(this, R.id.`tv_modify_time`, TextView::class.java)

public val View.`tv_nas_desc`: TextView
  get() = ViewFinder.find(this, R.id.`tv_nas_desc`, TextView::class.java)

public val View.`tv_nas_status`: TextView
  get() = ViewFinder.find(this, R.id.`tv_nas_status`, TextView::class.java)
