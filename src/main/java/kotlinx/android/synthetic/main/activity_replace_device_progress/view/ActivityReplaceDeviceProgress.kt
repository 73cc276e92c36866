package kotlinx.android.synthetic.main.activity_replace_device_progress.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Unlike the Activity and Fragment getters, these View getters need no cast. The view is handed
 * straight to d_2.a with the id and expected class.
 */
val View.iv_fail_icon:ImageView
    get() = d_2.a(this, R.id.iv_fail_icon, ImageView::class.java)

val View.iv_succ_icon:ImageView
    get() = d_2.a(this, R.id.iv_succ_icon, ImageView::class.java)

val View.replace_progress:RoundProgressBar
    get() = d_2.a(this, R.id.replace_progress, RoundProgressBar::class.java)

val View.title_bar:TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)

val View.tv_click:TextView
    get() = d_2.a(this, R.id.tv_click, TextView::class.java)

val View.tv_replace_hint:TextView
    get() = d_2.a(this, R.id.tv_replace_hint, TextView::class.java)

val View.tv_replace_result:TextView
    get() = d_2.a(this, R.id.tv_replace_result, TextView::class.java)
