/*
 * Gives any View the same five properties as the Activity and Fragment versions. Each one is
 * resolved by ViewFinder.find, using the receiver view as the root, the layout id and the expected
 * class.
 */
package kotlinx.android.synthetic.main.widget_config_no_bar_progress.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicewidgets.view.NoThumbRangeSeekBar

/**
 * These getters sit in the view subpackage, so they are imported separately from the Activity and
 * Fragment ones, and a caller holding a View chooses them by import.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val View.tv_title_hint : TextView
    get() = ViewFinder.find(this, R.id.tv_title_hint, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val View.tv_title_select : TextView
    get() = ViewFinder.find(this, R.id.tv_title_select, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val View.iv_temp_up : ImageView
    get() = ViewFinder.find(this, R.id.iv_temp_up, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val View.iv_temp_down : ImageView
    get() = ViewFinder.find(this, R.id.iv_temp_down, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val View.temp_range_seekbar : NoThumbRangeSeekBar
    get() = ViewFinder.find(this, R.id.temp_range_seekbar, NoThumbRangeSeekBar::class.java)
