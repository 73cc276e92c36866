/*
 * Gives an Activity or Fragment typed access to five views of one layout: cell_privacy_policy as a
 * CommonCell, title_bar as a TitleBar, tv_repeal as a TextView, and vw_shadow_done and
 * vw_shadow_up as plain Views. Public getters cast the receiver to ViewOwner and delegate to
 * private inline lookups. Those lookups hand the resource id and class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_device_privacy_protocol

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private inline val ViewOwner.cell_privacy_policy: CommonCell
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cell_privacy_policy, CommonCell::class.java)

private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tv_repeal: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_repeal, TextView::class.java)

/**
 * Typed as plain View, so callers get only View members; anything more specific needs an explicit
 * cast.
 */
private inline val ViewOwner.vw_shadow_done: View
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.vw_shadow_done, View::class.java)

private inline val ViewOwner.vw_shadow_up: View
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.vw_shadow_up, View::class.java)

/**
 * Throws ClassCastException when the Activity doesn't implement ViewOwner.
 */
public val Activity.cell_privacy_policy: CommonCell
    get() = (this as ViewOwner).cell_privacy_policy

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

public val Activity.tv_repeal: TextView
    get() = (this as ViewOwner).tv_repeal

public val Activity.vw_shadow_done: View
    get() = (this as ViewOwner).vw_shadow_done

public val Activity.vw_shadow_up: View
    get() = (this as ViewOwner).vw_shadow_up

/**
 * Fragment getters follow the same rule: the Fragment itself, not its host Activity, must be a
 * ViewOwner.
 */
public val Fragment.cell_privacy_policy: CommonCell
    get() = (this as ViewOwner).cell_privacy_policy

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

public val Fragment.tv_repeal: TextView
    get() = (this as ViewOwner).tv_repeal

public val Fragment.vw_shadow_done: View
    get() = (this as ViewOwner).vw_shadow_done

public val Fragment.vw_shadow_up: View
    get() = (this as ViewOwner).vw_shadow_up
