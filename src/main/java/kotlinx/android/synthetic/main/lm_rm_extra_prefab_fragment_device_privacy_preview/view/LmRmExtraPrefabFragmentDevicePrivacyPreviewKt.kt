/*
 * Gives any View the progress bar, title bar and web view of the privacy preview layout. Each read
 * calls ViewFinder.find again with the receiver, the id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_device_privacy_preview.view

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.progress_bar: ProgressBar
    get() = ViewFinder.find(this, ViewIds.progress_bar, ProgressBar::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, ViewIds.title_bar, TitleBar::class.java)

val View.web_view: WebView
    get() = ViewFinder.find(this, ViewIds.web_view, WebView::class.java)
