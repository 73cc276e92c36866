/*
 * Lets an Activity or Fragment reach the guide screen's title bar by casting itself to ViewOwner
 * and calling findViewByIdCached with the title_bar id.
 */
package kotlinx.android.synthetic.main.activity_curtain_range_guide

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.title_bar: TitleBar get() = this.findViewByIdCached(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
/**
 * The cast uses as, so an Activity that is not a ViewOwner throws ClassCastException when this is
 * read.
 */
val Activity.title_bar: TitleBar get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java) }
val Fragment.title_bar: TitleBar get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java) }
