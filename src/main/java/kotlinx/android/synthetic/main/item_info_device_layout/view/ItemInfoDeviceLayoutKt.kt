package kotlinx.android.synthetic.main.item_info_device_layout.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Each read repeats the lookup under this view; nothing is kept.
 */
val View.iv_icon: ImageView get() = d_2.a(this, R.id.iv_icon, ImageView::class.java)
