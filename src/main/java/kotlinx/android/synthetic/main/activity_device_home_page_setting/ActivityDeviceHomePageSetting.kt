/*
 * Gives an Activity or Fragment typed access to its fl_frag_content FrameLayout and title_bar
 * TitleBar. Each public getter casts the receiver to ViewOwner and defers to a private inline
 * lookup keyed by resource id.
 */
package kotlinx.android.synthetic.main.activity_device_home_page_setting

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Being inline, this lookup is expanded into each public getter that uses it.
 */
private inline val ViewOwner.fl_frag_content: FrameLayout
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.fl_frag_content, FrameLayout::class.java)

private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

/**
 * Fails with ClassCastException for an Activity that is not a ViewOwner.
 */
public val Activity.fl_frag_content: FrameLayout
    get() = (this as ViewOwner).fl_frag_content

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

public val Fragment.fl_frag_content: FrameLayout
    get() = (this as ViewOwner).fl_frag_content

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar
