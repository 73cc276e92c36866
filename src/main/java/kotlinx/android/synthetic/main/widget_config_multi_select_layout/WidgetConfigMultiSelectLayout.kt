/*
 * Exposes the three views of widget_config_multi_select_layout to Activity and Fragment code,
 * mirroring the multi-enum extensions but without gp_title. Each public getter casts its receiver
 * to ViewOwner and delegates to a private inline getter that calls findViewByIdCached with the id
 * and class.
 */
package kotlinx.android.synthetic.main.widget_config_multi_select_layout

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * widget_config_multi_select_layout View Extensions
 */
private inline val ViewOwner.container_crg: CircularRevealGridLayout
    get() = findViewByIdCached(this, R.id.container_crg, CircularRevealGridLayout::class.java)

/**
 * These names match those in the multi-enum package, so the package a caller imports decides which
 * layout's properties it gets.
 */
public val Activity.container_crg: CircularRevealGridLayout
    get() = (this as ViewOwner).container_crg

public val Fragment.container_crg: CircularRevealGridLayout
    get() = (this as ViewOwner).container_crg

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
