package kotlinx.android.synthetic.main.layout_direct_setting_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * View receivers need no cast, unlike the Activity and Fragment versions, so these accessors apply
 * to any View.
 */
public inline val View.iv_left: ImageView
  get() = d_2.a(this, R.id.iv_left, ImageView::class.java)

public inline val View.iv_right: ImageView
  get() = d_2.a(this, R.id.iv_right, ImageView::class.java)

public inline val View.tv_center: TextView
  get() = d_2.a(this, R.id.tv_center, TextView::class.java)

public inline val View.view: LinearLayout
  get() = d_2.a(this, R.id.view, LinearLayout::class.java)
