package kotlinx.android.synthetic.main.activity_timer_setting.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * No cast here: any View can be the receiver, and the id and class go straight to ViewFinder.find.
 */
public val View.ll_container: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_container, LinearLayout::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
