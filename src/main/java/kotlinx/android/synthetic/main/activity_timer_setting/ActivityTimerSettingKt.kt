/*
 * Gives an Activity or Fragment typed access to its ll_container and title_bar views. Each public
 * getter casts the receiver to ViewOwner and asks that owner's findViewByIdCached for the R id and
 * target class, so a receiver not implementing ViewOwner throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_timer_setting

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.ll_container: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_container, LinearLayout::class.java) }

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

public val Fragment.ll_container: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_container, LinearLayout::class.java) }

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

/**
 * The receiver is already a ViewOwner here, so the lookup runs without a cast.
 */
private val ViewOwner.ll_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
