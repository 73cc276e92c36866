/*
 * Gives any View typed getters for the child views of the fragment_plug layout: the plug view, its
 * background, loading and detection images, the spacers and the power and electricity texts. Each
 * getter passes the receiver, an R.id constant and a class object to ViewFinder.find and returns
 * the result as the declared type, so callers reach child views without writing a cast.
 */
package kotlinx.android.synthetic.main.fragment_plug.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.subdevice.plug.PlugView

/**
 * Extension properties cannot keep a field, so every read of these accessors runs ViewFinder.find again with
 * the receiver, the id and the expected class.
 */
public val View.iv_plug: PlugView
get() = ViewFinder.find(this, R.id.iv_plug, PlugView::class.java)

public val View.space_upper: Space
get() = ViewFinder.find(this, R.id.space_upper, Space::class.java)

public val View.iv_plug_background: ImageView
get() = ViewFinder.find(this, R.id.iv_plug_background, ImageView::class.java)

/**
 * The class argument and the declared type match in every getter, so changing a widget's type in
 * the layout means changing both here.
 */
public val View.iv_plug_layout: FrameLayout
get() = ViewFinder.find(this, R.id.iv_plug_layout, FrameLayout::class.java)

public val View.space_center: Space
get() = ViewFinder.find(this, R.id.space_center, Space::class.java)

public val View.iv_plug_loading: ImageView
get() = ViewFinder.find(this, R.id.iv_plug_loading, ImageView::class.java)

public val View.iv_plug_detection: ImageView
get() = ViewFinder.find(this, R.id.iv_plug_detection, ImageView::class.java)

public val View.tv_power: TextView
get() = ViewFinder.find(this, R.id.tv_power, TextView::class.java)

public val View.space_bottom: Space
get() = ViewFinder.find(this, R.id.space_bottom, Space::class.java)

public val View.tv_electricity_per_day: TextView
get() = ViewFinder.find(this, R.id.tv_electricity_per_day, TextView::class.java)

/**
 * The description text has its own id, apart from tv_electricity_per_day, so the value and its
 * label take two separate lookups.
 */
public val View.tv_electricity_per_day_description: TextView
get() = ViewFinder.find(this, R.id.tv_electricity_per_day_description, TextView::class.java)

public val View.tv_electricity_per_month: TextView
get() = ViewFinder.find(this, R.id.tv_electricity_per_month, TextView::class.java)
