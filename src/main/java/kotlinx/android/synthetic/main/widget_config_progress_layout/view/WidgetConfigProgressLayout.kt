package kotlinx.android.synthetic.main.widget_config_progress_layout.view

import android.view.View
import android.widget.TextView

import com.jaygoo.widget.RangeSeekBar
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Same ids as the Activity and Fragment getters here, but read from any View through ViewFinder.find.
 */
val View.temp_range_seekbar: RangeSeekBar
    get() = ViewFinder.find(this, R.id.temp_range_seekbar, RangeSeekBar::class.java)
val View.tv_title_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_title_hint, TextView::class.java)
val View.tv_title_select: TextView
    get() = ViewFinder.find(this, R.id.tv_title_select, TextView::class.java)
