package kotlinx.android.synthetic.main.activity_replace_device_progress.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Unlike the Activity and Fragment getters, these View getters need no cast. The view is handed
 * straight to ViewFinder.find with the id and expected class.
 */
val View.iv_fail_icon:ImageView
    get() = ViewFinder.find(this, R.id.iv_fail_icon, ImageView::class.java)

val View.iv_succ_icon:ImageView
    get() = ViewFinder.find(this, R.id.iv_succ_icon, ImageView::class.java)

val View.replace_progress:RoundProgressBar
    get() = ViewFinder.find(this, R.id.replace_progress, RoundProgressBar::class.java)

val View.title_bar:TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_click:TextView
    get() = ViewFinder.find(this, R.id.tv_click, TextView::class.java)

val View.tv_replace_hint:TextView
    get() = ViewFinder.find(this, R.id.tv_replace_hint, TextView::class.java)

val View.tv_replace_result:TextView
    get() = ViewFinder.find(this, R.id.tv_replace_result, TextView::class.java)
