/*
 * Exposes the four views of widget_config_multi_enum_layout as typed properties on Activity and
 * Fragment. Each public getter casts its receiver to ViewOwner and hands off to a private inline
 * getter, which calls findViewByIdCached with the layout id and the expected view class. The
 * lookup call is therefore written once per view and shared by both receiver kinds.
 */
package kotlinx.android.synthetic.main.widget_config_multi_enum_layout

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * widget_config_multi_enum_layout View Extensions
 */
private inline val ViewOwner.container_crg: CircularRevealGridLayout
    get() = findViewByIdCached(this, R.id.container_crg, CircularRevealGridLayout::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so only
 * ViewOwner activities may read these properties, and the failure comes before any lookup.
 */
public val Activity.container_crg: CircularRevealGridLayout
    get() = (this as ViewOwner).container_crg

/**
 * Fragments follow the same rule: the receiver must implement ViewOwner or the cast fails.
 */
public val Fragment.container_crg: CircularRevealGridLayout
    get() = (this as ViewOwner).container_crg

private inline val ViewOwner.gp_title: Group
    get() = findViewByIdCached(this, R.id.gp_title, Group::class.java)

public val Activity.gp_title: Group
    get() = (this as ViewOwner).gp_title

public val Fragment.gp_title: Group
    get() = (this as ViewOwner).gp_title

private inline val ViewOwner.tv_title_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_title_hint, TextView::class.java)

public val Activity.tv_title_hint: TextView
    get() = (this as ViewOwner).tv_title_hint

public val Fragment.tv_title_hint: TextView
    get() = (this as ViewOwner).tv_title_hint

private inline val ViewOwner.tv_title_select: TextView
    get() = findViewByIdCached(this, R.id.tv_title_select, TextView::class.java)

public val Activity.tv_title_select: TextView
    get() = (this as ViewOwner).tv_title_select

public val Fragment.tv_title_select: TextView
    get() = (this as ViewOwner).tv_title_select
