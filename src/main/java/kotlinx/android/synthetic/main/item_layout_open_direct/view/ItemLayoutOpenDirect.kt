package kotlinx.android.synthetic.main.item_layout_open_direct.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R.id as ViewIds

/**
 * These use the same names as the Activity and Fragment getters. The imported package decides
 * which receiver applies; here it is any View.
 */
public val View.iv_check: ImageView
    get() = d_2.a(this, ViewIds.iv_check, ImageView::class.java)

public val View.iv_direct: ImageView
    get() = d_2.a(this, ViewIds.iv_direct, ImageView::class.java)

public val View.tv_direct: TextView
    get() = d_2.a(this, ViewIds.tv_direct, TextView::class.java)
