package kotlinx.android.synthetic.main.activity_common_device_control_web_view.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Reads are not memoized here; each one calls d_2.a with R.id.container.
 */
val View.container: FrameLayout
    get() = d_2.a(this, R.id.container, FrameLayout::class.java)

val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)
