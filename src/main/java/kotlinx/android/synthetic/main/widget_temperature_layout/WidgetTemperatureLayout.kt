/*
 * Exposes four widgets of the temperature layout as properties on any Activity or Fragment. Each
 * public getter casts its receiver to ViewOwner and reads the matching private ViewOwner property.
 * That private property passes the R.id value and the expected class to findViewByIdCached. Any
 * receiver used here must therefore implement ViewOwner.
 */
package kotlinx.android.synthetic.main.widget_temperature_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * The cast gives the receiver the static type ViewOwner, so the private ViewOwner extension below
 * is the one called. An Activity that does not implement ViewOwner makes the cast throw
 * ClassCastException.
 */
public val Activity.iv_minus_temp: ImageView get() = (this as ViewOwner).iv_minus_temp

public val Activity.iv_plus_temp: ImageView get() = (this as ViewOwner).iv_plus_temp

public val Activity.tv_left_main: TextView get() = (this as ViewOwner).tv_left_main

public val Activity.tv_left_value: TextView get() = (this as ViewOwner).tv_left_value

public val Fragment.iv_minus_temp: ImageView get() = (this as ViewOwner).iv_minus_temp

public val Fragment.iv_plus_temp: ImageView get() = (this as ViewOwner).iv_plus_temp

public val Fragment.tv_left_main: TextView get() = (this as ViewOwner).tv_left_main

public val Fragment.tv_left_value: TextView get() = (this as ViewOwner).tv_left_value

/**
 * Both the Activity and the Fragment getters route through these private properties, so a lookup
 * change made here applies to both receiver kinds.
 */
private inline val ViewOwner.iv_minus_temp: ImageView get() = findViewByIdCached(this, ViewIds.iv_minus_temp, ImageView::class.java)

private inline val ViewOwner.iv_plus_temp: ImageView get() = findViewByIdCached(this, ViewIds.iv_plus_temp, ImageView::class.java)

private inline val ViewOwner.tv_left_main: TextView get() = findViewByIdCached(this, ViewIds.tv_left_main, TextView::class.java)

private inline val ViewOwner.tv_left_value: TextView get() = findViewByIdCached(this, ViewIds.tv_left_value, TextView::class.java)
