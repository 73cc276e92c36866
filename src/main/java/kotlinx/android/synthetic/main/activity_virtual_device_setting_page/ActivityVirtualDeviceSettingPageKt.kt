/*
 * Provides typed access to three CommonCell rows, the title bar and the hint TextView of an
 * Activity or Fragment. Every public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached on it with the R id and the expected class. Every id comes from
 * com.evririo.melnovik.R. Nothing is stored, so reading a property twice runs the cast and the
 * lookup twice. The private ViewOwner versions do the same lookup without the cast.
 */
package kotlinx.android.synthetic.main.activity_virtual_device_setting_page

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * If the receiver Activity does not implement ViewOwner, the as cast throws ClassCastException
 * before any lookup.
 */
public val Activity.cell_choose_door_sensor: CommonCell
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.cell_choose_door_sensor, CommonCell::class.java) }

public val Activity.cell_logs: CommonCell
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.cell_logs, CommonCell::class.java) }

public val Activity.cell_other_device: CommonCell
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.cell_other_device, CommonCell::class.java) }

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

public val Activity.tv_hint: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

/**
 * Mirrors the Activity getters, and Kotlin picks the Fragment or Activity overload from the
 * receiver's static type.
 */
public val Fragment.cell_choose_door_sensor: CommonCell
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.cell_choose_door_sensor, CommonCell::class.java) }

public val Fragment.cell_logs: CommonCell
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.cell_logs, CommonCell::class.java) }

public val Fragment.cell_other_device: CommonCell
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.cell_other_device, CommonCell::class.java) }

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

public val Fragment.tv_hint: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_hint, TextView::class.java) }

/**
 * Takes the owner directly, passing this as the first findViewByIdCached argument.
 */
private val ViewOwner.cell_choose_door_sensor: CommonCell
    get() = findViewByIdCached(this, R.id.cell_choose_door_sensor, CommonCell::class.java)

private val ViewOwner.cell_logs: CommonCell
    get() = findViewByIdCached(this, R.id.cell_logs, CommonCell::class.java)

private val ViewOwner.cell_other_device: CommonCell
    get() = findViewByIdCached(this, R.id.cell_other_device, CommonCell::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)
