/*
 * Looks up fl_frag_content and title_bar beneath any View through ViewFinder.find, so any View
 * holding these ids can be searched without a ViewOwner host.
 */
package kotlinx.android.synthetic.main.activity_device_home_page_setting.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.fl_frag_content: FrameLayout
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.fl_frag_content, FrameLayout::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)
