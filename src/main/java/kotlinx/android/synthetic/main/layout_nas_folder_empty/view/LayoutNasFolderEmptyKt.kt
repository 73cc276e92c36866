package kotlinx.android.synthetic.main.layout_nas_folder_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * These use com.evririo.melnovik.R ids, and the receiver can be any View, not only an Activity or
 * Fragment.
 */
public val View.`iv_empty`: ImageView
  get() = d_2.a(this, R.id.`iv_empty`, ImageView::class.java)

public val View.`tv_empty`: TextView
  get() = d_2.a(this, R.id.`tv_empty`, TextView::class.java)

public val View.`tv_empty_desc`: TextView
  get() = d_2.a(this, R.id.`tv_empty_desc`, TextView::class.java)
