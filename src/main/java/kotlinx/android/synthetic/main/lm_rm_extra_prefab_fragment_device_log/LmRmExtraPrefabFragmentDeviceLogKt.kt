/*
 * Exposes the progress bar, title bar and web view of the device log layout as properties on
 * Activity and Fragment. Each one casts the receiver to ViewOwner and calls findViewByIdCached
 * with the id and the widget class.
 */
package kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_device_log

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.progress_bar: ProgressBar
    get() = findViewByIdCached(this, ViewIds.progress_bar, ProgressBar::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, ViewIds.title_bar, TitleBar::class.java)

private val ViewOwner.web_view: WebView
    get() = findViewByIdCached(this, ViewIds.web_view, WebView::class.java)

/**
 * Reading any of these from an Activity that does not implement ViewOwner throws
 * ClassCastException at the cast, before any lookup runs.
 */
val Activity.progress_bar: ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.progress_bar, ProgressBar::class.java)

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.title_bar, TitleBar::class.java)

val Activity.web_view: WebView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.web_view, WebView::class.java)

/**
 * The same three names, with the same ids and receivers, also exist in the privacy preview
 * package. Importing both packages with wildcards makes each use ambiguous, so import only one.
 */
val Fragment.progress_bar: ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.progress_bar, ProgressBar::class.java)

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.title_bar, TitleBar::class.java)

val Fragment.web_view: WebView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.web_view, WebView::class.java)
