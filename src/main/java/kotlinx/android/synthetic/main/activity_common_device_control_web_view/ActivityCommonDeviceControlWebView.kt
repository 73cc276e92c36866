/*
 * Gives Activity and Fragment code the FrameLayout at R.id.container and the TitleBar. Each public
 * getter casts its receiver to ViewOwner and asks that owner's findViewByIdCached for the id and
 * class.
 */
package kotlinx.android.synthetic.main.activity_common_device_control_web_view

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.container: FrameLayout
    get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * A receiver that is not a ViewOwner makes the cast throw ClassCastException.
 */
val Activity.container: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, FrameLayout::class.java) }

val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

val Fragment.container: FrameLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, FrameLayout::class.java) }

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }
