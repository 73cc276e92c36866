package kotlinx.android.synthetic.main.activity_timer_setting.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * No cast here: any View can be the receiver, and the id and class go straight to d_2.a.
 */
public val View.ll_container: LinearLayout
    get() = d_2.a(this, R.id.ll_container, LinearLayout::class.java)

public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)
