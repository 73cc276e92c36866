/*
 * Gives the same range-setting widgets as extensions on any android.view.View. It calls
 * ViewFinder.find with the receiver, an R.id constant and the class instead of going through
 * ViewOwner, so there is no cast and any inflated View can be the receiver. It shares the JvmName
 * of the Activity/Fragment file, and that causes no conflict on the JVM because the two files are
 * in different packages.
 */
@file:JvmName("FragmentLightRangeSettingKt")

package kotlinx.android.synthetic.main.fragment_light_range_setting.view

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public inline val android.view.View.iv_icon: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, android.widget.ImageView::class.java)

public inline val android.view.View.line_1: android.view.View
    get() = ViewFinder.find(this, R.id.line_1, android.view.View::class.java)

public inline val android.view.View.line_2: android.view.View
    get() = ViewFinder.find(this, R.id.line_2, android.view.View::class.java)

/**
 * Uses the same class literal as the owner-based getter, so both paths ask for this widget as
 * RangeSeekBar.
 */
public inline val android.view.View.temp_range_seekbar: com.jaygoo.widget.RangeSeekBar
    get() = ViewFinder.find(this, R.id.temp_range_seekbar, com.jaygoo.widget.RangeSeekBar::class.java)

public inline val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

public inline val android.view.View.tv_desc: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_desc, android.widget.TextView::class.java)

public inline val android.view.View.tv_range: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_range, android.widget.TextView::class.java)

public inline val android.view.View.tv_reset_default: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_reset_default, android.widget.TextView::class.java)

public inline val android.view.View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
