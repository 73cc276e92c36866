/*
 * Lets any View reach the waiting layout's progress bar and title bar by passing itself, the id
 * and the widget class to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.fragment_self_detect_waiting.view

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val android.view.View.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
	get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)
val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
