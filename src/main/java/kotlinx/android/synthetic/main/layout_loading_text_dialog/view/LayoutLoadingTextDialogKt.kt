package kotlinx.android.synthetic.main.layout_loading_text_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Works on any View receiver, with no owner cast. The same names exist for Activity and Fragment,
 * and the import picks which one is used.
 */
public val View.root_view: FrameLayout
  get() = d_2.a(this, R.id.root_view, FrameLayout::class.java)

public val View.tv_cancel: TextView
  get() = d_2.a(this, R.id.tv_cancel, TextView::class.java)
