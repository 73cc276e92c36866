/*
 * Exposes the range-setting screen's widgets as extension properties in three groups: private ones
 * on ViewOwner, and public ones on Activity and on androidx Fragment. Each getter passes an owner,
 * an R.id constant and the expected class to findViewByIdCached, and returns the result as the
 * declared type. Callers can then write tv_range instead of doing the lookup by hand. The Activity
 * and Fragment getters first cast the receiver to ViewOwner, so they work only on classes that
 * implement it. Being inline, every read repeats the call where it is used.
 */
@file:JvmName("FragmentLightRangeSettingKt")

package kotlinx.android.synthetic.main.fragment_light_range_setting

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * findViewByIdCached is called on the ViewOwner receiver with that same receiver as its first
 * argument, and the public getters below keep this pattern through it.
 */
private inline val com.cytavel.kace.ViewOwner.iv_icon: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, android.widget.ImageView::class.java)

private inline val com.cytavel.kace.ViewOwner.line_1: android.view.View
    get() = findViewByIdCached(this, R.id.line_1, android.view.View::class.java)

private inline val com.cytavel.kace.ViewOwner.line_2: android.view.View
    get() = findViewByIdCached(this, R.id.line_2, android.view.View::class.java)

private inline val com.cytavel.kace.ViewOwner.temp_range_seekbar: com.jaygoo.widget.RangeSeekBar
    get() = findViewByIdCached(this, R.id.temp_range_seekbar, com.jaygoo.widget.RangeSeekBar::class.java)

private inline val com.cytavel.kace.ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_desc: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_desc, android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_range: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_range, android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_reset_default: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_reset_default, android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

/**
 * The cast this as ViewOwner throws ClassCastException for any Activity that does not implement
 * ViewOwner, so an Activity must implement it before reading any of these properties. The let
 * block then passes the cast owner both as receiver and as first argument.
 */
public inline val android.app.Activity.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_icon, android.widget.ImageView::class.java) }

public inline val android.app.Activity.line_1: android.view.View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.line_1, android.view.View::class.java) }

public inline val android.app.Activity.line_2: android.view.View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.line_2, android.view.View::class.java) }

public inline val android.app.Activity.temp_range_seekbar: com.jaygoo.widget.RangeSeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.temp_range_seekbar, com.jaygoo.widget.RangeSeekBar::class.java) }

public inline val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java) }

public inline val android.app.Activity.tv_desc: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_desc, android.widget.TextView::class.java) }

public inline val android.app.Activity.tv_range: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_range, android.widget.TextView::class.java) }

public inline val android.app.Activity.tv_reset_default: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_reset_default, android.widget.TextView::class.java) }

public inline val android.app.Activity.tv_title: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, android.widget.TextView::class.java) }

/**
 * The Fragment getters match the Activity ones line for line, and only the receiver type differs.
 * A Fragment therefore must also implement ViewOwner, and the lookup is given the fragment itself
 * rather than a View.
 */
public inline val androidx.fragment.app.Fragment.iv_icon: android.widget.ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_icon, android.widget.ImageView::class.java) }

public inline val androidx.fragment.app.Fragment.line_1: android.view.View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.line_1, android.view.View::class.java) }

public inline val androidx.fragment.app.Fragment.line_2: android.view.View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.line_2, android.view.View::class.java) }

public inline val androidx.fragment.app.Fragment.temp_range_seekbar: com.jaygoo.widget.RangeSeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.temp_range_seekbar, com.jaygoo.widget.RangeSeekBar::class.java) }

public inline val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java) }

public inline val androidx.fragment.app.Fragment.tv_desc: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_desc, android.widget.TextView::class.java) }

public inline val androidx.fragment.app.Fragment.tv_range: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_range, android.widget.TextView::class.java) }

public inline val androidx.fragment.app.Fragment.tv_reset_default: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_reset_default, android.widget.TextView::class.java) }

/**
 * To add a widget to this screen, add a getter in all three groups here and in the view package,
 * using the same R.id constant and class in each.
 */
public inline val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_title, android.widget.TextView::class.java) }
