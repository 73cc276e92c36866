package kotlinx.android.synthetic.main.layout_nas_folder_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These use com.evririo.melnovik.R ids, and the receiver can be any View, not only an Activity or
 * Fragment.
 */
public val View.`iv_empty`: ImageView
  get() = ViewFinder.find(this, R.id.`iv_empty`, ImageView::class.java)

public val View.`tv_empty`: TextView
  get() = ViewFinder.find(this, R.id.`tv_empty`, TextView::class.java)

public val View.`tv_empty_desc`: TextView
  get() = ViewFinder.find(this, R.id.`tv_empty_desc`, TextView::class.java)
