/*
 * Maps seven view IDs to typed extension properties on three receivers: ViewOwner, Activity and
 * Fragment. The ViewOwner getters call findViewByIdCached on the receiver directly. The Activity
 * and Fragment getters first cast the receiver to ViewOwner, then call the same method with the
 * activity or fragment as the first argument and the expected class as the third. Only the
 * Activity and Fragment properties are public; the ViewOwner ones are private to this file.
 */
package kotlinx.android.synthetic.main.fragment_gateway_more_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Being private at file level, this and the other ViewOwner properties below can be read only
 * inside this file; each passes the owner itself as both receiver and first argument.
 */
private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.cell_tone_volume: CommonCell
  get() = findViewByIdCached(this, R.id.cell_tone_volume, CommonCell::class.java)

private val ViewOwner.cell_tone_language: CommonCell
  get() = findViewByIdCached(this, R.id.cell_tone_language, CommonCell::class.java)

private val ViewOwner.cell_close_light_on_night: CommonCell
  get() = findViewByIdCached(this, R.id.cell_close_light_on_night, CommonCell::class.java)

private val ViewOwner.cell_area: CommonCell
  get() = findViewByIdCached(this, R.id.cell_area, CommonCell::class.java)

private val ViewOwner.cell_date_time: CommonCell
  get() = findViewByIdCached(this, R.id.cell_date_time, CommonCell::class.java)

private val ViewOwner.cell_prevent_delete: CommonCell
  get() = findViewByIdCached(this, R.id.cell_prevent_delete, CommonCell::class.java)

// The activity is expected to implement the cached view lookup.
public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Like every Activity getter here, the cast is unchecked at compile time: it throws
 * ClassCastException on the first read if the activity does not implement ViewOwner.
 */
public val Activity.cell_tone_volume: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_tone_volume, CommonCell::class.java)

public val Activity.cell_tone_language: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_tone_language, CommonCell::class.java)

public val Activity.cell_close_light_on_night: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_close_light_on_night, CommonCell::class.java)

public val Activity.cell_area: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_area, CommonCell::class.java)

public val Activity.cell_date_time: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_date_time, CommonCell::class.java)

public val Activity.cell_prevent_delete: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_prevent_delete, CommonCell::class.java)

// The fragment is expected to implement the cached view lookup.
public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Fragment getters follow the same cast-then-lookup path. Extension properties hold no field, so
 * each read calls findViewByIdCached again, and whether a repeated read is cheap depends on that
 * method.
 */
public val Fragment.cell_tone_volume: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_tone_volume, CommonCell::class.java)

public val Fragment.cell_tone_language: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_tone_language, CommonCell::class.java)

public val Fragment.cell_close_light_on_night: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_close_light_on_night, CommonCell::class.java)

public val Fragment.cell_area: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_area, CommonCell::class.java)

public val Fragment.cell_date_time: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_date_time, CommonCell::class.java)

public val Fragment.cell_prevent_delete: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_prevent_delete, CommonCell::class.java)
