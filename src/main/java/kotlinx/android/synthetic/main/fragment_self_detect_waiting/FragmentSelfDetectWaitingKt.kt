/*
 * Accessors for the self-detect waiting layout's two views, following the same pattern as the
 * result layout. The Activity and Fragment getters cast to ViewOwner and call findViewByIdCached
 * with themselves as the owner, while the private ViewOwner versions skip the cast.
 */
package kotlinx.android.synthetic.main.fragment_self_detect_waiting

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Typed as the custom RoundProgressBar; a receiver that is not a ViewOwner fails the cast with
 * ClassCastException.
 */
val android.app.Activity.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
val androidx.fragment.app.Fragment.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
private val com.cytavel.kace.ViewOwner.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
	get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
private val com.cytavel.kace.ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
