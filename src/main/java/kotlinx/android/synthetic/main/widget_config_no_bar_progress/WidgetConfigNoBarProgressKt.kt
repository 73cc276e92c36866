/*
 * Exposes five views of the widget_config_no_bar_progress layout, two text views, two image views
 * and a NoThumbRangeSeekBar, as properties on Activity and Fragment. Each public getter casts its
 * receiver to ViewOwner and delegates to a private ViewOwner property of the same name. That
 * private property passes the owner, the layout id and the expected view class to
 * findViewByIdCached. No view is stored in this file, so every read repeats that call.
 */
package kotlinx.android.synthetic.main.widget_config_no_bar_progress

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicewidgets.view.NoThumbRangeSeekBar

/**
 * Private and inline, so these ViewOwner lookups serve only the public getters below and are
 * expanded into them at compile time.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.tv_title_hint : TextView
    get() = findViewByIdCached(this, R.id.tv_title_hint, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.tv_title_select : TextView
    get() = findViewByIdCached(this, R.id.tv_title_select, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.iv_temp_up : ImageView
    get() = findViewByIdCached(this, R.id.iv_temp_up, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.iv_temp_down : ImageView
    get() = findViewByIdCached(this, R.id.iv_temp_down, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.temp_range_seekbar : NoThumbRangeSeekBar
    get() = findViewByIdCached(this, R.id.temp_range_seekbar, NoThumbRangeSeekBar::class.java)

/**
 * The cast is a precondition: an Activity that does not implement ViewOwner makes this getter
 * throw ClassCastException. The cast also selects the private ViewOwner property, because without
 * it the name would resolve to this Activity property again.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_title_hint : TextView
    get() = (this as ViewOwner).tv_title_hint

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_title_select : TextView
    get() = (this as ViewOwner).tv_title_select

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_temp_up : ImageView
    get() = (this as ViewOwner).iv_temp_up

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_temp_down : ImageView
    get() = (this as ViewOwner).iv_temp_down

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.temp_range_seekbar : NoThumbRangeSeekBar
    get() = (this as ViewOwner).temp_range_seekbar

/**
 * The Fragment getters follow the same cast rule, so the Fragment must implement ViewOwner.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_title_hint : TextView
    get() = (this as ViewOwner).tv_title_hint

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_title_select : TextView
    get() = (this as ViewOwner).tv_title_select

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_temp_up : ImageView
    get() = (this as ViewOwner).iv_temp_up

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_temp_down : ImageView
    get() = (this as ViewOwner).iv_temp_down

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.temp_range_seekbar : NoThumbRangeSeekBar
    get() = (this as ViewOwner).temp_range_seekbar
