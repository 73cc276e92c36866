package kotlinx.android.synthetic.main.activity_common_device_control_web_view.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Reads are not memoized here; each one calls ViewFinder.find with R.id.container.
 */
val View.container: FrameLayout
    get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
