package kotlinx.android.synthetic.main.activity_curtain_range_guide.view

import android.view.View

import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * An Activity getter with the same name exists in the parent package, and the imported package
 * decides which one a call site uses.
 */
val View.title_bar: TitleBar get() = d_2.a(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
